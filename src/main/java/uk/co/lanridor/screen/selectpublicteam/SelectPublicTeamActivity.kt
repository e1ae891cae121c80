package uk.co.lanridor.screen.selectpublicteam

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import app.chat.ui.BaseActivity
import app.directory.publicteams.BaseDirectoryPublicTeamsCallback
import app.organisation.ui.MyOrganisationPublicTeamsFragment
import uk.co.lanridor.R

/**
 * Picks a public team: hosts the public-team list, whose row click (app.dispatch10.Dispatcher kind
 * 5) sets the picked team as this screen's result ("EXTRA_SELECTED_PUBLIC_TEAM") and finishes it.
 */
class SelectPublicTeamActivity : BaseActivity(), BaseDirectoryPublicTeamsCallback {

    /** The refresh item the list shows while it reloads and hides when typing stops. */
    var menuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        supportFragmentManager.beginTransaction()
            .replace(container.id, MyOrganisationPublicTeamsFragment())
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.select_public_team_refreshing).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            isVisible = false
        }
        return true
    }
}
