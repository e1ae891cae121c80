/*
 * Builds the chats screen from one inflated layout: a tabbed pager, a chat list and a compose
 * area, with list item actions, clicks and view model streams wired to fragment callbacks.
 * Collaborators are built lazily and cast on each read, while the view model is created once on
 * first access. onCreateView must run before the helpers that touch views, because it sets
 * viewBinding; it then registers the view model observers and starts the view model, in that
 * order. Results from launched screens come back through onActivityResult, which routes them by
 * request and result code. A connectivity receiver is active only between onStart and onStop.
 */
package app.chats

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.t0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.ItemAdapter
import app.threading.BackgroundSchedulers
import bindings.FragmentChatsListBinding
import app.chat.direct.ChatNavigator
import com.ixtalia.preferences.Preferences
import compat.SerializableReader
import common.ComponentHolder
import composition.CompositionStrategies
import config.RemoteConfig
import app.home.conversations.MultiTypeListAdapter
import injection.InstanceLoader
import itemactions.ChatItemActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launching.ActivityLauncher
import app.binding.BindingInflater
import app.ui.listeners.FocusChangeListener
import logging.ErrorLogger
import mainthread.MainThreadSchedulers
import names.NameFormatter
import network.NetworkChangeReceiver
import profilecheck.ProfileCompleteness
import recycler.AdapterBase
import recycler.MediatorDataObserver
import rxutils.SchedulerExtensions
import search.SearchLauncher
import session.UserSession
import settings.UserSettings
import snackbars.SnackbarFactory
import streamops.FilteredStream
import subscribers.CallbackSubscriber
import tabs.TabPageCallback
import app.tabs.TabSelectionSync
import tabtitles.TabTitleStrategy
import tasks.InboxTask
import teamnav.TeamNavigator
import app.options.TutorialScreen as Tutorial
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity
import uk.co.lanridor.screen.publicteamdetails.PublicTeamDetailsActivity
import app.whatsnew.WhatsNewPage as WhatsNewScreenType

class ChatsListFragment : Fragment() {

    /**
     * Set in onCreateView and released in onDetach; it stays null until the view has been created.
     */
    var errorHelper: ErrorHelper? = null
    /**
     * Assigned in onCreateView; onActivityResult refreshes it through a null-checked call, so a
     * result that arrives before the view exists skips the refresh.
     */
    var chatListAdapter: ItemAdapter? = null
    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException, so
     * setListVisible, setTeamFilter and showAdviceAcceptedSnackbar may only run once the view
     * exists.
     */
    lateinit var viewBinding: FragmentChatsListBinding

    /**
     * Each of these collaborators is built on the first read of value, under the lazy's lock, so
     * concurrent first reads share one instance.
     */
    val analytics: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceLoader(11, this, FragmentContextProvider(this, 0)))
    val feature: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceLoader(12, this, FragmentContextProvider(this, 1)))
    val changeTabInterface: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceLoader(13, this, FragmentContextProvider(this, 2)))
    val chatNavigator: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceLoader(14, this, FragmentContextProvider(this, 3)))
    val teamNavigator: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceLoader(15, this, FragmentContextProvider(this, 4)))
    val connectivityNotifier: Lazy<Any> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceLoader(16, this, FragmentContextProvider(this, 5)))
    /**
     * Unlike the lazy fields, this is read eagerly at construction; dismissTutorial calls
     * current() on each dismissal, so the forum flag is checked at that moment.
     */
    val remoteConfig: RemoteConfig = ComponentHolder.component.remoteConfig()
    val userSettings: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatsFragmentProvider(this, 0))
    val nameFormatter: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChatsFragmentProvider(this, 1))
    /**
     * Created on first access without synchronization, so it must only be touched from one thread;
     * every lifecycle method reaches it through inboxViewModel().
     */
    val viewModel: InboxViewModel by
        lazy(LazyThreadSafetyMode.NONE) { InstanceLoader(17, this, ChatsFragmentProvider(this, 2))() as InboxViewModel }

    /**
     * One receiver per fragment instance, registered in onStart and unregistered in onStop.
     */
    val connectivityReceiver = NetworkChangeReceiver(ChatsFragmentCallback(this, 8))

    /**
     * Attached to the pager in onCreateView, and told its page count once the tabs are linked.
     */
    val pagerAdapter = MultiTypeListAdapter(ChatsFragmentFunction(this, 4))

    /**
     * Backing list handed to the ItemAdapter that onCreateView creates.
     */
    val chatItems = ArrayList<Any?>()

    /**
     * Holds the live change subscription from startViewModel so a later start can dispose it
     * before subscribing again.
     */
    private var changeSubscriber: CallbackSubscriber? = null

    companion object {

        /**
         * Used as the tag for the snackbar shown after advice is accepted.
         */
        @JvmField
        val TAG: String? = ChatsListFragment::class.simpleName
    }

    /**
     * Callers that need session fields cast the result further to UserSession.
     */
    fun currentUserSettings(): UserSettings = userSettings.value as UserSettings

    /** The team navigator: its context opens the team chat and the new team screens. */
    val teamChatNavigator: TeamNavigator get() = teamNavigator.value as TeamNavigator

    /**
     * Reads the same lazy instance as teamChatNavigator.
     */
    val editTeamNavigator: TeamNavigator get() = teamNavigator.value as TeamNavigator

    /** Opens an advice conversation (the advice chat screen). */
    val navigation: advicenav.AdviceNavigator
        get() = advicenav.AdviceNavigator(requireContext(), routing.Router(requireActivity()))

    fun inboxViewModel(): InboxViewModel = viewModel

    /**
     * Logs a dismissal event for the four chat tutorials (others log nothing), marks the tutorial
     * seen, then stores which chat tutorial should be offered next.
     */
    fun dismissTutorial(tutorial: Tutorial) {
        val tracker = inboxViewModel().tracker
        when (tutorial) {
            Tutorial.TEAM -> tracker.logEvent("feature_tutorial_team", "Dismissed Team Feature Tutorial")
            Tutorial.DIRECT -> tracker.logEvent("feature_tutorial_direct", "Dismissed Direct Feature Tutorial")
            Tutorial.FORUM -> tracker.logEvent("feature_tutorial_forum", "Dismissed Forum Feature Tutorial")
            Tutorial.ADVICE -> tracker.logEvent("feature_tutorial_advice", "Dismissed Advice Feature Tutorial")
            else -> Unit
        }
        // The tutorial is marked seen before the unseen set is computed, so the one just dismissed
        // is never chosen again.
        val preferences = Preferences.INSTANCE
        preferences.setTutorialSeen(tutorial)
        // When forums are disabled, FORUM is removed from the candidates and can never be picked
        // next.
        val available = if (remoteConfig.current().forumsEnabled) {
            Tutorial.chatTutorials
        } else {
            Tutorial.chatTutorials - Tutorial.FORUM
        }
        // Example: with forums off and TEAM and DIRECT already seen, unseen keeps only ADVICE if
        // chatTutorials holds it, so ADVICE is stored; with nothing left, NONE is stored.
        val unseen = available - preferences.seenTutorials
        // the next tutorial follows the fixed order team, direct, forum, advice
        val next = unseen.firstOrNull { it == Tutorial.TEAM }
            ?: unseen.firstOrNull { it == Tutorial.DIRECT }
            ?: unseen.firstOrNull { it == Tutorial.FORUM }
            ?: unseen.firstOrNull { it == Tutorial.ADVICE }
            ?: Tutorial.NONE
        preferences.setNextChatTutorial(next)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden list and header take no layout space.
     */
    fun setListVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        viewBinding.recyclerView.visibility = visibility
        viewBinding.listHeader.visibility = visibility
    }

    /**
     * Needs viewBinding, so it can only be shown after onCreateView.
     */
    fun showAdviceAcceptedSnackbar() {
        val root = viewBinding.container
        val message = getString(R.string.advice_accept_snackbar)
        SnackbarFactory.create(TAG, root, message, R.color.ixtalia_teal_A700).show()
    }

    /** Shows or hides the chat list (the content under the tabs). */
    fun setContentVisible(visible: Boolean) = setListVisible(visible)

    /** Shows the user's availability on the availability switch: its label and whether it is on. */
    fun showAvailabilityStatus(labelRes: Int, available: Boolean) = setTeamFilter(labelRes, available)

    /** The NPS survey, shown when the user marks themselves available again. */
    val wootricViewer: uk.co.lanridor.data.source.nps.WootricViewer
        get() = uk.co.lanridor.data.source.nps.WootricViewer(requireContext(), userSettings.value)

    /**
     * Sets the label from a string resource id and the switch's checked state in one step.
     */
    fun setTeamFilter(labelRes: Int, checked: Boolean) {
        val binding = viewBinding
        binding.switchLabel.setText(labelRes)
        binding.switchView.isChecked = checked
    }

    /**
     * Inflates the layout, wires the error helper, tabs, list, listeners and compose content, then
     * observes and starts the view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BindingInflater.inflate(
            inflater, R.layout.fragment_chats_list, container, false
        ) as FragmentChatsListBinding
        viewBinding = BindingInflater.inflate(
            layoutInflater, R.layout.fragment_chats_list, null, false
        ) as FragmentChatsListBinding
        // The error helper is bound to the root container and gets its own fragment callback.
        errorHelper = ErrorHelper(requireActivity(), viewBinding.container, ChatsFragmentCallback(this, 0))

        val pagerBinding = viewBinding
        val pager = pagerBinding.pager
        val adapter = pagerAdapter
        // The adapter must be set before linking tabs, because the attach steps below throw if the
        // pager has no adapter.
        pager.adapter = adapter
        val tabLayout = pagerBinding.tabLayout
        // links the tabs with the pager
        val mediator = t0_2(tabLayout, pager, TabTitleStrategy(12))
        // Attaching the same mediator twice throws; the attached state is recorded only after the
        // adapter check passes.
        if (mediator.d) {
            throw IllegalStateException("TabLayoutMediator is already attached")
        }
        mediator.y = pager.adapter
        if (mediator.y == null) {
            throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
        }
        mediator.d = true
        (pager.q.b as ArrayList<Any?>).add(TabPageCallback(tabLayout))
        tabLayout.a(TabSelectionSync(1, pager))
        (mediator.y as AdapterBase).observable.registerObserver(MediatorDataObserver(1, mediator))
        mediator.w()
        tabLayout.m(pager.currentItem, 0.0f, true, true, true)
        // Reports the current page count to the adapter after the tabs are linked.
        adapter.onPageCountChanged(adapter.pageCount())

        // Six callbacks with distinct indices, so each kind of item action lands on its own
        // fragment handler.
        val itemActions = ChatItemActions(
            ChatsFragmentCallback(this, 5),
            ChatsFragmentCallback(this, 3),
            ChatsFragmentCallback(this, 2),
            ChatsFragmentCallback(this, 7),
            ChatsFragmentCallback(this, 4),
            ChatsFragmentCallback(this, 1),
            17,
        )
        val listAdapter = ItemAdapter(itemActions, chatItems)
        chatListAdapter = listAdapter
        viewBinding.recyclerView.adapter = listAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Item animations are turned off, so updated rows are redrawn at once rather than
        // animated.
        viewBinding.recyclerView.itemAnimator = null

        val binding = viewBinding
        // The switch and the title each get their own click handler; search focus changes go to a
        // separate listener.
        binding.switchView.setOnClickListener(ChatsFragmentClickListener(this, 0))
        binding.searchBar.searchView.setOnQueryTextFocusChangeListener(FocusChangeListener(3, this))
        binding.titleText.setOnClickListener(ChatsFragmentClickListener(this, 1))

        val composeView = viewBinding.composeView
        composeView.setViewCompositionStrategy(CompositionStrategies.onLifecycleDestroyed)
        val content = ContentLambda(this, 0)
        composeView.setContent { content(androidx.compose.runtime.t_2(currentComposer), 0) }

        // Observers are registered before the start, so the values startViewModel pushes, such as
        // the sliding pane state, reach this view.
        observeViewModel()
        startViewModel()

        return viewBinding.container
    }

    /**
     * Binds each view model stream to a fragment handler, passing viewLifecycleOwner with every
     * one; function-typed handlers are wrapped in lambdas.
     */
    private fun observeViewModel() {
        val inbox = inboxViewModel()
        inbox.searchBarVisible.e(viewLifecycleOwner, ChatsFragmentObserver(this, 6))
        inbox.slidingPaneOpen.e(viewLifecycleOwner, ChatsFragmentObserver(this, 0))
        inbox.showError.e(viewLifecycleOwner, ChatsFragmentObserver(this, 1))
        val onCards = ChatsFragmentFunction(this, 1)
        inbox.cards.e(viewLifecycleOwner) { onCards(it) }
        inbox.showTeamFilterSwitch.e(viewLifecycleOwner, ChatsFragmentObserver(this, 2))
        inbox.navigation.e(viewLifecycleOwner, ChatsFragmentObserver(this, 3))
        inbox.clearEditFocus.e(viewLifecycleOwner, ChatsFragmentObserver(this, 4))
        inbox.chats.e(viewLifecycleOwner, ChatsFragmentObserver(this, 5))
        val onCardToUpdate = ChatsFragmentFunction(this, 2)
        inbox.cardToUpdate.e(viewLifecycleOwner) { onCardToUpdate(it) }
        val onCardExpanded = ChatsFragmentFunction(this, 3)
        inbox.cardExpanded.e(viewLifecycleOwner) { onCardExpanded(it) }
        val onUpdateProfilePrompt = ChatsFragmentFunction(this, 5)
        inbox.updateProfilePrompt.e(viewLifecycleOwner) { onUpdateProfilePrompt(it) }
        val onTutorialEvent = ChatsFragmentFunction(this, 0)
        inbox.tutorialEvents.e(viewLifecycleOwner) { onTutorialEvent(it) }
    }

    /**
     * Marks the view model started, then refreshes, opens the sliding pane and hands a start task
     * to the background executor. Example: the first call with an active session gives firstStart
     * true; recreating the view later finds started already true and gives false.
     */
    private fun startViewModel() {
        val inbox = inboxViewModel()
        val preferences = inbox.preferences
        val schedulers = inbox.schedulers
        val disposables = inbox.disposables
        val alreadyStarted = inbox.started
        inbox.started = true
        val firstStart = !alreadyStarted && (inbox.settings as UserSession).isActive
        inbox.refresh(inbox.currentFilter)
        inbox.slidingPaneOpen.i(true)
        inbox.backgroundExecutor.execute(InboxActionHandler(inbox, firstStart))

        // The change stream is filtered, then delivered on the main thread to a handler, with
        // errors going to an error logger.
        val changes = inbox.observeMimChanges.run()
        val changeFilter = InboxActionHandler(inbox, 2)
        val filtered = FilteredStream(changes, { changeFilter(it) }, 0)
        // creates the scheduler provider before the stream is observed
        schedulers.value
        val observed = filtered.observeOn(MainThreadSchedulers.scheduler())
        val onChange = InboxActionHandler(inbox, 3)
        val errorLogger = ErrorLogger(23)
        val subscriber = CallbackSubscriber({ onChange(it) }, { errorLogger(it) })
        // Any earlier subscription is disposed first, so repeated starts leave at most one of
        // these live from this fragment.
        changeSubscriber?.dispose()
        changeSubscriber = subscriber
        observed.subscribe(subscriber)
        // It is also added to the view model's disposables, so onDetach disposes it with the rest.
        disposables.add(subscriber)

        inbox.homeSort = preferences.homeSort
        // The profile prompt is considered only on a first start, when preferences ask for it and
        // the current profile fails the completeness check. The user is then fetched on the io
        // scheduler and observed on the main thread by the popup observer.
        if (firstStart && preferences.shouldAskToUpdateProfile()) {
            val profile = inbox.profileRepository.currentProfile()
            if (ProfileCompleteness.needsUpdate(
                    profile.profession, profile.specialty, profile.grade, profile.organisation, preferences
                )
            ) {
                val user = inbox.getUser.run(preferences.userBackendId)
                schedulers.value
                val subscribed = user.subscribeOn(BackgroundSchedulers.io)
                val observedUser = SchedulerExtensions.observeOnMain(schedulers.value, subscribed)
                val observer = UpdateProfilePopUpObserver(inbox)
                observedUser.subscribe(observer)
                disposables.add(observer)
            }
        }
    }

    /**
     * Request 502 is handled in the first branch only during onboarding or before setup is
     * complete; otherwise it falls to the result-code handling below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 502 &&
            (Preferences.INSTANCE.isOnboarding || !(currentUserSettings() as UserSession).hasCompletedSetup)
        ) {
            // The list is refreshed first; a missing intent or missing screen-type extra then ends
            // handling.
            chatListAdapter?.notifyChanged()
            val screenType = data?.getSerializableExtra("extra_screen_type") as? WhatsNewScreenType ?: return
            // Maps each screen type to its tutorial; only TEAM, DIRECT, FORUM and ADVICE open a
            // follow-up screen.
            val tutorial = when (screenType) {
                WhatsNewScreenType.PAGER -> Tutorial.PAGERS
                WhatsNewScreenType.TEAMS -> Tutorial.TEAM
                WhatsNewScreenType.DIRECT_MESSAGES -> Tutorial.DIRECT
                WhatsNewScreenType.FORUMS -> Tutorial.FORUM
                WhatsNewScreenType.ASK_ADVICE -> Tutorial.ADVICE
                WhatsNewScreenType.SEARCH -> Tutorial.SEARCH
                WhatsNewScreenType.GALLERY -> Tutorial.GALLERY
                WhatsNewScreenType.PATIENTS -> Tutorial.PATIENTS
            }
            when (tutorial) {
                // Opens the team edit screen with the navigator's context, passing -1L as TEAM_ID.
                Tutorial.TEAM -> {
                    val navigator = teamNavigator.value as TeamNavigator
                    val context = navigator.context
                    val intent = Intent(context, EditTeamActivity::class.java)
                    intent.putExtra("TEAM_ID", -1L)
                    ActivityLauncher.start(context, intent)
                }
                // Each search launch passes its own set of flags and its own final number.
                Tutorial.DIRECT ->
                    SearchLauncher.open(requireActivity(), false, true, false, false, false, false, false, 32752)
                Tutorial.FORUM ->
                    SearchLauncher.open(requireActivity(), false, false, false, true, false, false, false, 32704)
                Tutorial.ADVICE ->
                    SearchLauncher.open(requireActivity(), false, false, true, false, false, false, false, 32736)
                else -> {
                    // the other tutorials need no follow-up screen
                }
            }
        } else {
            // A successful 1629 result starts the home screen and skips
            // all other handling.
            if (requestCode == 1629 && resultCode == Activity.RESULT_OK) {
                ActivityLauncher.start(requireContext(), HomeBottomBarActivity.newIntent(requireContext()))
                return
            }
            // A non-OK result shows the advice snackbar when it is 202, and otherwise goes to the
            // superclass.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode != 202) {
                    super.onActivityResult(requestCode, resultCode, data)
                    return
                }
                showAdviceAcceptedSnackbar()
                return
            }
            // An OK result with no intent is ignored.
            if (data != null) {
                when (requestCode) {
                    // Reads the selected user, builds the title with the session's name order and
                    // the formatter, and opens the chat by the user's identity.
                    1012 -> {
                        val user = SerializableReader.read(context, "EXTRA_SELECTED_USER", data.extras) as UserModel
                        val title = user.displayName(
                            (currentUserSettings() as UserSession).nameOrder,
                            nameFormatter.value as NameFormatter,
                        )
                        val identity = user.identity
                        (chatNavigator.value as ChatNavigator).openChat(identity, title)
                    }
                    // Opens public team details for result under 1626, whose OK result shows the
                    // snackbar.
                    1624 -> {
                        val team = SerializableReader.read(context, "EXTRA_SELECTED_PUBLIC_TEAM", data.extras) as TeamModel
                        val intent = Intent(context, PublicTeamDetailsActivity::class.java)
                        intent.putExtra("EXTRA_TEAM", team)
                        ActivityLauncher.startForResult(this, intent, 1626)
                    }
                    1626 -> showAdviceAcceptedSnackbar()
                    // Same as 1624, but the snackbar is also shown at once, before the details
                    // screen returns.
                    1627 -> {
                        val team = SerializableReader.read(context, "EXTRA_TEAM", data.extras) as TeamModel
                        val intent = Intent(context, PublicTeamDetailsActivity::class.java)
                        intent.putExtra("EXTRA_TEAM", team)
                        ActivityLauncher.startForResult(this, intent, 1626)
                        showAdviceAcceptedSnackbar()
                    }
                    else -> super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Releases the error helper and disposes every subscription the view model holds, including
     * changeSubscriber and the profile observer.
     */
    override fun onDetach() {
        super.onDetach()
        errorHelper?.release()
        inboxViewModel().disposables.dispose()
    }

    /**
     * A stored timestamp equal to the preferences default is passed as null; the inbox task then
     * runs on the IO dispatcher within the view model's scope.
     */
    override fun onResume() {
        super.onResume()
        inboxViewModel().parentResume()
        val inbox = inboxViewModel()
        val askAdviceTimestamp = inbox.preferences.askAdviceTimestamp
        val timestamp = if (askAdviceTimestamp == Preferences.DEFAULT_ASK_ADVICE_TIMESTAMP) null else askAdviceTimestamp
        inbox.viewModelScope.launch(Dispatchers.IO, block = InboxTask(inbox, timestamp, null, 9))
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the receiver only runs while the fragment is
        // started.
        connectivityReceiver.register(requireContext())
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(connectivityReceiver)
    }
}
