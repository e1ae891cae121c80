// Renamed name of Picasso's utilities holder; m_2 kind 0 reads its shared instance a.
package com.squareup.picasso

class p0_2 private constructor() {
    companion object {
        @JvmField
        val a = p0_2()
    }
}
