package androidx.compose.foundation.content.internal

/** A policy of the given kind, as the network module hands it to its meeting session (the app's own holder under this name). */
class d_2(val kind: Int)
