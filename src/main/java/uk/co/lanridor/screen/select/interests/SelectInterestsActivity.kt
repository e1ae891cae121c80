/*
 * Fetches all interests once through LoadInterestsUseCase on an IO thread, caches them, and
 * answers every later search by filtering that cache on the main thread. The first load call does
 * the fetch and then calls load again with the same query, which now takes the cached path. The
 * subscription lives in a CompositeDisposable that is disposed with the activity.
 */
package uk.co.lanridor.screen.select.interests

import app.selection.SelectListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.InterestModel
import uk.co.lanridor.usecase.users.LoadInterestsUseCase

/** Picks the user's special interests (several); returns them as EXTRA_SELECTED_INTERESTS. */
class SelectInterestsActivity : SelectListActivity<InterestModel>() {

    private val disposables = CompositeDisposable()
    /**
     * Null until the first fetch succeeds; afterwards every search is served from it.
     */
    private var interests: List<InterestModel>? = null

    override val titleRes = R.string.settings_edit_user_profile_interests_hint
    override val resultExtra = "EXTRA_SELECTED_INTERESTS"
    override val multiSelect = true
    override val searchable = true

    override fun label(item: InterestModel) = item.name

    override fun idOf(item: InterestModel) = item.id

    override fun load(query: String, show: (List<InterestModel>) -> Unit) {
        // A non-null cache means no network call: the query is matched against names ignoring
        // case, and an empty query matches every interest.
        val loaded = interests
        if (loaded != null) {
            show(loaded.filter { it.name.contains(query, true) })
            return
        }
        // Calls made before the first result arrives each start their own fetch; each stores the
        // list and shows its own query.
        disposables.add(
            KoinJavaComponent.get<LoadInterestsUseCase>(LoadInterestsUseCase::class.java).invoke(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ interests = it; load(query, show) }, ::showLoadError)
        )
    }

    /**
     * Disposing drops a fetch still in flight, so its callback cannot run after the activity is
     * gone.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
