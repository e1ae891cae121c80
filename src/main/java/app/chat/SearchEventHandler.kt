/*
 * Reacts to search-box text events for a ListLoadingPresenter: a test decides whether a query is
 * the one already applied, and accepting an event stores the text as the use case's search query
 * and reloads from the first page.
 */
package app.chat

import disposal.DisposalHelper
import functional.Consumer
import functions.Predicate
import logging.Logs
import searchevents.QueryTextEvent

class SearchEventHandler(val presenter: ListLoadingPresenter) :
    Predicate<QueryTextEvent>,
    Consumer<QueryTextEvent>,
    io.reactivex.functions.Consumer<QueryTextEvent> {

    /**
     * Example: with no stored query, an empty text gives true; with "ab" stored, "ab" gives true
     * and "abc" gives false.
     */
    override fun test(searchEvent: QueryTextEvent): Boolean {
        val query = searchEvent.queryText.toString()

        return presenter.loadingUseCase.searchQuery?.let {
            it == query
        } ?: query.isEmpty()
    }

    override fun accept(searchEvent: QueryTextEvent) {
        presenter.view.showLoading()
        val tag = presenter.tag
        val message = "subscribeSearchObservable: ${searchEvent.queryText}"
        val logTree = Logs.tree
        tag?.let { logTree.tag(it) }
        logTree.log(4, null, message)
        val query: String? = searchEvent.queryText.toString()
        if (query == null) {
            presenter.disposable?.let { DisposalHelper.dispose(it) }
        }
        presenter.loadingUseCase.searchQuery = query
        // loadItems returns without loading if a previous load is still in flight.
        presenter.loadItems(ListLoadingPresenter.FIRST_PAGE)
    }
}
