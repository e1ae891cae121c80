package pagecallbacks

/** Takes one loaded page of a search source: the key of the page after it (null when it is the last) and its items. */
interface PageCallback {
    fun onResult(nextKey: Int?, items: List<*>)
}
