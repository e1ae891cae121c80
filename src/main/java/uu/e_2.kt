package uu

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Renamed name of kotlinx.coroutines' Dispatchers: d the IO dispatcher. */
object e_2 {
    @JvmField
    val d: CoroutineDispatcher = Dispatchers.IO
}
