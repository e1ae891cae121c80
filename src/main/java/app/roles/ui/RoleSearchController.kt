/*
 * Serves a searchable list of roles. loadRoles sets loading to true, runs LoadRolesUseCase,
 * subscribes a CallbackObserver bound to this controller, and adds that observer to disposables.
 * matchesQuery then filters roles by comparing the query against each role's name and description,
 * ignoring case.
 */
package app.roles.ui

import android.os.Parcelable
import app.logout.CallbackObserver
import scheduling.SchedulerProvider
import search.SearchListViewModel
import uk.co.lanridor.data.model.ui.RoleModel
import uk.co.lanridor.usecase.users.LoadRolesUseCase
import wq.e_2
import zp.t_2

class RoleSearchController(
    @JvmField val loadRolesUseCase: LoadRolesUseCase,
    @JvmField val schedulerProvider: SchedulerProvider
) : SearchListViewModel() {

    @JvmField
    val searchable = true

    override fun loadRoles() {
        loading.k(true)
        val roles: t_2<List<RoleModel>> = loadRolesUseCase.run()
        val single = roles.h(e_2.c).d(bq.b_2.a())
        val observer = CallbackObserver(5, this)
        single.f(observer)
        // The observer is added to disposables only after f has subscribed it.
        disposables.a(observer)
    }

    override fun isSearchable(): Boolean {
        return searchable
    }

    override fun matchesQuery(
        parcelable: Parcelable, query: String
    ): Boolean {
        val role = parcelable as RoleModel
        // ignoreCase is true, so "nur" matches a role "Nurse"; an empty query returns true for
        // every role, because contains("") is always true.
        return role.role.contains(query, true) || role.description.contains(query, true)
    }

}
