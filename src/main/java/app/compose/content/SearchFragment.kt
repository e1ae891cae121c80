/*
 * Hosts one page of the search screen. It reads launch-mode flags from its arguments, builds a
 * results adapter on each resume, and listens for query changes through SearchObserver, which runs
 * the matching search and fills the list. Taps on results come back through the sink interfaces
 * and are passed on to the hosting SearchActivity. For chat openings, an analytics event is logged
 * first when the results view model holds a non-empty query label. Member and team selections live
 * in two lists that the adapter holds by reference, and the setters change those lists in place.
 * onResume relies on the binding, callbacks and query view model that onCreateView sets.
 */
package app.compose.content

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.telnerix.sink.TelneRixSink
import app.telnerix.sink.ReplySink
import app.telnerix.sink.SearchResultsAdapter
import app.telnerix.sink.TeamInfoSink
import app.analytics.FirebaseAnalyticsEvents
import common.AppUtils
import app.databinding.NoResultsListBinding
import app.melvidor.SwitchingLambda
import app.pager2.GroupMemberUiModel
import app.search.viewmodel.SearchQueryViewModel
import app.pager2.SearchResultsViewModel
import app.search.viewmodel.SearchStateProvider
import app.search.viewmodel.TeamStateProvider
import app.settings.ScopeProvider
import app.strings.StringProvider
import app.viewmodel.ViewModelFactory
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.search.view.SearchFragmentsCallbacks
import search.model.SearchResultTeamUIM
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity

class SearchFragment : Fragment(), TelneRixSink, ReplySink, TeamInfoSink {
    /**
     * Each new adapter in onResume receives this list as its selected members. Assigning a new
     * list to this field would leave the current adapter reading the old one.
     */
    var selectedItems = ArrayList<GroupMemberUiModel>()
    var selectedTeams = ArrayList<SearchResultTeamUIM>()

    /** The search screen's member selection (SearchActivity.refreshSelection sets it): selectedItems. */
    var selectedMembers: MutableList<GroupMemberUiModel>
        get() = selectedItems
        set(value) {
            // The copy comes first because value may be selectedItems itself. Clearing it before
            // addAll would then empty both, so a 3-member selection would end with 0 members.
            val copy = ArrayList(value)
            selectedItems.clear()
            selectedItems.addAll(copy)
        }

    /** The search screen's team selection: selectedTeams. */
    var selectedGroups: MutableList<SearchResultTeamUIM>
        get() = selectedTeams
        set(value) {
            // This uses the same copy-then-refill as selectedMembers, for the team list that the
            // adapter also holds.
            val copy = ArrayList(value)
            selectedTeams.clear()
            selectedTeams.addAll(copy)
        }
    var isForumsEnabled = false
    /**
     * onCreateView sets this from the host context. Each sink method casts it to SearchActivity,
     * so a host of another type throws ClassCastException on the first tap.
     */
    lateinit var searchFragmentsCallbacks: SearchFragmentsCallbacks
    var isAskAdviceEnabled = false
    var launchedFromMainSearch = false
    var launchedFromSendToChats = false
    var launchedFromChatListTeam = false
    var launchedFromAssignPatients = false
    var launchedFromChatListDirect = false
    var launchedFromChatListAdvice = false
    var launchedFromChatListForums = false
    var launchedFromAddEditMembers = false
    var launchedFromShareFiles = false
    var launchedFromPagers = false
    var launchedFromPagersOutbound = false
    lateinit var searchQueryViewModel: SearchQueryViewModel
    lateinit var viewBinding: NoResultsListBinding
    var resultsAdapter: SearchResultsAdapter? = null

    /**
     * The value is resolved on first access and then cached, so update, create and SearchObserver
     * all work on one SearchResultsViewModel instance.
     */
    val searchResultsViewModelLazy = lazy(
        SwitchingLambda(
            6,
            this,
            ViewModelFactory(AppUtils.component.searchStateProvider as SearchStateProvider),
            false
        )
    )
    /**
     * Index 0 makes SearchDependencyProvider resolve ScopeProvider and index 1 makes it resolve
     * StringProvider. A synchronized lazy resolves each one at most once, even though onResume
     * reads scopeProviderLazy twice.
     */
    val scopeProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SearchDependencyProvider(this, 0))
    val stringProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SearchDependencyProvider(this, 1))

    override fun update(recipientId: Long, title: String) {
        val searchResultsViewModel = searchResultsViewModelLazy.value as SearchResultsViewModel
        // SearchObserver sets this label only for the main search, direct, advice and forum modes.
        // Team, pager and other modes leave it empty, so no press is logged for them.
        if (searchResultsViewModel.query.length > 0) {
            (searchResultsViewModel.analytics as FirebaseAnalyticsEvents)
                .logSearchResultPress(searchResultsViewModel.query, "direct_chat", "inside_organisation")
        }
        val activity = searchFragmentsCallbacks as SearchActivity
        // Fails early when the activity's navigator has not been set up yet.
        activity.navigator
        // The recipient id is sent twice under separate keys: once as a string conversation id and
        // once as a Long recipient id.
        val intent = Intent(activity, ChatDirectActivity::class.java)
        intent.putExtra("CONVERSATION_ID", recipientId.toString())
        intent.putExtra("CONVERSATION_TITLE", title)
        intent.putExtra("RECIPIENT_ID", recipientId)
        activity.startActivity(intent)
    }

    override fun notify(first: String?, second: String?, third: String?, holderName: String) {
        (searchFragmentsCallbacks as SearchActivity).showClaimPagerDialog(first, second, third, holderName)
    }

    override fun add(leaveGroupRequest: GroupMemberUiModel) {
        (searchFragmentsCallbacks as SearchActivity).removeMember(leaveGroupRequest)
    }

    override fun onStart(team: SearchResultTeamUIM) {
        (searchFragmentsCallbacks as SearchActivity).removeGroup(team)
    }

    override fun create(
        conversationId: Long,
        mimId: String,
        title: String,
        memberIds: LongArray,
        isTelneRix: Boolean,
        isForumChat: Boolean,
        hospitalName: String,
        publicData: PublicDataDM
    ) {
        // The advice flag is checked first. When isTelneRix and isForumChat are both true, the
        // event is tagged advice_chat. When both are false, it is tagged team_chat.
        val chatType = if (isTelneRix)
            "advice_chat"
        else if (isForumChat)
            "forum_chat"
        else
            "team_chat"
        val searchResultsViewModel = searchResultsViewModelLazy.value as SearchResultsViewModel
        if (searchResultsViewModel.query.length > 0) {
            (searchResultsViewModel.analytics as FirebaseAnalyticsEvents)
                .logSearchResultPress(searchResultsViewModel.query, chatType, "inside_organisation")
        }
        (searchFragmentsCallbacks as SearchActivity)
            .openTeamOrForum(
                conversationId,
                mimId,
                title,
                memberIds,
                isTelneRix,
                isForumChat,
                hospitalName,
                publicData
            )
    }

    /**
     * The team is added before refreshSelection runs, so the refresh already sees it.
     */
    override fun onError(team: SearchResultTeamUIM) {
        (searchFragmentsCallbacks as SearchActivity)
            .apply {
                selectedGroups.add(team)
                refreshSelection()
            }
    }

    override fun remove(joinGroupRequest: GroupMemberUiModel) {
        (searchFragmentsCallbacks as SearchActivity)
            .apply {
                addMember(joinGroupRequest)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.current_user_organisation_search_fragment,
            container,
            false
        )

        // Without arguments, every flag falls back to false, and a missing key also yields false.
        // SearchObserver later picks the search from these flags.
        isForumsEnabled = arguments?.getBoolean("isForumsEnabled", false) ?: false
        isAskAdviceEnabled = arguments?.getBoolean("isAskAdviceEnabled", false) ?: false
        launchedFromMainSearch = arguments?.getBoolean("launchedFromMainSearch", false) ?: false
        launchedFromSendToChats = arguments?.getBoolean("launchedFromSendToChats", false) ?: false
        launchedFromChatListTeam = arguments?.getBoolean("launchedFromChatListTeam", false) ?: false
        launchedFromAssignPatients = arguments?.getBoolean("launchedFromAssignPatients", false) ?: false
        launchedFromChatListDirect = arguments?.getBoolean("launchedFromChatListDirect", false) ?: false
        launchedFromChatListAdvice = arguments?.getBoolean("launchedFromChatListAdvice", false) ?: false
        launchedFromChatListForums = arguments?.getBoolean("launchedFromChatListForums", false) ?: false
        launchedFromAddEditMembers = arguments?.getBoolean("launchedFromAddEditMembers", false) ?: false
        launchedFromShareFiles = arguments?.getBoolean("launchedFromShareFiles", false) ?: false
        launchedFromPagers = arguments?.getBoolean("launchedFromPagers", false) ?: false
        launchedFromPagersOutbound = arguments?.getBoolean("launchedFromPagersOutbound", false) ?: false

        // context is cast without a check, so a host that does not implement
        // SearchFragmentsCallbacks throws here.
        searchFragmentsCallbacks = (context as SearchFragmentsCallbacks)

        val activity = requireActivity()
        // The view model is scoped to the activity, so this fragment shares one
        // SearchQueryViewModel with anything else that requests it from the same activity. Its
        // searchQuery drives SearchObserver.
        searchQueryViewModel = ViewModelProvider(
            activity,
            ViewModelFactory(AppUtils.component.teamStateProvider as TeamStateProvider)
        )[SearchQueryViewModel::class.java]
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // A new adapter is built on every resume, so the settings are read again. It is handed the
        // same selection list objects that this fragment's setters change. Multi-select is on only
        // for add/edit members, send-to-chats and share-files launches.
        resultsAdapter = (SearchResultsAdapter(
            groupClickListener = this,
            memberClickListener = this,
            pagerClickListener = this,
            multiSelect = launchedFromAddEditMembers
                    || launchedFromSendToChats
                    || launchedFromShareFiles,
            selectedMembers = selectedItems,
            selectedGroups = selectedTeams,
            showSelection = (scopeProviderLazy.value as ScopeProvider).searchSettings.showAllResults,
            resourceProvider = stringProviderLazy.value as StringProvider,
            displayNameSettings = (scopeProviderLazy.value as ScopeProvider).searchHint
        ))
        with(viewBinding.recyclerView) {
            setHasFixedSize(false)
            setAdapter(resultsAdapter)
        }

        // Clearing first stops observers from piling up when onResume runs again on the same view.
        // LiveData then delivers the current query to the new observer at once if a value is
        // already set.
        searchQueryViewModel.searchQuery.removeObservers(viewLifecycleOwner)
        searchQueryViewModel.searchQuery.observe(
            viewLifecycleOwner,
            SearchObserver(this, 0)
        )

    }
}
