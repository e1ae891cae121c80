package menu.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cq.a_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The model of a pick-from-a-list screen (affiliations, interests): the loaded items, the picked
 * ones, the search query and the loading flag. Subclasses load the items and say how an item is
 * identified and matched.
 */
abstract class SelectionPresenter<T>(initialSelected: List<T>) : ViewModel(), MenuListener {

    open val isMultiSelect: Boolean = false

    val items = MutableStateFlow<List<T>>(emptyList())

    val selected = MutableStateFlow(initialSelected)

    val query = MutableStateFlow<String?>(null)

    val loading = LoadingFlag()

    val disposables = a_2()

    open fun loadItems() {
    }

    open fun getId(item: T): Long = getItemId(item)

    open fun getItemId(item: T): Long = getId(item)

    open fun isSearchable(): Boolean = true

    abstract fun matchesQuery(item: T, query: String): Boolean

    /** Unpicks every item. */
    open fun clearSelection() {
        selected.value = emptyList()
    }

    /** Picks or unpicks an item; a single-pick list keeps only the last one. */
    fun toggle(item: T) {
        val id = getId(item)
        val current = selected.value
        selected.value = when {
            current.any { getId(it) == id } -> current.filter { getId(it) != id }
            isMultiSelect -> current + item
            else -> listOf(item)
        }
    }

    /** The loaded items the query matches (all of them when the list is not searchable or the query is empty). */
    fun visibleItems(): List<T> {
        val text = query.value
        if (!isSearchable() || text.isNullOrEmpty()) return items.value
        return items.value.filter { matchesQuery(it, text) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(items: List<*>) {
        this.items.value = items as List<T>
        loading.emit(false)
    }

    override fun onError(e: Throwable) {
        loading.emit(false)
    }

    override fun onCleared() {
        disposables.d()
    }

    /** The loading flag the screen watches. */
    class LoadingFlag : MutableLiveData<Boolean>(false) {
        fun emit(value: Boolean) {
            setValue(value)
        }
    }
}
