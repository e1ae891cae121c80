/*
 * Pager history row holder that keeps its fragment as click target and sets the root's click
 * handler on creation.
 */
package app.home.conversations

import app.camera.callbacks.ClickHandler
import app.pager.PagerHistoryBinding
import app.pager.ui.PagersFragment

class PagerListViewHolder(
    val binding: PagerHistoryBinding,
    val clickListener: PagersFragment
) : UiModelViewHolder(binding.A) {

    init {
        binding.A.setOnClickListener(ClickHandler(23, this))
    }
}
