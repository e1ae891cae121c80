// Renamed name of Picasso's utilities holder; a is its main-thread key builder (read by m_2 kind 0 and MultiTaskHandler).
package com.squareup.picasso

class p0_2 private constructor() {
    companion object {
        @JvmField
        val a = StringBuilder()
    }
}
