// Renamed name of the measurement library's flag loader: a() makes sure the flags are read before
// one is checked (m_2's measurement receiver); the stand-in flags need no loading.
package com.google.android.gms.internal.measurement

class l9_2 private constructor() {
    companion object {
        @JvmStatic
        fun a() {
        }
    }
}
