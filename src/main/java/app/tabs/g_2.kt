package app.tabs

import com.google.android.material.tabs.TabLayout

/** Renamed name of TabLayout.Tab; b is its position. */
typealias g_2 = TabLayout.Tab

val TabLayout.Tab.b: Int
    get() = position
