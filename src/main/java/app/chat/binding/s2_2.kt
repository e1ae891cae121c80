package app.chat.binding

import u8.d1_2

/** What the UI asks of a pager's fetcher: retry() posts a retry event, refresh() a new generation. */
class s2_2(
    private val fetcher: d1_2,
    private val retryEvents: d1_2.Events,
) {
    fun retry() {
        retryEvents.send()
    }

    fun refresh() {
        fetcher.refresh()
    }
}
