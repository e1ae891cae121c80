package app.base

import androidx.paging.DataSource
import pagesource.KeyedPageSource

/** Builds a fresh search source of its kind each time the paged list needs one. */
abstract class UseCase : DataSource.Factory<Int, Any>() {
    abstract override fun create(): KeyedPageSource
}
