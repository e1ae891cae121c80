/*
 * Fragment built on the directory public-teams base class, which it supplies with a presenter
 * created in onCreate. onCreate takes the backend repository and session components from the
 * application object. It wraps the teams repository, the keep-session use case and Preferences in
 * a load-public-teams use case, then passes that use case and the fragment itself to the
 * presenter.
 */
package app.organisation.ui

import android.os.Bundle
import app.chat.ui.SimpleCompletionListener
import app.directory.publicteams.BaseDirectoryPublicTeamsFragment
import presenters.MyOrganisationPublicTeamsPresenter
import com.ixtalia.preferences.Preferences
import uk.co.lanridor.LanriDor
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent
import uk.co.lanridor.usecase.teams.LoadPublicTeamsFromUsersHospitalUseCase

class MyOrganisationPublicTeamsFragment : BaseDirectoryPublicTeamsFragment<SimpleCompletionListener>() {
    lateinit var myOrganisationPublicTeamsPresenter: MyOrganisationPublicTeamsPresenter

    /**
     * The presenter is lateinit, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getPresenter(): SimpleCompletionListener = myOrganisationPublicTeamsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dependencies come from the application object, and this cast throws if the application
        // is not a LanriDor.
        val application = requireActivity().application as LanriDor
        val backendRepositoryComponent: BackendRepositoryComponent =
            application.backendRepositoryComponent
        application.preferencesComponent
        val keepSessionUseCase = application.sessionComponent.keepSessionUseCase
        // The fragment passes itself as the presenter's first argument, so the presenter holds a
        // reference back to this fragment.
        myOrganisationPublicTeamsPresenter = MyOrganisationPublicTeamsPresenter(
            this,
            LoadPublicTeamsFromUsersHospitalUseCase(
                keepSessionUseCase,
                backendRepositoryComponent.teams(),
                Preferences
            )
        )
    }
}
