package tabs

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Keeps the tabs in step with the pager: the indicator follows the scroll, the page selects its tab. */
class TabPageCallback(val tabLayout: TabLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        tabLayout.setScrollPosition(position, positionOffset, false)
    }

    override fun onPageSelected(position: Int) {
        if (tabLayout.selectedTabPosition != position && position < tabLayout.tabCount) {
            tabLayout.selectTab(tabLayout.getTabAt(position))
        }
    }
}
