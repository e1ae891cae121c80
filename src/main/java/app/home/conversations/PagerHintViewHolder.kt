/*
 * Holds the binding of the empty-state hint row and adds no behaviour.
 */
package app.home.conversations

import app.pager.PagerTitleBinding

class PagerHintViewHolder(val binding: PagerTitleBinding) :
    UiModelViewHolder(binding.root) {

}
