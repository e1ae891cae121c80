package g9

/** Other name of Room's Migration. */
typealias a_2 = androidx.room.migration.Migration
