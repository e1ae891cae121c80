// Renamed name of Picasso's load callback: i is told the image loaded, e that it failed.
package com.squareup.picasso

interface g_2 : Callback {
    fun i()

    fun e()

    override fun onSuccess() = i()

    override fun onError(error: Exception) = e()
}
