/*
 * Screen for creating a forum or viewing and editing an existing one, depending on the FORUM_ID
 * and FORUM_STATE extras read in onCreate. Loaded team data and save outcomes arrive through
 * view-model LiveData streams handled by ForumStateObserver, while clicks go to ForumClickListener
 * instances. The activity keeps the working member list in users and the loaded baseline in
 * teamResult; the up button compares them to decide whether to ask before discarding. A
 * member-picker result updates users and the added and removed id lists that a WRITE-mode save
 * sends to saveTeam.
 */
package uk.co.lanridor.screen.editchat.forum.view

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.settings.ScopeProvider as SettingsProvider
import app.editteam.TeamUserView
import app.chat.ui.BaseActivity
import clicks.ForumUserClicks
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.search.domain.models.SelectedModels
import databinding.ActivityEditForumBinding
import errors.AuthErrorDispatchingCallback
import app.forum.edit.EditTeamViewModel
import app.forum.edit.ForumClickListener
import app.forum.edit.ForumDialogClickListener
import app.forum.edit.ForumStateObserver
import images.ImageLoader
import app.logout.CheckedChangeDispatcher
import mappers.toUserModel
import app.forum.EditMode
import settings.NotificationSetting
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.pager2.GroupMemberUiModel
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.PublicTeamDetailsModel
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.data.model.ui.teams.UserPreferencesModel
import uk.co.lanridor.usecase.teams.LoadTeamWithTeamMembersUseCase
import app.support2.AppUtils

class EditForumActivity : BaseActivity() {
    /**
     * selectedUsersByFlag keeps only GroupMemberUiModel entries whose isAdd equals key and
     * converts each to a UserModel. Entries of any other type are dropped. For example, two added
     * members and one removed member with key true yield an ArrayList of two users.
     */
    companion object Helpers {
        fun selectedUsersByFlag(list: List<Any>, key: Boolean) = list
            .filterIsInstance<GroupMemberUiModel>()
            .filter { it.isAdd == key }
            .map { it.toUserModel() }
            .let {
                return@let ArrayList(it)
            }

        /**
         * Used as the FORUM_ID fallback, so a missing extra gives forum id 0.
         */
        private const val DEFAULT_VALUE = 0
    }

    val TAG = EditForumActivity::class.java.simpleName
    /**
     * Koin resolves each dependency lazily on first access to value; the view model is scoped to
     * this activity.
     */
    val themeProvider: Lazy<SettingsProvider> = inject()
    val imageLoader: Lazy<ImageLoader> = inject()
    val preferences: Lazy<UserPreferences> = inject()
    val viewModel: Lazy<EditTeamViewModel> = viewModel()
    /** Hands the saved forum to its chat screen. */
    val teamLazyB: Lazy<ForumChatOpener> = lazy { ForumChatOpener(this) }

    lateinit var dataBinding: ActivityEditForumBinding
    lateinit var errorHelper: ErrorHelper


    var forumId = 0L
    var mode = EditMode.READ_ONLY
    /**
     * Read only when the options menu is built, so the save item's visibility follows this flag
     * only when the menu is created or invalidated.
     */
    var canSave = true

    /**
     * Ids of members marked as added in the latest picker result, sent to saveTeam in WRITE mode.
     */
    var selectedUserIdsA: List<Long> = emptyList<Long>()

    /**
     * Ids of members marked as removed in the latest picker result, sent alongside the added ids.
     */
    var selectedUserIdsB: List<Long> = emptyList<Long>()

    /**
     * Working member list that the avatars display and that save and discard checks read.
     */
    val users = ArrayList<UserModel>()

    /**
     * Baseline team and member list for change detection; in WRITE mode, its teamModel is also the
     * object that gets edited and saved.
     */
    var teamResult =
            LoadTeamWithTeamMembersUseCase.Result(TeamModel(), ArrayList())

    override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        // The !! throws if the activity was started with no extras at all; a missing key falls
        // back to 0.
        forumId = intent.extras!!.getLong("FORUM_ID", DEFAULT_VALUE.toLong())
        // valueOf throws for a string that names no EditMode; a missing key defaults to READ_ONLY.
        mode = EditMode.valueOf(intent.extras!!.getString("FORUM_STATE", "READ_ONLY"))

        dataBinding = ActivityEditForumBinding.inflate(layoutInflater)
        setContentView(dataBinding.rootLayout)

        setSupportActionBar(dataBinding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        when (mode) {
            EditMode.CREATE -> setTitleResource(R.string.edit_forum_new_title)
            EditMode.WRITE,EditMode.READ_ONLY -> setTitleResource(R.string.edit_forum_title_info)
        }
        val upArrow = dataBinding.toolbar.toolbar.navigationIcon
        upArrow?.setColorFilter(getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)

        // Each stream is observed with this activity as lifecycle owner, so updates are delivered
        // only while it is active; the second argument chooses the observer's handling.
        getEditForumViewModel().creationState.observe(this, ForumStateObserver(this, 0))
        getEditForumViewModel().writeState.observe(this, ForumStateObserver(this, 1))
        getEditForumViewModel().membersState.observe(this, ForumStateObserver(this, 2))
        getEditForumViewModel().errorState.observe(this, ForumStateObserver(this, 3))
        getEditForumViewModel().readOnlyState.observe(this, ForumStateObserver(this, 4))

        dataBinding.forumData.setOnClickListener(ForumClickListener(this, 1))
        dataBinding.membersButton.setOnClickListener(ForumClickListener(this, 2))
        dataBinding.showAllButton.setOnClickListener(ForumClickListener(this, 3))
        dataBinding.showLess.setOnClickListener(ForumClickListener(this, 4))
        dataBinding.editButton.setOnClickListener(ForumClickListener(this, 0))
        dataBinding.settings.notificationSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(1, this))
        // The show-all button starts hidden, so the first avatar refresh with more than three
        // members takes the expanded branch of updateShowAllVisibility.
        AppUtils.hideView(dataBinding.showAllButton)

        // Only existing forums have members to load; CREATE starts empty.
        if(mode == EditMode.READ_ONLY || mode == EditMode.WRITE) {
            getEditForumViewModel().loadTeamMembers(forumId)
        }

        // Built after setContentView so that the root layout it receives already exists.
        errorHelper = ErrorHelper(this, dataBinding.rootLayout, AuthErrorDispatchingCallback(1, this))
    }

    fun getEditForumViewModel() = viewModel.value

    override fun onCreateOptionsMenu(menu : Menu) : Boolean {
        menuInflater.inflate(R.menu.menu_edit_team_redesigned, menu)
        menu.findItem(R.id.save).isVisible = canSave
        return true
    }

    override fun onOptionsItemSelected(item : MenuItem) : Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                when (mode) {
                    EditMode.READ_ONLY -> {
                        onBackPressed()
                        true // handled
                    }
                    EditMode.CREATE -> {
                        // In CREATE mode, any typed name, typed description or picked member
                        // counts as unsaved work; otherwise the screen simply finishes.
                        if ((dataBinding.forumName.text.toString().isNotEmpty()) || (dataBinding.description.text.toString().isNotEmpty()) || users.isNotEmpty()) {
                            showDiscardDialog()
                            true // handled
                        } else {
                            finish()
                            true // handled
                        }
                    }
                    EditMode.WRITE -> {
                        // Change check compares the trimmed name, then member count, then members
                        // pairwise in order. The size test runs first and || short-circuits, so
                        // users[index] is never read past its end. The same members in a different
                        // order still count as a change.
                        if (teamResult.teamModel.name != dataBinding.forumName.text.toString().trim()
                            || teamResult.userModels.size != users.size || teamResult.userModels.mapIndexed { index, userModel ->
                                userModel == users[index]
                            }.any { !it }) {
                            showDiscardDialog()
                            true // handled
                        } else {
                            onBackPressed()
                            true // handled
                        }
                    }
                }
            }
            R.id.save -> {
                when (mode) {
                    EditMode.CREATE -> {
                        createTeam()
                        true
                    }
                    EditMode.WRITE -> {
                        // The loaded teamModel is edited in place, so teamResult itself carries
                        // the new name, description, preferences and member ids.
                        val selectedUserIds = users.map { user -> user.identity }

                        val userPreferences = UserPreferencesModel()
                        // A checked switch means MUTED, for example checked gives MUTED and
                        // unchecked gives NORMAL.
                        userPreferences.conversationNotifications =
                                if (dataBinding.settings.notificationSwitch.isChecked) NotificationSetting.MUTED
                                else NotificationSetting.NORMAL

                        val forumModel = teamResult.teamModel
                        forumModel.name = dataBinding.forumName.text.toString()
                        // The safe call skips the description when the team has no public details.
                        forumModel.publicDetails?.tips = dataBinding.description.text.toString()
                        forumModel.userPreferences = userPreferences
                        forumModel.userIds.clear()
                        forumModel.userIds.addAll(selectedUserIds)

                        getEditForumViewModel().saveTeam(
                                teamResult.teamModel,
                                selectedUserIdsA as List<Long>,
                                selectedUserIdsB as List<Long>
                        )
                        true
                    }
                    else -> true
                }
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Builds a new discoverable, auto-accepting team from the form fields and the current user's
     * backend id, with empty added and removed lists, since every member is already in userIds.
     */
    fun createTeam() {
        val selectedUserIds = users.map { user -> user.identity }.toMutableList()
        selectedUserIds.add(preferences.value.userBackendId)

        val forumModel = TeamModel()
        val publicTeamDetailsModel = PublicTeamDetailsModel()
        publicTeamDetailsModel.tips = dataBinding.description.text.toString()

        forumModel.userIds.add(preferences.value.userBackendId)
        forumModel.name = dataBinding.forumName.text.toString()
        forumModel.publicDetails = publicTeamDetailsModel
        forumModel.userIds.addAll(selectedUserIds)
        forumModel.discoverable = true
        forumModel.autoAccept = true

        getEditForumViewModel().saveTeam(forumModel, emptyList(), emptyList())
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only picker results with this request code are handled; other codes fall through
            // with nothing done.
            1012 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selection = data?.getSerializableExtra("extraSelectedGroupMemberModels") as List<SelectedModels>

                    val addedIds = selectedUsersByFlag(selection, true)
                    val removedIds = selectedUsersByFlag(selection, false)

                    // Both id lists are taken from this result's added and removed members, before
                    // users changes below.
                    selectedUserIdsA = addedIds.map(UserModel::identity)

                    selectedUserIdsB = removedIds.map(UserModel::identity)

                    // Existing avatar views are cleared here, and updateShowAllVisibility redraws
                    // them from the updated users list.
                    dataBinding.forumUsers.removeAllViews()
                    users.addAll(addedIds)
                    // first throws NoSuchElementException when a removed member is not in users,
                    // so each removed member must already be listed.
                    removedIds.forEach { model ->
                        users.remove(users.first { it.identity == model.identity })
                    }

                    updateShowAllVisibility()
                }
            }
        }
    }

    /**
     * Confirming is handled by ForumDialogClickListener, while declining only closes the dialog
     * and leaves the screen open.
     */
    fun showDiscardDialog() {
        val builder : AlertDialog.Builder = AlertDialog.Builder(this, R.style.RedesignedDialogTheme)

        builder.setTitle(R.string.are_you_sure)
        builder.setMessage(R.string.edit_forum_safety_net_message)
        builder.setPositiveButton(R.string.yes, ForumDialogClickListener(this, 2))
        builder.setNegativeButton(R.string.no) { dialog , _ -> dialog.dismiss() }

        val dialog : AlertDialog = builder.create()
        dialog.show()
    }

    fun hideProgress() {
        dataBinding.progress.root.visibility = View.GONE
    }

    /**
     * numberOfAvatar must lie between 0 and users.size, or subList throws; every drawn avatar gets
     * its own click handler bound to that user.
     */
    fun showUserAvatars(numberOfAvatar: Int) {
        dataBinding.forumUsers.removeAllViews()
        users.subList(0, numberOfAvatar).forEach { userModel ->
                val forumUser = TeamUserView(this)
                forumUser.bindUser(userModel,themeProvider.value.settings.userAvatarRadius,imageLoader.value)
                dataBinding.forumUsers.addView(forumUser)
                forumUser.setOnClickListener(ForumUserClicks(11,this,userModel))
        }
    }

    /**
     * Up to three members are always shown in full with both toggle buttons hidden. With more, the
     * current show-all visibility decides the layout: if visible, three avatars are shown and it
     * stays visible; if not, every avatar is shown with show-less. For example, five members with
     * show-all visible give three avatars, and otherwise five.
     */
    fun updateShowAllVisibility() {
        when {
            users.size <= 3 -> {
                dataBinding.showLess.visibility = View.GONE
                dataBinding.showAllButton.visibility = View.GONE
                showUserAvatars(users.size)
            }
            users.size > 3 && (dataBinding.showAllButton.visibility == View.VISIBLE) -> {
                dataBinding.showLess.visibility = View.GONE
                dataBinding.showAllButton.visibility = View.VISIBLE
                showUserAvatars(3)
            }
            users.size > 3 && (dataBinding.showAllButton.visibility != View.VISIBLE) -> {
                dataBinding.showAllButton.visibility = View.GONE
                dataBinding.showLess.visibility = View.VISIBLE
                showUserAvatars(users.size)
            }
            else -> {
            }
        }
    }
}
