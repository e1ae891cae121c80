package com.squareup.picasso

/** Picasso's memory cache of the given size in bytes. */
typealias p_2 = LruCache
