/*
 * Moves a pager to the position held in the tab's b field when a tab is selected. The variant says
 * whether target is a ViewPager (0), a ViewPager2 (1) or, for any other value, a PagerScreen whose
 * viewPager moves.
 */
package app.tabs

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.screens.PagerScreen
import app.tabs.g_2
import com.google.android.material.tabs.TabLayout

class TabSelectionSync(
    val variant: Int,
    val target: Any
) : TabLayout.OnTabSelectedListener {

    /** The search screen's tabs move its view pager. */
    constructor(binding: app.databinding.MainActivityBinding) : this(0, binding.viewPager)

    private fun logTabAdded(tab: g_2) {
    }

    private fun logTabRemoved(tab: g_2) {
    }

    private fun logTabPinned(tab: g_2) {
    }

    private fun logTabMoved(tab: g_2) {
    }

    /**
     * Reselecting and unselecting do nothing; only selecting reacts to a tab.
     */
    override fun onTabReselected(tab: g_2) {
    }

    override fun onTabUnselected(tab: g_2) {
    }

    /**
     * The target is cast on every selection, so a target that does not match the variant fails
     * only when a tab is first selected.
     */
    override fun onTabSelected(tab: g_2) {
        when (variant) {
            0 -> {
                (target as ViewPager).setCurrentItem(tab.b)
            }

            1 -> {
                val pager = target as ViewPager2
                val position = tab.b
                pager.isFakeDragging
                pager.setCurrentItem(position)
            }

            else -> {
                (target as PagerScreen).viewPager.setCurrentItem(tab.b)
            }
        }
    }
}
