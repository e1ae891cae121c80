/*
 * Creates this tab's presenter in onCreate from the LanriDor application's components and returns
 * it to the base fragment via getPresenter; its use case combines the session component's
 * keepSessionUseCase with the backend users source.
 */
package fulldirectory

import android.os.Bundle
import presenters.MyOrganisationPublicTeamsPresenter
import uk.co.lanridor.LanriDor
import uk.co.lanridor.screen.directory.BaseDirectoryFragment
import uk.co.lanridor.usecase.users.LoadUsersListLoadingUseCase

/** The directory's "full directory" tab: every user, page by page. */
class FullDirectoryFragment : BaseDirectoryFragment<MyOrganisationPublicTeamsPresenter>() {
    /**
     * Assigned only in onCreate; any read before then, through getPresenter too, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listPresenter: MyOrganisationPublicTeamsPresenter

    override fun getPresenter(): MyOrganisationPublicTeamsPresenter = listPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application as LanriDor
        val keepSessionUseCase = application.sessionComponent.keepSessionUseCase
        listPresenter = MyOrganisationPublicTeamsPresenter(
            this,
            LoadUsersListLoadingUseCase(keepSessionUseCase, application.backendRepositoryComponent.users())
        )
    }
}
