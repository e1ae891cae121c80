/*
 * Loads the signed-in user's specialities through LoadSpecialitiesUseCase each time a query
 * arrives and shows the ones whose label contains the query, ignoring case. Each label is the
 * speciality's group and name joined by a colon, and the search runs on that whole text.
 */
package uk.co.lanridor.screen.select.speciality

import app.selection.SelectListActivity
import org.koin.java.KoinJavaComponent
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

/** Picks the user's speciality (care setting: speciality); returns it as EXTRA_SELECTED_SPECIALITY. */
class SelectSpecialityActivity : SelectListActivity<SpecialityModel>() {

    override val titleRes = R.string.settings_edit_user_profile_speciality_hint
    override val resultExtra = "EXTRA_SELECTED_SPECIALITY"
    override val searchable = true

    /**
     * For example group "Medicine" and speciality "Cardiology" give "Medicine: Cardiology", so a
     * query matching a group's name lists every speciality in that group.
     */
    override fun label(item: SpecialityModel) = item.group + ": " + item.speciality

    override fun idOf(item: SpecialityModel) = item.id

    /**
     * No cache here: every query runs the use case again.
     */
    override fun load(query: String, show: (List<SpecialityModel>) -> Unit) {
        val useCase = KoinJavaComponent.get<LoadSpecialitiesUseCase>(LoadSpecialitiesUseCase::class.java)
        // The signed-in user's list, not the onboarding one.
        useCase.request = LoadSpecialitiesUseCase.Request(false)
        // On success the whole list is filtered by label; on error the base screen's load error is
        // shown.
        useCase.execute { result ->
            when (result) {
                is LoadSpecialitiesUseCase.Result.Success ->
                    show(result.specialities.filter { label(it).contains(query, true) })
                is LoadSpecialitiesUseCase.Result.Error -> showLoadError(result.throwable)
            }
        }
    }
}
