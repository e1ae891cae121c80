package app.tabs

import com.google.android.material.tabs.TabLayout

/**
 * Renamed name of TabLayout.OnTabSelectedListener: c is onTabSelected, b onTabUnselected, a
 * onTabReselected.
 */
interface d_2 : TabLayout.OnTabSelectedListener {
    fun a(tab: g_2)

    fun b(tab: g_2)

    fun c(tab: g_2)

    override fun onTabReselected(tab: TabLayout.Tab) = a(tab)

    override fun onTabUnselected(tab: TabLayout.Tab) = b(tab)

    override fun onTabSelected(tab: TabLayout.Tab) = c(tab)
}
