/*
 * Binds ChatTeamView's root view, toolbar and progress frame from a given view, and routes clicks
 * on the toolbar title container to a TeamTitleClickListener for that view. unbind() reverses this
 * by clearing those fields and the listener.
 */
package uk.co.lanridor.screen.chat.team.activity

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import butterknife.Unbinder
import uk.co.lanridor.R
import viewbinding.BindingUtils

class `ChatTeamActivity$ChatTeamView_ViewBinding`(target: ChatTeamActivity.ChatTeamView, view: View) : Unbinder {
    var target: ChatTeamActivity.ChatTeamView?
    var titleContainer: View?

    init {
        this.target = target
        target.rootView = BindingUtils.findRequiredView(view, android.R.id.content, "field 'rootView'")
        target.toolbar = BindingUtils.castView(
            BindingUtils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
            R.id.toolbar, "field 'toolbar'",
            Toolbar::class.java
        )
        target.progress = BindingUtils.castView(
            BindingUtils.findRequiredView(view, R.id.progressBar, "field 'progress'"),
            R.id.progressBar, "field 'progress'",
            FrameLayout::class.java
        )
        titleContainer = BindingUtils.findRequiredView(
            view, R.id.custom_toolbar_title_container,
            "method 'onTitleClick'"
        )
        titleContainer!!.setOnClickListener(TeamTitleClickListener(target))
    }

    override fun unbind() {
        // A second unbind() call throws, because the first call clears target.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.rootView = null
        target.toolbar = null
        target.progress = null

        // Removing the listener stops the title container from holding on to the view after
        // unbinding.
        titleContainer!!.setOnClickListener(null)
        titleContainer = null

    }
}
