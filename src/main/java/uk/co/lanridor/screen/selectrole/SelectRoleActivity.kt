/*
 * Fetches all roles once through LoadRolesUseCase on an IO thread, caches them, and answers each
 * search by filtering that cache on the main thread. The first load call stores the fetched list
 * and calls load again with the same query, which then takes the cached path. The pending fetch is
 * held in a CompositeDisposable that is disposed with the activity.
 */
package uk.co.lanridor.screen.selectrole

import app.selection.SelectListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.RoleModel
import uk.co.lanridor.usecase.users.LoadRolesUseCase

/** Picks the user's role; returns it as EXTRA_SELECTED_ROLE. */
class SelectRoleActivity : SelectListActivity<RoleModel>() {

    private val disposables = CompositeDisposable()
    /**
     * Null until the first fetch succeeds.
     */
    private var roles: List<RoleModel>? = null

    override val titleRes = R.string.settings_edit_user_profile_role_hint
    override val resultExtra = "EXTRA_SELECTED_ROLE"
    override val searchable = true

    override fun label(item: RoleModel) = item.role

    override fun idOf(item: RoleModel) = item.id

    override fun load(query: String, show: (List<RoleModel>) -> Unit) {
        val loaded = roles
        if (loaded != null) {
            // A role matches when its name or its description contains the query, ignoring case;
            // an empty query matches every role.
            show(loaded.filter { it.role.contains(query, true) || it.description.contains(query, true) })
            return
        }
        // Until the cache is filled, each call starts its own fetch and shows its own query when
        // that fetch returns.
        disposables.add(
            KoinJavaComponent.get<LoadRolesUseCase>(LoadRolesUseCase::class.java).run()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ roles = it; load(query, show) }, ::showLoadError)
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
