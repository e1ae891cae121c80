/*
 * Lets the user either create a team, when the team id is -1, or edit an existing one: its name,
 * tips, public availability switch, notification mutes and member list. onCreate binds the layout
 * and reads the team id from the intent. It then either sets up new-team mode or asks the view
 * model to load the team, and finally wires the listeners and view-model observers. Results from
 * the member picker update selectedMembers and the added and removed id lists. The save menu item
 * then passes these to createTeam or updateTeam. hasUnsavedChanges decides whether Up shows a
 * discard dialog, and the member rows show at most MAX_VISIBLE_MEMBERS until the list is expanded.
 */
package uk.co.lanridor.screen.editchat.team.view

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chat.binding.AbstractTeamSettingsBinding
import app.chat.ui.BaseActivity
import app.camera.callbacks.CallbackObserver
import app.editteam.EditTeamActionHandler
import app.editteam.EditTeamCheckedListener
import app.editteam.EditTeamClickListener
import app.editteam.EditTeamDependencyProvider
import app.editteam.EditTeamDialogListener
import app.editteam.EditTeamInviteAction
import app.editteam.EditTeamTextWatcher
import app.editteam.EditTeamViewModel
import app.editteam.TeamStateObserver
import app.editteam.TeamUserView
import app.support2.AppUtils
import app.ui.base.ClickDebouncer
import app.ui.errors.ErrorHelperCallback
import app.ui.listeners.DialogDismissListener
import app.ui.listeners.TextChangeListener
import app.ui.listeners2.ClickActionListener
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.search.domain.models.SelectedModels
import com.ixtalia.search.view.model.GroupMemberUIM
import l5.DataBindingUtil
import extras.IntentExtras
import nl.StringProvider
import torravan.FactoryLambda
import u30.ImageLoaderConfig
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.PublicTeamDetailsModel
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.data.model.ui.teams.UserPreferencesModel
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase
import settings.NotificationSetting
import wz.GroupMemberMapper

class EditTeamActivity : BaseActivity() {

    /**
     * The view model is built on first read and cast on every access; with
     * LazyThreadSafetyMode.NONE the first read must not race across threads, and here it happens
     * in onCreate.
     */
    val viewModelHolder = lazy(LazyThreadSafetyMode.NONE, EditTeamDependencyProvider(this, 4))
    val viewModel: EditTeamViewModel
        get() = viewModelHolder.value as EditTeamViewModel

    /**
     * Supplies the current user's backend id, which createTeam adds to the member ids and
     * bindTeamDetails uses to decide whether to show the advice mute toggle.
     */
    val preferencesHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditTeamDependencyProvider(this, 0))
    val preferences: UserPreferences
        get() = preferencesHolder.value as UserPreferences

    // Dependencies resolved lazily but not read by this screen directly.
    val parameterizedDependencyHolder =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, FactoryLambda(2, this, EditTeamInviteAction(this, 0)))
    val dependencyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditTeamDependencyProvider(this, 1))

    /**
     * Read by renderMembers for each member row, together with settingsHolder, which is cast to
     * StringProvider there.
     */
    val imageLoaderHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditTeamDependencyProvider(this, 2))
    val settingsHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, EditTeamDependencyProvider(this, 3))

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: AbstractTeamSettingsBinding

    /**
     * The value -1 selects create mode; any other value is treated as an existing team id and
     * passed to loadTeam, including the 0L default used when the extra is absent.
     */
    var teamId: Long = 0L
    /**
     * Set after a successful member-picker result; when it is true, the Up button asks before
     * discarding.
     */
    var hasUnsavedChanges = false

    /** The unsaved-changes flag as the switch listeners set it. */
    var hasMembersRemoved: Boolean
        get() = hasUnsavedChanges
        set(value) {
            hasUnsavedChanges = value
        }
    var isUpdatingPublicDetails = false

    /** Set while the screen fills its fields itself, so the change listeners ignore those changes. */
    var ignoreChanges: Boolean
        get() = isUpdatingPublicDetails
        set(value) {
            isUpdatingPublicDetails = value
        }
    var isAdviceAvailable = false
    var isInitialised = false
    /**
     * Starts as an empty TeamModel with no members; bindTeamDetails and updateTeam read the team
     * from here, so in create mode they see this empty model.
     */
    var loadResult: LoadTeamWithTeamMembersUseCase.Result = LoadTeamWithTeamMembersUseCase.Result(TeamModel(), arrayListOf())
    /**
     * Rows are drawn from the front of this list, so its order decides which members appear when
     * only MAX_VISIBLE_MEMBERS are shown.
     */
    val selectedMembers = arrayListOf<UserModel>()
    /**
     * Both lists are replaced, not merged, on every OK result from the member picker, so
     * updateTeam only sends the changes from the latest pick.
     */
    var addedUserIds: List<Long> = emptyList()
    var removedUserIds: List<Long> = emptyList()
    /**
     * Read only when the menu is created, so changing it later needs the options menu to be
     * rebuilt before it takes effect.
     */
    var isSaveVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_team_redesigned)

        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_edit_team_redesigned, null, false)
        setContentView(dataBinding.root)

        setSupportActionBar(dataBinding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitleResource(R.string.edit_team_title)
        dataBinding.toolbarBinding.toolbar.navigationIcon?.setColorFilter(getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)

        dataBinding.tipsEditText.addTextChangedListener(TextChangeListener(2, this))
        teamId = IntentExtras.getLong(intent.extras, EXTRA_TEAM_ID, 0L)
        viewModel.onStart()
        ErrorHelper(this, dataBinding.root, ErrorHelperCallback(18, this))

        // Create mode hides the leave, mute and share controls, which only apply to an existing
        // team, and binds the empty details with isNewTeam true.
        if (teamId == -1L) {
            setToolbarTitle(getString(R.string.edit_team_edit_title))
            dataBinding.nameEditText.hint = getString(R.string.edit_team_edit_title)
            AppUtils.hideView(dataBinding.leaveTeamButton)
            AppUtils.hideView(dataBinding.muteNotificationsBinding.toggleContainer)
            AppUtils.hideView(dataBinding.muteNotificationsDivider)
            AppUtils.hideView(dataBinding.shareTeamLinkButton)
            bindTeamDetails(true)
        } else {
            viewModel.loadTeam(teamId)
        }

        with(dataBinding) {
            headerLayout.setOnClickListener(EditTeamClickListener(this@EditTeamActivity, 3))
            shareTeamLinkButton.setOnClickListener(ClickDebouncer(EditTeamActionHandler(this@EditTeamActivity, 0)))
            showAllButton.setOnClickListener(EditTeamClickListener(this@EditTeamActivity, 0))
            showLessButton.setOnClickListener(EditTeamClickListener(this@EditTeamActivity, 1))
            leaveTeamButton.setOnClickListener(EditTeamClickListener(this@EditTeamActivity, 2))
            nameEditText.addTextChangedListener(EditTeamTextWatcher(this@EditTeamActivity, dataBinding, 0))
            tipsEditText.addTextChangedListener(EditTeamTextWatcher(this@EditTeamActivity, dataBinding, 1))
            availableSwitch.setOnCheckedChangeListener(EditTeamCheckedListener(this@EditTeamActivity, 0))
            muteNotificationsBinding.switchCompat.setOnCheckedChangeListener(EditTeamCheckedListener(this@EditTeamActivity, 1))
            muteAdviceNotificationsBinding.switchCompat.setOnCheckedChangeListener(EditTeamCheckedListener(this@EditTeamActivity, 2))
        }

        // These are registered after loadTeam was requested; LiveData hands the latest value to an
        // observer once the activity is started, so a result posted earlier still reaches it.
        viewModel.teamCreationState.observe(this, TeamStateObserver(this, 0))
        viewModel.loadingState.observe(this, TeamStateObserver(this, 1))
        viewModel.loadTeamResult.observe(this, TeamStateObserver(this, 2))
        viewModel.errorEvent.observe(this, TeamStateObserver(this, 3))
        viewModel.pendingEvent.observe(this, TeamStateObserver(this, 4))
        viewModel.pendingData.observe(this, CallbackObserver(EditTeamActionHandler(this, 1), 4))
        viewModel.savedState.observe(this, CallbackObserver(EditTeamActionHandler(this, 2), 4))
        viewModel.navigationEvent.observe(this, CallbackObserver(EditTeamActionHandler(this, 3), 4))
    }

    // Leaves the screen instead of restoring the previous state.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_team_redesigned, menu)
        menu.findItem(R.id.save).isVisible = isSaveVisible
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Example: after members were changed, Up shows the discard dialog; with no changes it
            // finishes straight away.
            android.R.id.home -> if (hasUnsavedChanges) showDiscardChangesDialog().let { true } else finish().let { true }
            R.id.save -> when {
                // The name is trimmed, so a name of only spaces counts as empty; this check runs
                // only in create mode, and edits to an existing team skip it.
                teamId == -1L && dataBinding.nameEditText.text.toString().trim().isEmpty() -> Unit.let { showEmptyNameError(); true }
                teamId == -1L -> createTeam().let { true }
                else -> updateTeam().let { true }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the member picker's request code with RESULT_OK is handled; cancelled picks leave
        // the members and id lists untouched.
        if (requestCode == REQUEST_ADD_MEMBER && resultCode == Activity.RESULT_OK) {
            val resultMembers = intent?.getSerializableExtra(EXTRA_GROUP_MEMBERS) as List<SelectedModels>
            // Entries with the added flag set become added members; all other entries become
            // removed members.
            val addedMembers = resultMembers.filterMembersByFlag(true)
            val removedMembers = resultMembers.filterMembersByFlag(false)

            // Both id lists are taken from this result's added and removed members, before
            // selectedMembers is changed below.
            addedUserIds = addedMembers.map { it.getIdentity() }
            removedUserIds = removedMembers.map { it.getIdentity() }

            with(dataBinding.membersContainer) {
                removeAllViews()
            }

            for (element in addedMembers) {
                selectedMembers.add(element)
            }

            for (element in removedMembers) {
                // first needs a selected member with the same id and throws NoSuchElementException
                // if there is none.
                selectedMembers.remove(selectedMembers.first { it.getIdentity() == element.getIdentity() })
            }

            // The container was emptied above, and this call redraws it for the new list size.
            updateMembersButtons()
            hasUnsavedChanges = true
        }
    }

    fun createTeam() {
        // The resulting userIds hold the creator's id, then the selected members' ids, then the
        // creator's id again, in that order.
        val addedMemberIds = selectedMembers.map { it.getIdentity() }.toMutableList()
        addedMemberIds.add(preferences.getUserBackendId())

        val teamModel = TeamModel()
        val teamTopicModel = PublicTeamDetailsModel()
        teamTopicModel.setEnabled(dataBinding.availableSwitch.isChecked())
        teamTopicModel.setTips(dataBinding.tipsEditText.getText().toString())

        teamModel.userIds.add(preferences.getUserBackendId())
        teamModel.name = dataBinding.nameEditText.getText().toString()
        teamModel.publicDetails = teamTopicModel
        teamModel.userIds.addAll(addedMemberIds)
        viewModel.createTeam(teamModel)
    }

    fun updateTeam() {
        // These ids replace userIds entirely below, so the team model ends up listing exactly the
        // members currently shown.
        val existingMemberIds = selectedMembers.map { it.getIdentity() }

        // This local model shadows the preferences property for the rest of the method; each mute
        // switch maps to MUTED when checked and NORMAL otherwise.
        val preferences = UserPreferencesModel()
        preferences.conversationNotifications = when (dataBinding.muteNotificationsBinding.switchCompat.isChecked()) {
            true -> NotificationSetting.MUTED
            else -> NotificationSetting.NORMAL
        }
        preferences.adviceNotifications = when (dataBinding.muteAdviceNotificationsBinding.switchCompat.isChecked) {
            true -> NotificationSetting.MUTED
            else -> NotificationSetting.NORMAL
        }
        loadResult.teamModel.apply {
            name = dataBinding.nameEditText.getText().toString()
            // If the loaded team has no publicDetails, the availability and tips edits are not
            // stored in the model.
            publicDetails?.apply {
                setEnabled(dataBinding.availableSwitch.isChecked)
            }
            publicDetails?.apply {
                setTips(dataBinding.tipsEditText.getText().toString())
            }
            userPreferences = preferences
            apply {
                userIds.apply {
                    clear()
                    addAll(existingMemberIds)
                }
            }
        }
        // If the picker never returned OK, both id lists are still empty and only the edited
        // fields are sent.
        viewModel.updateTeam(loadResult.teamModel, addedUserIds, removedUserIds)
    }

    /**
     * Example with MAX_VISIBLE_MEMBERS of 3: with 2 members, both buttons are hidden and 2 rows
     * drawn. With 5 members and show-all visible, the first 3 are drawn. With 5 members and
     * show-all hidden, showAllMembers draws all 5 and shows show-less.
     */
    fun updateMembersButtons() {
        when {
            selectedMembers.size <= MAX_VISIBLE_MEMBERS -> {
                with(dataBinding) {
                    AppUtils.hideView(this.showAllButton)
                    AppUtils.hideView(this.showLessButton)
                }
                renderMembers(selectedMembers.size)
            }
            selectedMembers.size > MAX_VISIBLE_MEMBERS && dataBinding.showAllButton.visibility == View.VISIBLE -> {
                with(dataBinding) {
                    AppUtils.hideView(this.showLessButton)
                    AppUtils.showView(this.showAllButton)
                }
                renderMembers(MAX_VISIBLE_MEMBERS)
            }
            selectedMembers.size > MAX_VISIBLE_MEMBERS && dataBinding.showAllButton.visibility != View.VISIBLE -> showAllMembers()
            else -> Unit
        }
    }

    /**
     * isNewTeam only affects the advice mute toggle, which appears for an existing team whose
     * userIds contain the current user.
     */
    fun bindTeamDetails(isNewTeam: Boolean) {
        with(dataBinding) {
            AppUtils.setVisibleOrGone(availableForAdviceContainer, isAdviceAvailable)
            // A null publicDetails counts as not enabled, so the public sub-sections stay hidden.
            AppUtils.setVisibleOrGone(publicTeamSubSections, loadResult.teamModel.publicDetails?.isEnabled == true)

            with(loadResult.teamModel.publicDetails) {
                if (this != null) {
                    // Suppresses the change listeners while the saved values are applied.
                    isUpdatingPublicDetails = true
                    availableSwitch.setChecked(isEnabled)
                    tipsEditText.setText(tips)
                    muteAdviceNotificationsBinding.switchCompat.setChecked(
                        loadResult.teamModel.userPreferences?.adviceNotifications == NotificationSetting.MUTED)
                    isUpdatingPublicDetails = false
                }
            }

            if (!isNewTeam && loadResult.teamModel.userIds.contains(preferences.getUserBackendId())) {
                AppUtils.showView(muteAdviceNotificationsBinding.toggleContainer)
                AppUtils.showView(muteAdviceNotificationsDivider)
            } else {
                AppUtils.hideView(muteAdviceNotificationsBinding.toggleContainer)
                AppUtils.hideView(muteAdviceNotificationsDivider)
            }
        }
    }

    fun hideProgressBar() {
        AppUtils.hideView(dataBinding.progressBinding.progressBar)
    }

    /**
     * size must not exceed selectedMembers.size, or subList throws IndexOutOfBoundsException;
     * clearing first keeps rows from being added twice.
     */
    fun renderMembers(size: Int) {
        with(dataBinding.membersContainer) {
            removeAllViews()
        }
        for (user in selectedMembers.subList(0, size)) {
            TeamUserView(this).apply {
                // Each row is bound with the image options in use at this moment and the string
                // provider; the holders resolve on the first row drawn.
                bindUser(user, (imageLoaderHolder.value as ImageLoaderConfig).options.current, settingsHolder.value as StringProvider)
            }.also {
                dataBinding.membersContainer.addView(it)
            }.also {
                // Each row's click listener is given the member it shows.
                it.setOnClickListener(ClickActionListener(13, this, user))
            }
        }
    }

    /**
     * An empty message falls back to the no-network text.
     */
    fun showErrorMessage(message: String) {
        if (message.isEmpty()) {
            ErrorHelper.showSnackbar(TAG, dataBinding.root, resources.getString(R.string.error_no_network_connection_error))
        } else {
            ErrorHelper.showSnackbar(TAG, dataBinding.root, message)
        }
    }

    /**
     * A null throwable shows the same no-network text; otherwise ErrorHelper builds the snackbar
     * from the throwable.
     */
    fun showThrowableError(throwable: Throwable?) {
        if (throwable == null) {
            ErrorHelper.showSnackbar(TAG, dataBinding.root, resources.getString(R.string.error_no_network_connection_error))
        } else {
            ErrorHelper.showErrorSnackbar(TAG, dataBinding.root, this, throwable)
        }
    }

    private fun showEmptyNameError() {
        val builder = AlertDialog.Builder(this, R.style.RedesignedDialogTheme)
        builder.setMessage(R.string.edit_team_empty_team_name_message)
        builder.setPositiveButton(R.string.ok, DialogDismissListener(13)).create().show()
    }

    private fun showDiscardChangesDialog() {
        val builder = AlertDialog.Builder(this, R.style.RedesignedDialogTheme)
        builder.setTitle(R.string.are_you_sure)
        builder.setMessage(R.string.edit_team_safety_net_message)
        // The positive button is handled by EditTeamDialogListener with this activity; the
        // negative button only dismisses the dialog.
        builder.setPositiveButton(R.string.yes, EditTeamDialogListener(this, 0))
            .setNegativeButton(R.string.no, DialogDismissListener(14))
            .create().show()
    }

    /**
     * Marks the expanded state; updateMembersButtons reads the hidden show-all button to keep
     * drawing every member.
     */
    fun showAllMembers() {
        AppUtils.hideView(dataBinding.showAllButton)
        AppUtils.showView(dataBinding.showLessButton)
        renderMembers(selectedMembers.size)
    }

    companion object {
        private const val TAG = "EditTeamActivity"
        private const val EXTRA_TEAM_ID = "TEAM_ID"
        /**
         * Rows beyond this count are only drawn after the list is expanded.
         */
        const val MAX_VISIBLE_MEMBERS = 3
    }

}

/**
 * Matched against the request code in onActivityResult to recognise the member picker's result.
 */
private const val REQUEST_ADD_MEMBER = 1012
/**
 * The intent extra key that holds the picker's list of selected members.
 */
private const val EXTRA_GROUP_MEMBERS = "extraSelectedGroupMemberModels"

/**
 * Each element is cast to GroupMemberUIM, so any other type throws ClassCastException. Elements
 * whose isAdded equals flag are mapped to UserModel, and the list is sized to the input so it
 * never has to grow.
 */
private fun List<*>.filterMembersByFlag(flag: Boolean): List<UserModel> {
    val destination = ArrayList<UserModel>(size)
    for (item in this) {
        val member = item as GroupMemberUIM
        if (member.isAdded == flag) {
            destination.add(GroupMemberMapper.toUserModel(member))
        }
    }
    return destination
}
