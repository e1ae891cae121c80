/*
 * Drives a multi-select interest picker built on SelectionPresenter, starting from the given
 * selected items. loadItems signals loading and runs LoadInterestsUseCase on the IO scheduler. It
 * then delivers the result to a CallbackObserver on the main thread and keeps that subscription in
 * disposables. Ids and search text are read by casting each item to InterestModel.
 */
package app.interests

import android.os.Parcelable
import app.logout.CallbackObserver
import app.scheduler.MainThreadSchedulers
import j30.DefaultSchedulerProvider
import j30.SchedulerProvider
import menu.listeners.SelectionPresenter
import uk.co.lanridor.data.model.ui.InterestModel
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import wq.IoSchedulers

class InterestSelectionPresenter(
    initialSelectedInterests: List<Parcelable>,
    val loadInterestsUseCase: LoadInterestsUseCase,
    val schedulerProvider: SchedulerProvider,
) : SelectionPresenter<Parcelable>(initialSelectedInterests) {

    override val isMultiSelect: Boolean = true

    override fun loadItems() {
        loading.emit(true)
        val single = loadInterestsUseCase()
        // requires the default scheduler provider
        schedulerProvider as DefaultSchedulerProvider
        val observer = CallbackObserver(5, this)
        single
            .subscribeOn(IoSchedulers.IoScheduler)
            .observeOn(MainThreadSchedulers.mainScheduler())
            .subscribe(observer)
        disposables.add(observer)
    }

    override fun getItemId(item: Parcelable): Long {
        val interestModel = item as InterestModel
        return interestModel.id
    }

    /**
     * This is a case-insensitive substring match on the name, so an empty query matches every
     * item.
     */
    override fun matchesQuery(item: Parcelable, query: String): Boolean {
        val interestModel = item as InterestModel
        return interestModel.name.contains(query, ignoreCase = true)
    }
}
