package tabtitles

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Configures each tab of a pager's tab layout (kind 12: the chats tab's pop-up pages, which show no title). */
class TabTitleStrategy(val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = null
    }
}
