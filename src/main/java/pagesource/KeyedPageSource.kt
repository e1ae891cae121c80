package pagesource

import androidx.paging.PageKeyedDataSource
import pagecallbacks.PageCallback

/**
 * A search source paged by page number: the first page comes from bindItemData, later ones from
 * bindItem (and earlier ones, never asked for, from bindItemAlt); each hands its page on through a
 * PageCallback with the key of the page after it.
 */
abstract class KeyedPageSource(val kind: Int) : PageKeyedDataSource<Int, Any>() {

    abstract fun bindItemData(params: LoadInitialParams<Int>, callback: PageCallback)

    abstract fun bindItem(params: LoadParams<Int>, callback: PageCallback)

    abstract fun bindItemAlt(params: LoadParams<Int>, callback: PageCallback)

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        bindItemData(params, object : PageCallback {
            override fun onResult(nextKey: Int?, items: List<*>) {
                callback.onResult(items.filterNotNull(), null, nextKey)
            }
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        bindItem(params, object : PageCallback {
            override fun onResult(nextKey: Int?, items: List<*>) {
                callback.onResult(items.filterNotNull(), nextKey)
            }
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        bindItemAlt(params, object : PageCallback {
            override fun onResult(nextKey: Int?, items: List<*>) {
                callback.onResult(items.filterNotNull(), nextKey)
            }
        })
    }
}
