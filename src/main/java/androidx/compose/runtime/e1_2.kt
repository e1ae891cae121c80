// Renamed name of Compose's int state (androidx.compose.runtime.IntState).
package androidx.compose.runtime

typealias e1_2 = IntState
