package search

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.q0_2
import cq.a_2
import menu.listeners.MenuListener

/**
 * The model of a searchable list screen (roles): the loaded items, the query and the loading
 * flag. Subclasses load the items and match them against the query.
 */
abstract class SearchListViewModel : ViewModel(), MenuListener {

    val items = q0_2<List<Parcelable>>()

    val loading = q0_2<Boolean>()

    var query: String = ""

    val disposables = a_2()

    abstract fun loadRoles()

    open fun isSearchable(): Boolean = true

    abstract fun matchesQuery(parcelable: Parcelable, query: String): Boolean

    /** The loaded items the query matches (all of them when the list is not searchable or the query is empty). */
    fun visibleItems(): List<Parcelable> {
        val all = items.d() ?: emptyList()
        if (!isSearchable() || query.isEmpty()) return all
        return all.filter { matchesQuery(it, query) }
    }

    override fun onResult(items: List<*>) {
        this.items.k(items.filterIsInstance<Parcelable>())
        loading.k(false)
    }

    override fun onError(e: Throwable) {
        loading.k(false)
    }

    override fun onCleared() {
        disposables.d()
    }
}
