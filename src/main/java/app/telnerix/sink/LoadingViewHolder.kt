package app.telnerix.sink

import app.databinding.ProgressBarBinding

/**
 * For when items in [SearchResultsAdapter] have not been loaded yet.
 */
class LoadingViewHolder(val binding: ProgressBarBinding) : ReplyViewHolder(binding.root)
