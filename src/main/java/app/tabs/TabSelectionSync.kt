package app.tabs

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.screens.PagerScreen
import app.tabs.d_2
import app.tabs.g_2

class TabSelectionSync(
    val variant: Int,
    val target: Any
) : d_2 {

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
     * a and b do nothing; only c reacts to a tab.
     */
    override fun a(tab: g_2) {
    }

    override fun b(tab: g_2) {
    }

    /**
     * Moves the pager chosen by variant to tab.b: 0 a ViewPager, 1 a ViewPager2, otherwise the
     * PagerScreen's viewPager.
     */
    override fun c(tab: g_2) {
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
