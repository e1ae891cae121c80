/*
 * Wraps an already inflated row. bind casts the view to LinearLayout and finds its four child
 * views by id, and getRoot returns that same LinearLayout.
 */
package uk.co.lanridor.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uk.co.lanridor.R

/** View binding of view_edit_team_user: a team member's name, status, organisation and role. */
class ViewEditTeamUserBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val nameView: TextView,
    @JvmField val statusImage: ImageView,
    @JvmField val organisationView: TextView,
    @JvmField val roleSpecialityView: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * If the view is not a LinearLayout, the cast throws ClassCastException. If an id is
         * missing, the null from findViewById fails the constructor's non-null parameters.
         */
        @JvmStatic
        fun bind(view: View): ViewEditTeamUserBinding = ViewEditTeamUserBinding(
            view as LinearLayout,
            view.findViewById(R.id.nameView),
            view.findViewById(R.id.statusImage),
            view.findViewById(R.id.organisationView),
            view.findViewById(R.id.roleSpecialityView)
        )
    }
}
