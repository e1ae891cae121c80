/*
 * onCreate builds the presenter from the LanriDor application's session and backend components,
 * and getPresenter returns it to BaseDirectoryFragment.
 */
package myorganisation

import android.os.Bundle
import presenters.MyOrganisationPublicTeamsPresenter
import uk.co.lanridor.LanriDor
import uk.co.lanridor.screen.directory.BaseDirectoryFragment
import uk.co.lanridor.usecase.users.LoadUsersFromUsersHospitalUseCase

/** The directory's "my organisation" tab: the users of the session user's hospital, page by page. */
class MyOrganisationFragment : BaseDirectoryFragment<MyOrganisationPublicTeamsPresenter>() {
    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var listPresenter: MyOrganisationPublicTeamsPresenter

    override fun getPresenter(): MyOrganisationPublicTeamsPresenter = listPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws ClassCastException if the application is not LanriDor.
        val application = requireActivity().application as LanriDor
        val keepSessionUseCase = application.sessionComponent.keepSessionUseCase
        // The fragment itself is handed in as the presenter's view.
        listPresenter = MyOrganisationPublicTeamsPresenter(
            this,
            LoadUsersFromUsersHospitalUseCase(keepSessionUseCase, application.backendRepositoryComponent.users())
        )
    }
}
