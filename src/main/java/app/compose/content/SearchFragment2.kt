/*
 * Lists search results for a screen that can be opened from many places, and the arguments flag
 * which place that was. It shares an activity-scoped PagerViewModel whose pagerState is observed
 * by SearchObserver2 kind 0, which runs the matching search. Each onResume builds a
 * SearchResultsAdapter that uses this fragment as the group, member and pager click listener, and
 * hands it the same selection lists this fragment holds. The click callbacks log analytics when
 * the secondary view model's query label is non-empty, then delegate to SearchActivity.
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
import app.databinding.RecyclerListBinding
import app.melvidor.SwitchingLambda
import app.pager2.GroupMemberUiModel
import app.pager2.PagerViewModel
import app.pager2.PagerViewModelProvider
import common.AppUtils
import app.pager2.SecondarySearchResultsViewModel
import app.pager2.SecondarySearchResultsViewModelProvider
import app.settings.ScopeProvider
import app.strings.StringProvider
import app.di3.get
import app.util3.CommonUtils
import app.viewmodel.ViewModelFactory
import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.search.view.SearchActivity
import com.ixtalia.search.view.SearchFragmentsCallbacks
import search.model.SearchResultTeamUIM
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity

class SearchFragment2 : Fragment(), TelneRixSink, ReplySink, TeamInfoSink {

    /**
     * SearchObserver2 and the click callbacks read this lazy, and the view model is built on first
     * access.
     */
    val viewModelLazy = lazy(
        SwitchingLambda(
            7,
            this,
            ViewModelFactory(AppUtils.component.secondarySearchResultsViewModelProvider as SecondarySearchResultsViewModelProvider),
            false
        ) as () -> SecondarySearchResultsViewModel
    )

    /**
     * The lookup in the Koin scope happens on first access in onResume, and the result is cast to
     * ScopeProvider there.
     */
    private val componentLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonUtils.getKoinScope(this)
            .get(null, ScopeProvider::class, null)
    }

    /**
     * Like componentLazy, it is resolved on first use and cast to StringProvider in onResume.
     */
    private val searchLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CommonUtils.getKoinScope(this)
            .get(null, StringProvider::class, null)
    }

    /**
     * All flags are false until onCreateView reads them, and SearchObserver2 checks them in a
     * fixed order to choose the search.
     */
    var isForumsEnabled = false
    var isAskAdviceEnabled = false
    var launchedFromMainSearch = false
    var launchedFromEditMembers = false
    var launchedFromSendToChats = false
    var launchedFromChatListTeam = false
    var launchedFromChatListDirect = false
    var launchedFromChatListAdvice = false
    var launchedFromChatListForums = false
    var launchedFromAssignPatients = false
    var launchedFromShareFiles = false
    var launchedFromPagers = false
    var launchedFromPagersOutbound = false
    /**
     * These exact list objects are passed to the adapter, so the setters below refill them in
     * place instead of replacing them.
     */
    private var pendingTeams: ArrayList<SearchResultTeamUIM> = arrayListOf()
    private var pendingMembers: ArrayList<GroupMemberUiModel> = arrayListOf()

    /** The search screen's member selection (SearchActivity.refreshSelection sets it). */
    var selectedMembers: MutableList<GroupMemberUiModel>
        get() = pendingMembers
        set(value) {
            // The copy is taken before clear so that assigning pendingMembers to itself keeps its
            // items; without it, clear would empty the source before addAll.
            val copy = ArrayList(value)
            pendingMembers.clear()
            pendingMembers.addAll(copy)
        }

    /** The search screen's team selection. */
    var selectedGroups: MutableList<SearchResultTeamUIM>
        get() = pendingTeams
        set(value) {
            // The same copy-then-refill is used here, so the adapter keeps seeing the current team
            // selection.
            val copy = ArrayList(value)
            pendingTeams.clear()
            pendingTeams.addAll(copy)
        }
    /**
     * It comes from the activity's ViewModelProvider in onCreateView, so every caller using that
     * activity gets the same instance.
     */
    lateinit var searchQueryViewModel: PagerViewModel

    lateinit var searchFragmentsCallbacks: SearchFragmentsCallbacks
    var resultsAdapter: SearchResultsAdapter? = null
    lateinit var viewBinding: RecyclerListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.current_user_outside_organisation_search_fragment, container, false)

        // Each flag falls back to false when the key is missing or there are no arguments.
        isForumsEnabled = arguments?.getBoolean("isForumsEnabled", false) ?: false
        isAskAdviceEnabled = arguments?.getBoolean("isAskAdviceEnabled", false) ?: false
        launchedFromMainSearch = arguments?.getBoolean("launchedFromMainSearch", false) ?: false
        launchedFromEditMembers = arguments?.getBoolean("launchedFromEditMembers", false) ?: false
        launchedFromSendToChats = arguments?.getBoolean("launchedFromSendToChats", false) ?: false
        launchedFromChatListTeam = arguments?.getBoolean("launchedFromChatListTeam", false) ?: false
        launchedFromChatListDirect = arguments?.getBoolean("launchedFromChatListDirect", false) ?: false
        launchedFromChatListAdvice = arguments?.getBoolean("launchedFromChatListAdvice", false) ?: false
        launchedFromChatListForums = arguments?.getBoolean("launchedFromChatListForums", false) ?: false
        launchedFromAssignPatients = arguments?.getBoolean("launchedFromAssignPatients", false) ?: false
        launchedFromShareFiles = arguments?.getBoolean("launchedFromShareFiles", false) ?: false
        launchedFromPagers = arguments?.getBoolean("launchedFromPagers", false) ?: false
        launchedFromPagersOutbound = arguments?.getBoolean("launchedFromPagersOutbound", false) ?: false

        searchQueryViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelFactory(AppUtils.component.pagerViewModelProvider as PagerViewModelProvider)
        ).get(PagerViewModel::class.java)

        // The fragment is attached by the time onCreateView runs, so context is set, but a host
        // that is not a SearchFragmentsCallbacks makes this throw.
        searchFragmentsCallbacks = context as SearchFragmentsCallbacks

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()

        // A new adapter is built on each resume. Multi-select is on only for edit members, send to
        // chats and share files, so for example launchedFromShareFiles alone gives multiSelect
        // true.
        resultsAdapter = SearchResultsAdapter(
            groupClickListener = this,
            memberClickListener = this,
            pagerClickListener = this,
            multiSelect = launchedFromEditMembers || launchedFromSendToChats || launchedFromShareFiles,
            selectedGroups = pendingTeams,
            selectedMembers = pendingMembers,
            showSelection = (componentLazy.value as ScopeProvider).searchSettings.showAllResults,
            resourceProvider = searchLazy.value as StringProvider,
            displayNameSettings = (componentLazy.value as ScopeProvider).searchHint
        )

        viewBinding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = resultsAdapter
        }

        // Clearing the observers first keeps resumes from stacking them. If pagerState already
        // holds a query, the new observer receives it at once and the search runs again.
        searchQueryViewModel.pagerState.removeObservers(viewLifecycleOwner)
        searchQueryViewModel.pagerState.observe(viewLifecycleOwner, SearchObserver2(this, 0))
    }

    override fun update(conversationId: Long, title: String) {
        viewModelLazy.value.apply {
            // The query holds a label that SearchObserver2 sets, such as "search_bar". An empty
            // label skips logging.
            if (query.isNotEmpty()) {
                (analytics as FirebaseAnalyticsEvents).logSearchResultPress(query, "direct_chat", "outside_organisation")
            }
        }

        val activity = searchFragmentsCallbacks as SearchActivity
        // Fails when the activity's navigator has not been injected yet
        activity.navigator
        Intent(activity, ChatDirectActivity::class.java).apply {
            // The conversation id goes in twice, as a string under CONVERSATION_ID and as a Long
            // under RECIPIENT_ID.
            putExtra("CONVERSATION_ID", conversationId.toString())
            putExtra("CONVERSATION_TITLE", title)
            putExtra("RECIPIENT_ID", conversationId)
        }.also {
            activity.startActivity(it)
        }
    }

    override fun notify(patientId: String?, age: String?, sex: String?, holderName: String) {
        (searchFragmentsCallbacks as SearchActivity).showClaimPagerDialog(patientId, age, sex, holderName)
    }

    override fun add(member: GroupMemberUiModel) {
        (searchFragmentsCallbacks as SearchActivity).removeMember(member)
    }

    override fun onStart(team: SearchResultTeamUIM) {
        (searchFragmentsCallbacks as SearchActivity).removeGroup(team)
    }

    override fun create(
        conversationId: Long,
        mimId: String,
        title: String,
        userIds: LongArray,
        isAdvice: Boolean,
        isForum: Boolean,
        hospitalName: String,
        publicData: PublicDataDM
    ) {
        // Advice takes precedence, so when isAdvice and isForum are both true the type is
        // "advice_chat".
        val chatType = when {
            isAdvice -> "advice_chat"
            isForum -> "forum_chat"
            else -> "team_chat"
        }

        viewModelLazy.value.apply {
            if (query.isNotEmpty()) {
                (analytics as FirebaseAnalyticsEvents).logSearchResultPress(query, chatType, "outside_organisation")
            }
        }

        (searchFragmentsCallbacks as SearchActivity).openTeamOrForum(
            chatId = conversationId,
            mimId = mimId,
            title = title,
            members = userIds,
            isPublic = isAdvice,
            isForum = isForum,
            hospitalName = hospitalName,
            publicData = publicData
        )
    }

    /**
     * Adds the team straight to the activity's group selection and then asks the activity to
     * refresh its selection.
     */
    override fun onError(team: SearchResultTeamUIM) {
        (searchFragmentsCallbacks as SearchActivity).run {
            selectedGroups.add(team)
            refreshSelection()
        }
    }

    override fun remove(member: GroupMemberUiModel) {
        (searchFragmentsCallbacks as SearchActivity).addMember(member)
    }
}
