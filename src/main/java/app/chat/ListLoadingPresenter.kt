package app.chat

import cq.DisposableBag
import disposal.DisposalHelper
import app.chat.ui.ChatLoadCallback
import logging.Logs
import observers.CallbackObserver
import scheduling.SchedulerProvider as MessageRepository
import schedulers.SchedulerPool
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams
import uk.co.lanridor.usecase.common.ListLoadingUseCase
import viewmodel.RxSchedulers

/**
 * Base presenter class that can handle loading a list of data.  This class does a simple page
 * offset pagination.
 */
abstract class ListLoadingPresenter constructor(
    @JvmField
    val view: ChatLoadCallback,
    @Suppress("MemberVisibilityCanBePrivate")
    @JvmField
    val loadingUseCase: ListLoadingUseCase<*>,
) {
    /**
     * Simple name of the runtime subclass, used to tag this presenter's log lines.
     */
    @Suppress("LeakingThis")
    @JvmField
    val tag: String? = javaClass.simpleName
    @JvmField
    val disposables = MessageRepository.getInstance()
    @JvmField
    val subscriptions = DisposableBag()
    var disposable: CallbackObserver? = null

    /** The list view under the name the list screens' presenters read it by. */
    @JvmField
    val callback: ChatLoadCallback = view

    /** The list view as the Java list screens read it (view is a field, so it has no getter of its own). */
    fun getView(): ChatLoadCallback = view

    /** The use case the list is loaded from, under the name the search menu reads it by (its search query). */
    @JvmField
    val dataSource: ListLoadingUseCase<*> = loadingUseCase

    /** The search-box subscription the list fragment hands over. */
    @JvmField
    var searchSubscription: CallbackObserver? = null
    @JvmField
    var items: @JvmSuppressWildcards List<Any>? = null
    var refreshing = false
    @JvmField
    var loading = false

    open fun processItems(items: List<Any>): List<Any> = items

    /**
     * Clears loading so a later loadItems is not blocked, and disposes the pending subscriptions
     * through the bag.
     */
    open fun onDetach() {
        refreshing = false
        subscriptions.clear()
        loading = false
        disposable?.let { DisposalHelper.dispose(it) }
        searchSubscription?.let { DisposalHelper.dispose(it) }
        searchSubscription = null
    }

    /**
     * Stores the search query on the use case at construction, before any page is loaded.
     */
    constructor(
        view: ChatLoadCallback,
        loadingUseCase: ListLoadingUseCase<*>,
        searchQuery: String?,
    ) : this(view, loadingUseCase) {
        loadingUseCase.searchQuery = searchQuery
    }

    /** The list screen pauses: a load in flight is dropped (onDetach's clean-up). */
    open fun onComplete2() {
        onDetach()
    }

    /** The list screen is shown again: its first page is loaded afresh. */
    open fun resume() {
        refresh()
    }

    fun refresh() {
        view.showLoading()

        loadItems(FIRST_PAGE)
    }

    /**
     * While loading is true, further calls are dropped, not queued, so only one page request is in
     * flight.
     */
    fun loadItems(page: Int) {
        val message = "loadItems: $page"
        val logTree = Logs.tree
        tag?.let { logTree.tag(it) }
        logTree.log(4, null, message)

        if (loading) {
            // prevent sending multiple requests when currently already loading
            return
        }

        // Set before subscribing, so a call made during subscription hits the guard above.
        loading = true

        // The request runs on the io scheduler and its result is delivered on the main thread.
        val mainSingle = RxSchedulers.observeOnMain(
            disposables,
            loadingUseCase.run(
                ListLoadingParams(
                    page,
                    ITEMS_PER_PAGE,
                ),
            )
                .subscribeOn(SchedulerPool.io),
        )
        val observer = LoadItemsObserver(this, page)
        mainSingle.subscribe(observer)
        // Kept in the bag so onDetach's clear disposes an unfinished load.
        subscriptions.add(observer)
    }

    /**
     * refreshing is set before the reload starts, so it is already true while the first page
     * loads.
     */
    fun startRefresh() {
        refreshing = true
        refresh()
    }

    companion object {
        const val FIRST_PAGE = 0
        const val ITEMS_PER_PAGE = 40
    }
}
