/*
 * Holds a header row's binding and, from creation, sends taps on its icon to the fragment's
 * archived-pager handler.
 */
package app.home.conversations

import app.pager.PagerIconTextBinding
import app.pager.ui.PagersFragment

class PagerHeaderViewHolder(val binding: PagerIconTextBinding, val clickListener: PagersFragment) :
    UiModelViewHolder(binding.root) {

    init{
        binding.pagerIcon.setOnClickListener { clickListener.onArchivedPagerIconTap() }
    }
}
