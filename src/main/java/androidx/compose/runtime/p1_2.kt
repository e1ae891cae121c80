// Renamed name of Compose's composer (androidx.compose.runtime.Composer).
package androidx.compose.runtime

typealias p1_2 = Composer
