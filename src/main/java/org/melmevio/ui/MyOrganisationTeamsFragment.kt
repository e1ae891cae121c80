/*
 * Shows public teams through a presenter that the base fragment reaches via getPresenter. onCreate
 * builds that presenter from the LanriDor application's components, joining the session keep use
 * case and the teams repository into a LoadPublicTeamsUseCase. getPresenter must not run before
 * onCreate, since the lateinit field would still be unset and reading it throws.
 */
package org.melmevio.ui

import android.os.Bundle
import app.chat.ui.SimpleCompletionListener
import app.directory.publicteams.BaseDirectoryPublicTeamsFragment
import presenters.MyOrganisationPublicTeamsPresenter
import uk.co.lanridor.LanriDor
import uk.co.lanridor.usecase.teams.LoadPublicTeamsUseCase

/**
 * Public Teams within the same Organisation as the session user.
 */
class MyOrganisationTeamsFragment: BaseDirectoryPublicTeamsFragment<SimpleCompletionListener>() {

    lateinit var myOrganisationPublicTeamsPresenter: MyOrganisationPublicTeamsPresenter

    override fun getPresenter(): SimpleCompletionListener {
        return myOrganisationPublicTeamsPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the hosting application is not a LanriDor.
        val application = requireActivity().application as LanriDor

        val component = application.backendRepositoryComponent
        // checkNotNull throws IllegalStateException in onCreate when either component is missing.
        val keepSession = checkNotNull(application.sessionComponent.keepSessionUseCase)
        val teams = checkNotNull(component.teams())
        val loadTeamsUseCase = LoadPublicTeamsUseCase(keepSession, teams)

        myOrganisationPublicTeamsPresenter = MyOrganisationPublicTeamsPresenter(this, loadTeamsUseCase)
    }
}
