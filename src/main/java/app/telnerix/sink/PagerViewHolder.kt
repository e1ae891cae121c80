/*
 * Shows one pager search result; the row click goes to a ClickHandler, and onBindViewHolder sets
 * pager.
 */
package app.telnerix.sink

import app.camera.callbacks.ClickHandler
import app.databinding.PageItemBinding
import search.model.SearchResultPagerUIM

class PagerViewHolder(val binding: PageItemBinding, val clickListener: TeamInfoSink) :
    ReplyViewHolder(binding.root) {
    lateinit var pager: SearchResultPagerUIM

    init {
        itemView.setOnClickListener(ClickHandler(29, this))
    }
}
