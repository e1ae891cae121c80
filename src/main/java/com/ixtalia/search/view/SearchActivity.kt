/*
 * Runs a tabbed search screen whose behaviour is set by boolean launch flags read from the
 * starting intent on each resume. onResume reads those flags and the preselected members. It then
 * sets the toolbar buttons, the starting tab, the tab pager and a debounced search that feeds
 * PagerViewModel, whose navigation events open a pager's details or a claim dialog. The activity
 * owns the selection lists: addMember, removeMember and removeGroup change them, and
 * refreshSelection pushes them into whichever fragments are registered. The companion factories
 * copy the flags into fragment arguments and register each fragment here, so they carry correct
 * values only after onResume has read the intent.
 */
package com.ixtalia.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.pagers.view.PagerInfo
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.search.view.model.GroupMemberUIM
import com.ixtalia.search.view.model.PagerComponent
import app.pager2.PagerViewModel
import app.viewmodel.ViewModelFactory
import app.database.DependencyProvider
import app.settings.ScopeProvider
import app.util.ActivityHelper
import app.databinding.MainActivityBinding
import remoteconfig.RemoteConfigurationModel
import common.ComponentHolder
import scope.DefaultScopeProvider as FeatureSettings
import branch.config.ConfigWrapper
import app.chat.ui.ChatNavigator
import search.ChatsViewModel
import app.compose.content.ConfirmDialogClickListener
import app.compose.content.GroupMembersFragment
import search.MembersSearchFragment
import app.compose.content.SearchFragment
import app.tabs.TabSelectionSync
import app.search.tabs.SearchTabsAdapter
import search.model.SearchResultTeamUIM
import uk.co.lanridor.R
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.publicteamdetails.PublicTeamDetailsActivity
import utils.StringUtils
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Besides hosting search, it implements ChatsViewModel. Its two overrides route a chosen team,
 * forum or pager to the next screen.
 */
class SearchActivity : AppCompatActivity(), ChatsViewModel {

    /**
     * Built when the activity object is constructed, before onCreate, so ComponentHolder.component
     * must already exist and its dependencies must be a PagerComponent or the cast throws.
     */
    private val factory = ViewModelFactory(ComponentHolder.component.dependencies as PagerComponent)

    /**
     * ViewModelProvider keys the instance to this activity, so the same PagerViewModel comes back
     * after a configuration change; lazy defers creation until first use in onResume.
     */
    val viewModel: PagerViewModel by lazy {
        ViewModelProvider(this, factory).get(PagerViewModel::class.java)
    }

    private val preferences: UserPreferences by lazy {
        DependencyProvider.provideUserPreferences()
    }

    /**
     * Resolved on first use; onResume casts it to the settings type to decide whether one tab is
     * dropped.
     */
    private val component: ScopeProvider by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ScopeProvider.get(this)
    }

    /**
     * Read from the intent in onResume, then passed to the fragment factories and to team
     * creation.
     */
    private var isForumsEnabled = false

    private var isAskAdviceEnabled = false

    lateinit var navigator: ChatNavigator

    private lateinit var remoteConfigurationModel: RemoteConfigurationModel

    /**
     * Public so other classes can read the launch mode; like every other flag here it stays false
     * until onResume reads the intent.
     */
    var launchedFromMainSearch = false

    private var launchedFromSendToChats = false

    private var launchedFromChatListTeam = false

    private var launchedFromChatListDirect = false

    private var launchedFromChatListAdvice = false

    var launchedFromChatListForums = false

    private var launchedFromAssignPatients = false

    var launchedFromEditMembers = false

    private var launchedFromShareFiles = false

    var launchedFromPagers = false

    private var launchedFromPagersOutbound = false

    lateinit var viewBinding: MainActivityBinding

    private lateinit var pagerAdapter: SearchTabsAdapter

    /**
     * Assigned from outside this class; when non-null, refreshSelection gives it the live
     * selectedMembers list rather than a copy.
     */
    var groupMembersFragment: GroupMembersFragment? = null

    /**
     * Every member passed to addMember or removeMember is appended, with no de-duplication, unlike
     * selectedMembers.
     */
    val addedMembers = ArrayList<GroupMemberUIM>()

    /**
     * Replaced on every resume by the intent's groupMembers list, so changes made before a pause
     * give way to that list.
     */
    var selectedMembers: MutableList<GroupMemberUIM> = ArrayList()

    /**
     * Groups chosen alongside members; finishWithSelection returns them after the members.
     */
    val selectedGroups = ArrayList<SearchResultTeamUIM>()

    /**
     * Set by createMembersSearchFragment; only the last instance created is kept and refreshed.
     */
    private var membersSearchFragment: MembersSearchFragment? = null

    private var searchFragment: SearchFragment? = null

    /**
     * Only the default is set here; onResume recomputes it from the launch flags.
     */
    var currentTab: Int = 2

    /**
     * -1 until onResume loads it from preferences; openTeamOrForum looks it up among a chat's
     * member ids.
     */
    var userBackendId: Long = -1

    /** The search field's debounced subscription: made on resume, disposed when the screen pauses. */
    private var textChangesSubscription: io.reactivex.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only inflation and binding happen here; everything else is configured in onResume, so it
        // is redone each time the screen returns.
        viewBinding = DataBindingUtil.setContentView(this, R.layout.search_activity)
        viewBinding.setViewModel(ConfigWrapper(this))
    }

    /**
     * Pairs with the subscription made in every onResume, so returning to the screen never leaves
     * two debounced searches running.
     */
    override fun onPause() {
        textChangesSubscription?.dispose()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow, enabled in onResume, just closes the screen with no result
            // set.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        val intent = intent
        // Every flag is reread on each resume; an absent extra reads as false.
        launchedFromMainSearch = intent.getBooleanExtra("launchedFromMainSearch", false)
        launchedFromChatListTeam = intent.getBooleanExtra("launchedFromChatListTeam", false)
        launchedFromChatListDirect = intent.getBooleanExtra("launchedFromChatListDirect", false)
        launchedFromChatListAdvice = intent.getBooleanExtra("launchedFromChatListAdvice", false)
        launchedFromChatListForums = intent.getBooleanExtra("launchedFromChatListForums", false)
        launchedFromSendToChats = intent.getBooleanExtra("launchedFromSendToChats", false)
        launchedFromAssignPatients = intent.getBooleanExtra("launchedFromAssignPatients", false)
        launchedFromEditMembers = intent.getBooleanExtra("launchedFromEditMembersInGroup", false)
        launchedFromShareFiles = intent.getBooleanExtra("launchedFromShareFiles", false)
        launchedFromPagers = intent.getBooleanExtra("launchedFromPagers", false)
        launchedFromPagersOutbound = intent.getBooleanExtra("launchedFromPagersOutBound", false)
        isAskAdviceEnabled = intent.getBooleanExtra("isAskAdviceEnabled", false)
        // The intent must carry a groupMembers list, because a missing extra casts null to a
        // non-null list and throws. getStartIntent passes an empty one.
        selectedMembers = intent.getSerializableExtra("groupMembers") as MutableList<GroupMemberUIM>

        isForumsEnabled = intent.getBooleanExtra("isForumsEnabled", false)

        userBackendId = preferences.userBackendId.toLong()

        viewModel.query.i(viewBinding.editText.text.toString())

        // Events arrive only while this activity is at least started.
        // Observed once: a later resume adds no second observer and replays no old event.
        if (!viewModel.events.hasObservers())
        viewModel.events.observe(this) {
            when (it) {
                is PagerNavigationState.OpenPagerInfo -> {
                    val intent = Intent(this, PagerInfo::class.java)
                    intent.putExtra("pagerUUID", it.uuid)
                    intent.putExtra("pagerName", it.name)
                    intent.putExtra("pagerHolderName", it.holderName)
                    intent.putExtra("pagerDescription", it.description)
                    startActivity(intent)
                }
                is PagerNavigationState.ShowClaimPagerDialog -> showClaimPagerDialog(it.uuid, it.name, it.description, it.holderName)
            }
        }

        // The view model's navigator must be a ChatNavigator; openTeamOrForum relies on it being
        // set here first.
        navigator = viewModel.navigator as ChatNavigator

        // Loaded on each resume; below, only isCreatePagersEnabled is read, to decide whether the
        // create icon shows in pagers mode.
        remoteConfigurationModel = viewModel.loadRemoteConfigurationUseCase.execute()

        setSupportActionBar(viewBinding.toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        val navigationIcon = viewBinding.toolbar.navigationIcon
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(getColor(R.color.ixtalia_teal_A700), PorterDuff.Mode.SRC_ATOP)
        }

        // The first matching flag wins and only that button is shown; with both
        // launchedFromSendToChats and launchedFromShareFiles set, only create appears. Only the
        // final branch hides every button; the others leave the remaining buttons as the layout
        // declares them.
        if (launchedFromSendToChats) {
            viewBinding.create.visibility = View.VISIBLE
        } else if (launchedFromChatListForums) {
            viewBinding.icon.visibility = View.VISIBLE
        } else if (launchedFromEditMembers) {
            viewBinding.save.visibility = View.VISIBLE
        } else if (launchedFromShareFiles) {
            viewBinding.share.visibility = View.VISIBLE
        } else if (launchedFromPagers){
            if (remoteConfigurationModel.isCreatePagersEnabled){
                viewBinding.icon.visibility = View.VISIBLE
            } else {
                viewBinding.icon.visibility = View.GONE
            }
        } else {
            viewBinding.icon.visibility = View.GONE
            viewBinding.send.visibility = View.GONE
            viewBinding.save.visibility = View.GONE
            viewBinding.create.visibility = View.GONE
            viewBinding.share.visibility = View.GONE
        }

        // Waits the platform's long animation time before showing the keyboard, so it opens once
        // the screen's entry animation has had time to run.
        Handler().postDelayed({
            StringUtils.showKeyboard(viewBinding.editText)
        }, resources.getInteger(android.R.integer.config_longAnimTime).toLong())

        // Worked values: edit members or main search give 3, either pagers mode gives 1, and
        // anything else gives 2. With the tab setting off, 3 becomes 2 and 2 becomes 1, while 1
        // stays 1 because the decrement needs a value above 1.
        currentTab = when {
            launchedFromEditMembers || launchedFromMainSearch -> {
                3
            }
            launchedFromPagers || launchedFromPagersOutbound -> {
                1
            }
            else -> {
                2
            }
        }

        // Without this setting one tab fewer is shown
        val settingsState = component as FeatureSettings
        if (!settingsState.isTabEnabled) {
            if (currentTab > 1) {
                currentTab--
            }
        }

        // Set adapter on TabLayout ViewPager
        pagerAdapter = SearchTabsAdapter(this, supportFragmentManager)

        with(viewBinding) {
            with(viewPager) {
                // Both pagers modes hide the tab strip; the pager itself is still wired up in the
                // same way below.
                if (launchedFromPagers || launchedFromPagersOutbound){
                    tabLayout.visibility = View.GONE
                }
                adapter = pagerAdapter
                // Keeps up to two pages on each side of the visible one alive, so their fragments
                // are not destroyed and recreated while the user swipes between tabs.
                offscreenPageLimit = 2
                tabLayout.setupWithViewPager(this)
                // Keeps the tab indicator following swipes, added on top of the wiring
                // setupWithViewPager already does.
                addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
            }
            tabLayout.addOnTabSelectedListener(TabSelectionSync(viewBinding))
        }

        // textChanges emits the field's current text as soon as it subscribes, so each resume
        // triggers one search for that text. Debounce emits only after 1000 ms without a change:
        // typing "ann" quickly yields a single search for "ann" a second after the last key.
        // Debounce delivers on a background scheduler, hence runOnUiThread for the view and view
        // model calls.
        textChangesSubscription = RxTextView.textChanges(viewBinding.editText)
            .debounce(1000, TimeUnit.MILLISECONDS)
            .map { s ->
                runOnUiThread {
                    updateClearButton()
                    viewModel.search(s.toString())
                }
            }
            .subscribe()

        // The create icon: a new forum, or a new pager (then search closes).
        viewBinding.icon.setOnClickListener(app.compose.content.SearchActivityClickListener(this, 1))
        // Save (shown only when editing a group's members) returns the members added and removed
        // here (SearchActivityClickListener mode 2); share returns the current selection.
        viewBinding.save.setOnClickListener(app.compose.content.SearchActivityClickListener(this, 2))
        viewBinding.send.setOnClickListener {
        }
        // Opens team creation, passing on whether forums are enabled, as read from the intent.
        viewBinding.create.setOnClickListener { ActivityHelper.startCreateTeamActivity(this@SearchActivity, isForumsEnabled) }
        viewBinding.share.setOnClickListener {
            finishWithSelection()
        }
    }

    /**
     * Duplicate ids are kept out of selectedMembers: adding id 5 twice leaves one entry there, but
     * addedMembers receives the member on both calls. refreshSelection then updates every
     * registered fragment.
     */
    fun addMember(member: GroupMemberUIM) {
        if (!selectedMembers.map { it.id }.contains(member.id)) {
            selectedMembers.add(member)
        }
        addedMembers.add(member)
        refreshSelection()
    }

    /**
     * Members come first, then groups, in one list under extraSelectedGroupMemberModels, so the
     * caller must tell them apart by type.
     */
    fun finishWithSelection() {
        val resultIntent = Intent()
        val objects = ArrayList<Any>()
        objects.addAll(selectedMembers)
        objects.addAll(selectedGroups)
        resultIntent.putExtra("extraSelectedGroupMemberModels", objects.toList() as Serializable)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * For public teams, if userBackendId appears in members the chat opens and search closes;
     * otherwise the public team details screen opens and search stays. For example, id 42 with
     * members [7, 42] gives index 1 and opens the chat.
     */
    override fun openTeamOrForum(
        chatId: Long,
        mimId: String,
        title: String,
        members: LongArray,
        isPublic: Boolean,
        isForum: Boolean,
        hospitalName: String,
        publicData: PublicDataDM
    ) {
        if (isPublic) {
            val pos = members.indexOf(userBackendId)

            if (pos >= 0) {
                navigator.startChatTeam(this, chatId, mimId, title, members)
                finish()
            } else {
                val intent = Intent(this, PublicTeamDetailsActivity::class.java)
                intent.putExtra("EXTRA_TEAM_ID", chatId)
                intent.putExtra("EXTRA_TEAM_NAME", title)
                intent.putExtra("EXTRA_TEAM_HOSPITAL_NAME", hospitalName)
                intent.putExtra("EXTRA_TEAM_PUBLIC_DATA", publicData)
                startActivity(intent)
            }
        } else {
            // Private forums use the same membership test. Non-members get the forum read-only,
            // and FLAG_ACTIVITY_NO_HISTORY drops that screen from the back stack once it is left.
            if (isForum) {
                val pos = members.indexOf(userBackendId)
                if (pos >= 0) {
                    navigator.startChatForum(this, chatId, mimId, title, members)
                    finish()
                } else {
                    val intent = Intent(this, EditForumActivity::class.java)
                    intent.putExtra("FORUM_ID", chatId)
                    intent.putExtra("FORUM_STATE", "READ_ONLY")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    startActivity(intent)
                }
            } else {
                // Private teams open without a membership check and, unlike the other chat paths,
                // leave search open.
                navigator.startChatTeam(this, chatId, mimId, title, members)
            }
        }
    }

    /**
     * Outbound pagers mode skips the dialog: it opens the pager's details and closes search.
     * Otherwise the keyboard is hidden before the dialog is shown, and confirming hands the uuid,
     * or an empty string when it is null, to ConfirmDialogClickListener.
     */
    override fun showClaimPagerDialog(
        pagerUUID: String?,
        name: String?,
        description: String?,
        holderName: String
    ) {
        if (launchedFromPagersOutbound) {
            val intent = Intent(this, PagerInfo::class.java)
            intent.putExtra("pagerUUID", pagerUUID)
            intent.putExtra("pagerName", name)
            intent.putExtra("pagerHolderName", holderName)
            intent.putExtra("pagerDescription", description)
            startActivity(intent)
            finish()
        } else {
            val editText = viewBinding.editText
            StringUtils.hideKeyboard(editText)
            val builder = AlertDialog.Builder(this, R.style.RedesignedDialogTheme)
            builder.setTitle(R.string.claim_pager_title)
                .setMessage(R.string.claim_pager_message)
                .setPositiveButton(R.string.claim, ConfirmDialogClickListener(this, pagerUUID.orEmpty()))
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Called after each debounced change; whitespace-only text such as "  " trims to empty and
     * hides the clear button.
     */
    fun updateClearButton() {
        viewBinding.clear.visibility =
            if (viewBinding.editText.text.toString().trim().isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Matches by id rather than equality and removes only the first match; an unknown id changes
     * nothing but still refreshes the fragments.
     */
    fun removeGroup(team: SearchResultTeamUIM) {
        if (selectedGroups.map { it.id }.contains(team.id)) {
            selectedGroups.remove(selectedGroups.first { it.id == team.id })
        }
        refreshSelection()
    }

    /**
     * Removes by id as removeGroup does; the member is also appended to addedMembers, as addMember
     * does.
     */
    fun removeMember(member: GroupMemberUIM) {
        if (selectedMembers.map { it.id }.contains(member.id)) {
            selectedMembers.remove(selectedMembers.first { it.id == member.id })
        }
        addedMembers.add(member)
        refreshSelection()
    }

    /**
     * groupMembersFragment gets the live selectedMembers list; when it is empty it shows its empty
     * state instead of redrawing. The two search fragments get fresh copies on each call, shared
     * with their adapters, so changes they make to those copies do not reach the activity's lists.
     */
    fun refreshSelection() {
        groupMembersFragment?.let {
            it.members = selectedMembers
            if (selectedMembers.isEmpty()) {
                it.showEmptyState()
            } else {
                it.membersAdapter.notifyDataSetChanged()
            }
        }
        membersSearchFragment?.let {
            it.selectedMembers = selectedMembers.toMutableList()
            val groups = selectedGroups.toMutableList()
            it.selectedGroups = groups
            it.resultsAdapter?.let { adapter ->
                adapter.selectedMembers = it.selectedMembers
                adapter.selectedGroups = groups
            }
            it.resultsAdapter?.notifyDataSetChanged()
        }
        searchFragment?.let {
            it.selectedMembers = selectedMembers.toMutableList()
            val groups = selectedGroups.toMutableList()
            it.selectedGroups = groups
            it.resultsAdapter?.let { adapter ->
                adapter.selectedMembers = it.selectedMembers
                adapter.selectedGroups = groups
            }
            it.resultsAdapter?.notifyDataSetChanged()
        }
    }

    companion object {

        /** The class's Compose stability flags (stable: 0), as ClickHandler2 reads them. */
        const val state = 0

        /**
         * Opens search from the pagers screen: manager mode assigns a pager (tab 1 with the create
         * button), and without pagers it pages a person (the outbound mode). No members are
         * preselected.
         */
        @JvmStatic
        fun getStartIntent(context: Context, isManager: Boolean = false, includePagers: Boolean = true): Intent =
            Intent(context, SearchActivity::class.java)
                .putExtra("launchedFromPagers", isManager)
                .putExtra("launchedFromPagersOutBound", !includePagers)
                .putExtra("groupMembers", ArrayList<GroupMemberUIM>())

        /**
         * Copies every flag into the fragment's arguments and registers the fragment so
         * refreshSelection can reach it; call it after onResume has read the intent. Here the
         * edit-members flag goes under launchedFromAddEditMembers, while
         * createMembersSearchFragment uses launchedFromEditMembers.
         */
        @JvmStatic
        fun createSearchFragment(activity: SearchActivity): SearchFragment {
            val searchFragment = SearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("isForumsEnabled", activity.isForumsEnabled)
            bundle.putBoolean("isAskAdviceEnabled", activity.isAskAdviceEnabled)
            bundle.putBoolean("launchedFromMainSearch", activity.launchedFromMainSearch)
            bundle.putBoolean("launchedFromSendToChats", activity.launchedFromSendToChats)
            bundle.putBoolean("launchedFromChatListTeam", activity.launchedFromChatListTeam)
            bundle.putBoolean("launchedFromAssignPatients", activity.launchedFromAssignPatients)
            bundle.putBoolean("launchedFromChatListDirect", activity.launchedFromChatListDirect)
            bundle.putBoolean("launchedFromChatListAdvice", activity.launchedFromChatListAdvice)
            bundle.putBoolean("launchedFromChatListForums", activity.launchedFromChatListForums)
            bundle.putBoolean("launchedFromAddEditMembers", activity.launchedFromEditMembers)
            bundle.putBoolean("launchedFromShareFiles", activity.launchedFromShareFiles)
            bundle.putBoolean("launchedFromPagers", activity.launchedFromPagers)
            bundle.putBoolean("launchedFromPagersOutbound", activity.launchedFromPagersOutbound)
            searchFragment.arguments = bundle
            activity.searchFragment = searchFragment
            return searchFragment
        }

        /**
         * Same pattern as createSearchFragment. Registering replaces any earlier
         * MembersSearchFragment, which refreshSelection then no longer updates.
         */
        @JvmStatic
        fun createMembersSearchFragment(activity: SearchActivity): MembersSearchFragment {
            val membersFragment = MembersSearchFragment()
            val bundle = Bundle()
            bundle.putBoolean("isForumsEnabled", activity.isForumsEnabled)
            bundle.putBoolean("isAskAdviceEnabled", activity.isAskAdviceEnabled)
            bundle.putBoolean("launchedFromMainSearch", activity.launchedFromMainSearch)
            bundle.putBoolean("launchedFromEditMembers", activity.launchedFromEditMembers)
            bundle.putBoolean("launchedFromSendToChats", activity.launchedFromSendToChats)
            bundle.putBoolean("launchedFromChatListTeam", activity.launchedFromChatListTeam)
            bundle.putBoolean("launchedFromChatListDirect", activity.launchedFromChatListDirect)
            bundle.putBoolean("launchedFromChatListAdvice", activity.launchedFromChatListAdvice)
            bundle.putBoolean("launchedFromChatListForums", activity.launchedFromChatListForums)
            bundle.putBoolean("launchedFromAssignPatients", activity.launchedFromAssignPatients)
            bundle.putBoolean("launchedFromShareFiles", activity.launchedFromShareFiles)
            bundle.putBoolean("launchedFromPagers", activity.launchedFromPagers)
            bundle.putBoolean("launchedFromPagersOutbound", activity.launchedFromPagersOutbound)
            membersFragment.arguments = bundle
            activity.membersSearchFragment = membersFragment
            return membersFragment
        }
    }
}
