package androidx.fragment.app

/** The renamed name of AndroidX's Fragment (AppNavigation starts screens for a result from one). */
typealias j0_2 = Fragment
