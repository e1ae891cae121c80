/*
 * Base list fragment for picking a public team. It takes its host activity as a callback on attach
 * and clears it on detach. It shows a snackbar when loading fails and a no-team message from
 * onScrollToEnd. It shows the host's menu item when a refresh starts and hides it when typing
 * stops. Subclasses supply the presenter type.
 */
package app.directory.publicteams

import android.content.Context
import android.view.MenuItem
import app.chat.ui.ChatLoadCallback
import app.chat.ui.SimpleCompletionListener
import app.ui.base.ItemBinder
import branch.config.ConfigWrapper
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.common.recycler.BaseListFragment
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.screen.selectpublicteam.PublicTeamViewHolder
import uk.co.lanridor.screen.selectpublicteam.SelectPublicTeamActivity

abstract class BaseDirectoryPublicTeamsFragment<Presenter : SimpleCompletionListener> :
    BaseListFragment<PublicTeamViewHolder, TeamModel, Presenter>(), ChatLoadCallback {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the callback, so any other context fails at attach rather than
        // later on a null callback.
        if (context is BaseDirectoryPublicTeamsCallback) {
            this.callback = context as BaseDirectoryPublicTeamsCallback?
        } else {
            throw RuntimeException(context.toString() + " must implement BaseDirectoryPublicTeamsCallback")
        }
    }

    override fun onDetach() {
        // Cleared before super, so the menu handlers below, which skip a null callback, do nothing
        // after detach.
        callback = null
        super.onDetach()
    }

    override fun createAdapter(): ItemBinder =
        ConfigWrapper(this)

    override fun onScrollToEnd() {
        showNoDataMessage(R.string.select_public_team_no_team_top, R.string.select_public_team_no_team_bottom)
    }

    override fun onLoadError(error: Throwable) {
        ErrorHelper.showErrorSnackbar("BaseDirectoryPublicTeamsFragment", rootView, activity, error)
    }

    override fun onRefreshStarted() {
        val currentCallback = callback
        if (currentCallback != null) {
            // The callback is cast to SelectPublicTeamActivity, so a host implementing the
            // callback with another class throws ClassCastException here.
            val item: MenuItem? = (currentCallback as SelectPublicTeamActivity).menuItem
            item?.setVisible(true)
        }
    }

    override fun onTypingStopped() {
        val currentCallback = callback
        if (currentCallback != null) {
            val item: MenuItem? = (currentCallback as SelectPublicTeamActivity).menuItem
            item?.setVisible(false)
        }
    }

    var callback: BaseDirectoryPublicTeamsCallback? = null
}
