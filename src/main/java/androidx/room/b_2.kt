package androidx.room

/** Room's DatabaseConfiguration under the short name the open-helper callback takes. */
typealias b_2 = DatabaseConfiguration
