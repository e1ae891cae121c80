/*
 * Hosts the profile editor. onCreate inflates the layout, gathers its widgets into a
 * ForumEditBinding, builds EditUserProfileView and asks that view's presenter to load the user.
 * Picks made on selection screens come back through onActivityResult, which writes them into the
 * presenter's userModel and refreshes the matching widgets. The menu's accept item hands saving to
 * the presenter. Because onCreateOptionsMenu, onOptionsItemSelected and onActivityResult all go
 * through view, they rely on onCreate having set it first.
 */
package uk.co.lanridor.screen.userprofile.edit

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.chat.binding.ForumEditBinding
import app.chat.binding.NameFieldBinding
import app.chat.ui.BaseActivity
import editprofile.EditUserProfileView
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.model.ui.HospitalModel
import uk.co.lanridor.data.model.ui.InterestModel
import uk.co.lanridor.data.model.ui.RoleModel
import uk.co.lanridor.data.model.ui.SpecialityModel

/**
 * The edit-user-profile screen: its view (EditUserProfileView) builds the presenter and wires the
 * widgets, the presenter loads the signed-in user. Finishes with RESULT_OK and the updated display
 * name once the user is saved.
 */
class EditUserProfileActivity : BaseActivity() {

    /**
     * Set in onCreate by bindViews; onActivityResult writes the picked organisation's name into
     * firstTextView and the role's description into secondTextView.
     */
    lateinit var viewBinding: ForumEditBinding

    /**
     * Lateinit, set in onCreate; onDestroy checks isInitialized, because the activity can be
     * destroyed without onCreate ever having reached this assignment.
     */
    lateinit var view: EditUserProfileView

    /** The avatar picker; the view registers it while the activity is created. */
    lateinit var resultLauncher: ActivityResultLauncher<Unit?>

    /**
     * The steps run in this order for a reason: the layout must be set before bindViews can find
     * its children, and loadUser can only be called once the view that supplies the presenter
     * exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_profile)
        // The root is found by id and then passed to bindViews, which looks up every child under
        // it.
        viewBinding = bindViews(findViewById(R.id.edit_user_profile_root))
        view = EditUserProfileView(this)
        view.presenter.loadUser()
    }

    override fun onDestroy() {
        // Without this guard, an activity destroyed before view was assigned would throw
        // UninitializedPropertyAccessException instead of finishing its teardown.
        if (::view.isInitialized) {
            view.presenter.onDestroy()
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_user_profile, menu)
        // The accept item is handed to the view; this works only because onCreate has already set
        // view by the time the menu is created.
        view.menuItem = menu.findItem(R.id.accept)
        return true
    }

    /** The accept action saves the profile. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the accept item is handled here and consumed by returning true; every other item
        // falls through to the superclass.
        if (item.itemId == R.id.accept) {
            view.presenter.acceptActionClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Applies a value picked on a selection screen to the profile being edited. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, results without data, and results arriving before the user
        // has loaded all leave the profile unchanged.
        if (resultCode != RESULT_OK || data == null) return
        val presenter = view.presenter
        val user = presenter.userModel ?: return
        // Each request code is paired with one extra name. If that extra is missing or has another
        // type, let is skipped and nothing changes; an unknown code is ignored.
        when (requestCode) {
            // The as? cast turns a Serializable of any other type into null, so only a
            // HospitalModel updates the user.
            1859 -> (data.getSerializableExtra("EXTRA_SELECTED_HOSPITAL") as? HospitalModel)?.let {
                user.hospitalId = it.id
                // Recorded on the presenter so that later steps can tell the organisation was
                // changed on this screen.
                presenter.organisationUpdated = true
                viewBinding.firstTextView.text = it.name
            }
            1852 -> data.getParcelableExtra<RoleModel>("EXTRA_SELECTED_ROLE")?.let {
                user.role = it
                viewBinding.secondTextView.text = it.description
            }
            1860 -> data.getParcelableExtra<SpecialityModel>("EXTRA_SELECTED_SPECIALITY")?.let {
                user.speciality = it
                view.setSpeciality(it)
            }
            // The affiliation list, like the interest list below, replaces the user's list as a
            // whole, and the presenter then redraws that section from userModel.
            1861 -> data.getParcelableArrayListExtra<AffiliationModel>("EXTRA_SELECTED_AFFILIATIONS")?.let {
                user.affiliations = it
                presenter.showAffiliations()
            }
            1862 -> data.getParcelableArrayListExtra<InterestModel>("EXTRA_SELECTED_INTERESTS")?.let {
                user.interests = it
                presenter.showInterests()
            }
        }
    }

    /**
     * Lets code outside the activity, such as the view, set the toolbar title by resource id.
     */
    fun setToolbarTitle(titleRes: Int) = setTitleResource(titleRes)

    /** Launches the avatar picker. */
    fun pickAvatar() = resultLauncher.launch(null)

    /**
     * The arguments are positional, so they must stay in the order of ForumEditBinding's
     * constructor; progress and toolbar are wrapped in their own binding classes, not passed as
     * raw views.
     */
    private fun bindViews(root: View): ForumEditBinding = ForumEditBinding(
        root.findViewById(R.id.edit_user_profile_root),
        root.findViewById(R.id.affiliations_compose_view),
        root.findViewById(R.id.affiliations_constraint),
        root.findViewById(R.id.affiliations_divider),
        root.findViewById(R.id.biography_divider),
        root.findViewById(R.id.biography_edit_text),
        root.findViewById(R.id.email_divider),
        root.findViewById(R.id.email_text_view),
        root.findViewById(R.id.first_name_divider),
        root.findViewById(R.id.first_name_edit_text),
        root.findViewById(R.id.gmc_number_divider),
        root.findViewById(R.id.gmc_number_edit_text),
        root.findViewById(R.id.gmc_number_group),
        root.findViewById(R.id.interests_compose_view),
        root.findViewById(R.id.interests_constraint),
        root.findViewById(R.id.interests_divider),
        root.findViewById(R.id.last_name_divider),
        root.findViewById(R.id.last_name_edit_text),
        root.findViewById(R.id.notes_edit_text),
        root.findViewById(R.id.organisation_constraint),
        root.findViewById(R.id.organisation_divider),
        root.findViewById(R.id.organisation_text_view),
        root.findViewById(R.id.phone_number_edit_text),
        root.findViewById(R.id.phone_number_divider),
        root.findViewById(R.id.profile_divider),
        root.findViewById(R.id.profile_image),
        layouts.ElementToggleBinding.bind(root.findViewById(R.id.progress)),
        root.findViewById(R.id.role_constraint),
        root.findViewById(R.id.role_divider),
        root.findViewById(R.id.role_text_view),
        root.findViewById(R.id.show_email_switch),
        root.findViewById(R.id.show_phone_number_switch),
        root.findViewById(R.id.speciality_constraint),
        root.findViewById(R.id.speciality_divider),
        root.findViewById(R.id.speciality_text_view),
        NameFieldBinding.bind(root.findViewById(R.id.toolbar))
    )
}
