package com.google.firebase.perf.util

/** Holds a result that b() hands out. */
interface l_2 {
    fun b(): Any?
}
