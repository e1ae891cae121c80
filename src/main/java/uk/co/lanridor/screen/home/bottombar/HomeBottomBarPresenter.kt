/*
 * Builds the home screen's paged layout from feature flags, then turns incoming push notifications
 * and deeplinks into navigation. Construction reads the remote configuration and the scope
 * settings once and derives which optional tabs exist. It then computes the tab and page indexes
 * on the view and fills the pager and the bottom bar to match. handleIntent sends each push type
 * either to a direct navigation or to an asynchronous load whose observer (HomeBottomBarObserver
 * or TeamConversationsObserver) receives this presenter. The Rx subscriptions started here and by
 * those observers share one CompositeDisposable, which dispose and onComplete2 clear.
 */
package uk.co.lanridor.screen.home.bottombar

import app.analytics.FirebaseAnalyticsEvents
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.chat.ui.CompletionListener
import app.chat.ui.AppNavigation.Companion.startActivity
import app.cards2.CardsListFragment
import app.chats.ChatsListFragment
import com.google.gson.Gson
import com.ixtalia.preferences.Preferences
import com.ixtalia.preferences.UserPreferences
import scope.DefaultScopeProvider as FeatureSettings
import android.os.Parcelable as Deeplink
import app.common.DefaultParcelable as UnsupportedDeeplink
import featureflags.isEnabledFor
import com.ixtalia.files.domain.usecase.SingleUseUrlUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import log.Logger2
import mvp.MvpView
import app.pager.ui.PagersFragment
import app.chat.PushNotificationType
import rxutil.observeOnMain
import app.settings.ScopeProvider
import remoteconfig.RemoteConfigurationRepository
import nl.StringProvider
import app.search.tabs.SearchTabsAdapter
import threading.SchedulerProvider
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.mim.MimPushPayload
import uk.co.lanridor.data.model.ui.FeatureFlaggingModel
import uk.co.lanridor.domain.deeplink.model.IxtaliaDeeplink
import uk.co.lanridor.screen.ixnevio.list.activity.ArchivedAdvicesListActivity
import uk.co.lanridor.screen.carddetails.CardDetailsActivity
import uk.co.lanridor.screen.gallery.GalleryFragment
import uk.co.lanridor.usecase.chatroom.LoadGroupChatFromMimIdUseCase
import uk.co.lanridor.usecase.mim.GetConversationInfoUseCase
import uk.co.lanridor.usecase.teams.LoadTeamUseCase
import uk.co.lanridor.usecase.users.LoadUserUseCase
import videocall.ui.VideoCallFragment
import app.support2.AppUtils.Companion.setVisibleOrGone

class HomeBottomBarPresenter(
        @JvmField val view: contract.HomeBottomBarContract,
        val settingsHolder: RemoteConfigurationRepository,
        val loadTeam: LoadTeamUseCase,
        val getConversationInfo: GetConversationInfoUseCase,
        val loadGroupChat: LoadGroupChatFromMimIdUseCase,
        val loadUser: LoadUserUseCase,
        preferences: Preferences,
        val accountStore: FirebaseAnalyticsEvents,
        val deeplinkHandler: SingleUseUrlUseCase,
        @JvmField val stringProvider: StringProvider,
        val featureSettings: ScopeProvider)
    : CompletionListener {

    /**
     * Using clear rather than dispose keeps the CompositeDisposable usable, so loads started after
     * completion can still be added and cancelled.
     */
    override fun onComplete2() {
        disposables.clear()
    }

    /**
     * Holds the observers of the loads started here and of the follow-up loads that the observers
     * chain, so one clear cancels them all.
     */
    val disposables = CompositeDisposable()
    /**
     * Only openTeam uses this scheduler to bring results to the main thread; the message load in
     * handleIntent uses AndroidSchedulers directly.
     */
    val uiScheduler: SchedulerProvider = SchedulerProvider.getInstance()

    /**
     * Cleared when the intent carries no push notification, so that its deeplink is handled instead.
     */
    var handleDeeplink = true

    @JvmField val preferences: UserPreferences = preferences

    /** The remote configuration, read by the screen through getConfig(). */
    @JvmField val configSource = app.routing.ChatRouter(settingsHolder)

    /** The analytics tracker the screen reports its views to. */
    @JvmField val tracker = accountStore.tracker

    /** The pager position shown; the bottom bar's checked item follows it. */
    @JvmField var currentPage = 0

    /** The screen's name for handleIntent. */
    fun handleExtras(extras: Bundle?, syop: Boolean) = handleIntent(extras, syop)

    /** Cancels every pending load; the screen calls it when it pauses and when it is destroyed. */
    fun dispose() = disposables.clear()

    var state: Int

    /**
     * Runs once, during construction. It needs the view to already be a
     * HomeBottomBarActivity.HomeView whose activity, pager, bottom bar and fragment manager are
     * available.
     */
    init {
        state = 0
        val settings = settingsHolder.getRemoteConfiguration()
        // Pagers and video calling are each enabled by matching the user's preferences against the
        // remote filter, domains, organisation ids and network ids. Patients and onboarding come
        // straight from the scope settings.
        val pagersEnabled = isEnabledFor(
            settings.pagersFilter,
            settings.pagersEnabledDomains,
            settings.pagersEnabledOrganisationIds,
            settings.pagersEnabledNetworkIds,
            preferences
        )
        val videoCallingEnabled = isEnabledFor(
            settings.videoCallingFilter,
            settings.videoCallingEnabledDomains,
            settings.videoCallingEnabledOrganisationIds,
            settings.videoCallingEnabledNetworkIds,
            preferences
        )
        val scopeSettings = featureSettings as FeatureSettings
        val featureFlaggingModel =
            FeatureFlaggingModel(
                pagersEnabled,
                videoCallingEnabled,
                scopeSettings.patientListEnabled,
                scopeSettings.onboardingEnabled
            )
        val homeView = view as HomeBottomBarActivity.HomeView
        val activity = homeView.activity
        homeView.pagersEnabled = featureFlaggingModel.isPagersEnabled
        homeView.videoCallingEnabled = featureFlaggingModel.isVideoCallingEnabled
        homeView.patientListAvailable = featureFlaggingModel.isPatientListAvailable
        homeView.onboardingAvailable = featureFlaggingModel.isOnboardingAvailable

        // tab order: chats, pagers, video call, gallery, patients; disabled tabs are skipped
        var tabIndex = if (homeView.pagersEnabled) 2 else 1
        // Example: with pagers, video calling and patients all on, tabIndex starts at 2, video
        // call takes 2, gallery 3 and patients 4. With only video calling on, video call takes 1
        // and gallery 2.
        if (homeView.videoCallingEnabled) {
            homeView.videoCallTabIndex = tabIndex
            tabIndex++
        }
        homeView.galleryTabIndex = tabIndex
        if (homeView.patientListAvailable) {
            // patientsTabIndex is assigned only when patients are available. Every later read of
            // it is guarded by the same flag.
            homeView.patientsTabIndex = tabIndex + 1
        }
        // onPageSelected tells the pages apart by the page indexes: the pagers page (showPagers),
        // the video call page (no action), gallery and patients; a page this user lacks matches none.
        homeView.pagersPageIndex = if (homeView.pagersEnabled) 1 else -1
        homeView.pagersTabReady = homeView.pagersEnabled
        homeView.videoCallPageIndex = if (homeView.videoCallingEnabled) homeView.videoCallTabIndex else -1
        homeView.videoCallTabReady = homeView.videoCallingEnabled
        homeView.galleryPageIndex = homeView.galleryTabIndex
        homeView.patientsPageIndex = if (homeView.patientListAvailable) homeView.patientsTabIndex else -1

        // reuse fragments already restored by the fragment manager
        // gallery
        homeView.galleryFragment = activity.supportFragmentManager.fragments
            .firstOrNull { f -> f is GalleryFragment } as GalleryFragment? ?: GalleryFragment()

        // chats
        homeView.chatsFragment = activity.supportFragmentManager.fragments
            .firstOrNull { f -> f is ChatsListFragment } as ChatsListFragment? ?: ChatsListFragment()

        // cards
        homeView.cardsFragment = activity.supportFragmentManager.fragments
            .firstOrNull { f -> f is CardsListFragment } as CardsListFragment?
                ?: CardsListFragment().also { it.arguments = Bundle().also {
                    // Preferences.userBackendId must be set before construction, because the !!
                    // throws NullPointerException when it is null. This applies whenever no cards
                    // fragment was restored, even if the patients tab is off.
                    it.putBoolean("IS_TEAM_AN_OWNER", false)
                    it.putLong("OWNER_ID", Preferences.userBackendId!!)
                }}

        // pagers
        var pagers = activity.supportFragmentManager.fragments
            .firstOrNull { f -> f is PagersFragment } as PagersFragment?
        if (pagers == null) {
            // The pagers fragment is built even when pagers are disabled; it joins the pager below
            // only when the flag is on.
            pagers = PagersFragment().also { it.arguments = Bundle().also {
                it.putLong("currentUserId", Preferences.userBackendId!!)
            }}
        }
        homeView.pagersFragment = pagers

        // video call
        homeView.videoCallFragment = activity.supportFragmentManager.fragments
            .firstOrNull { f -> f is VideoCallFragment } as VideoCallFragment? ?: VideoCallFragment()

        val supportFragmentManager = activity.supportFragmentManager

        // create list of page fragments
        val pageFragments = ArrayList<Fragment>(listOf<Fragment>(homeView.chatsFragment, homeView.galleryFragment))
        if (homeView.pagersEnabled) {
            pageFragments.add(1, homeView.pagersFragment)
        }
        if (homeView.videoCallingEnabled) {
            pageFragments.add(homeView.videoCallTabIndex, homeView.videoCallFragment)
        }
        if (homeView.patientListAvailable) {
            pageFragments.add(homeView.patientsTabIndex, homeView.cardsFragment)
        }

        // create page titles
        val resources = activity.resources
        // Titles are inserted in the same order and at the same positions as the fragments, so
        // title i labels page i.
        val pageTitles = ArrayList<String>(listOf(resources.getString(R.string.home_menu_chats),
            resources.getString(R.string.home_menu_gallery)))
        if (homeView.pagersEnabled) {
            pageTitles.add(1, resources.getString(R.string.home_menu_pagers))
        }
        if (homeView.videoCallingEnabled) {
            pageTitles.add(homeView.videoCallTabIndex, resources.getString(R.string.home_menu_video_call))
        }
        if (homeView.patientListAvailable) {
            pageTitles.add(homeView.patientsTabIndex, resources.getString(R.string.home_menu_patients))
        }

        val pagerAdapter = SearchTabsAdapter(supportFragmentManager, pageFragments, pageTitles)
        homeView.viewPager.adapter = pagerAdapter

        // The ViewPager keeps up to two pages on each side of the current one alive, instead of
        // its default of one.
        homeView.viewPager.offscreenPageLimit = 2

        // Menu items for disabled features are removed, so the bottom bar offers only the pages
        // that exist.
        if (!homeView.pagersEnabled) {
            homeView.bottomNavigationView.menu.removeItem(R.id.action_pagers)
        }
        if (!homeView.videoCallingEnabled) {
            homeView.bottomNavigationView.menu.removeItem(R.id.action_videocall)
        }
        if (!homeView.patientListAvailable) {
            homeView.bottomNavigationView.menu.removeItem(R.id.action_patients)
        }

        homeView.bottomNavigationView.setOnNavigationItemSelectedListener(HomeNavigationListener(homeView))
    }

    /**
     * HomeBottomBarObserver calls this when a chained load succeeds or fails, to hide the progress
     * bar shown before the load started.
     */
    fun hideProgress() {
        setVisibleOrGone((view as HomeBottomBarActivity.HomeView).progressBar, false)
    }

    fun openTeam(teamId: Long, isProgress: Boolean) {
        // The progress bar is shown only when requested, and TeamConversationsObserver receives the same
        // flag.
        if (isProgress) {
            setVisibleOrGone((view as HomeBottomBarActivity.HomeView).progressBar, true)
        }
        // The team loads on the io scheduler and is delivered through observeOnMain on
        // uiScheduler. Its observer is added to disposables, so dispose cancels it.
        val team = loadTeam.run(teamId)
        val observer = TeamConversationsObserver(this, isProgress)
        observeOnMain(uiScheduler, team.subscribeOn(Schedulers.io()))
                .subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Handles the push notification carried by the intent extras, or its deeplink when there is no notification.
     */
    fun handleIntent(extras: Bundle?, syop: Boolean) {
            // Acceptance of the syop agreement is recorded with the current time before any extras
            // are read, even when extras is null.
            if (syop) {
                preferences.setSyopAgreementAcceptTime(System.currentTimeMillis())
            }
            // With a null extras bundle, nothing happens beyond the syop timestamp.
            if (null != extras) {
                val type = extras.getString("type")
                if (null == type) {
                    // not handling push notification, so initiate handling of deeplink
                    handleDeeplink = false
                } else {
                    // The type is upper-cased with the root locale before it is matched against
                    // the enum names.
                    val pushType = PushNotificationType.safeValueOf(type.uppercase(Locale.ROOT))

                    when (pushType) {
                        PushNotificationType.MESSAGE -> {
                            // get conversation ID from push notification payload
                            val gson = Gson()
                            val xmpp = extras.getString("xmpp")
                            // When parsing the payload as a MimPushPayload throws, the raw xmpp
                            // string is used as the jid. A null jid only reports an error and
                            // starts no load.
                            val jid: String? = try {
                                gson.fromJson(xmpp, MimPushPayload::class.java).jid
                            } catch (e: Exception) {
                                xmpp
                            }
                            if (null == jid) {
                                val error = Throwable("getJid: xmpp extras: $xmpp")
                                val homeView = view as HomeBottomBarActivity.HomeView
                                ErrorHelper.showErrorSnackbar("HomeBottomBarActivity", homeView.coordinatorViewPagerContainer,
                                        homeView.activity, error)
                            }
                            // HomeBottomBarObserver with index 0 receives the conversation info
                            // and chains the next load. The progress bar stays visible until that
                            // chain hides it.
                            jid?.also { mimId ->
                                // show progress bar
                                setVisibleOrGone((view as HomeBottomBarActivity.HomeView).progressBar, true)

                                // try to retrieve existing conversation data
                                val observer = HomeBottomBarObserver(this, 0)
                                getConversationInfo.run(mimId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(observer)
                                disposables.add(observer)
                            }
                        }
                        PushNotificationType.TEAM_ASSIGNMENT -> {
                            // try to retrieve existing team data
                            val teamIdString = extras.getString("team_id")
                            // A missing team_id gives -1, which skips opening the team. A value
                            // that is present but not numeric throws NumberFormatException from
                            // parseLong.
                            val teamId = if (teamIdString != null) java.lang.Long.parseLong(teamIdString) else -1L
                            if (teamId != -1L) {
                                openTeam(teamId, true)
                            }
                        }
                        // These two types are accepted but cause no action.
                        PushNotificationType.TEAM_DISCHARGEMENT,
                        PushNotificationType.NOTIFICATIONS_ENABLED -> {
                        }
                        PushNotificationType.CARD_ASSIGNMENT -> {
                            val homeView = view as HomeBottomBarActivity.HomeView
                            // Without a team_id, the card opens over a back stack that starts with
                            // the home screen, so pressing back from the card lands on home.
                            // card_id must parse as an int.
                            if (extras.getString("team_id") == null) {
                                val cardId = Integer.parseInt(extras.getString("card_id"))
                                val data = Bundle().also {
                                    it.putString("type", PushNotificationType.CARD_ASSIGNMENT.toString())
                                    it.putString("card_id", cardId.toString())
                                }
                                val activity = homeView.activity
                                val cardIntent = CardDetailsActivity.newIntent(activity, cardId)
                                val activityIntent = HomeBottomBarActivity.newIntent(activity)
                                TaskStackBuilder.create(activity)
                                        .addNextIntent(activityIntent)
                                        .addNextIntent(cardIntent)
                                        .startActivities()
                            } else {
                                // With a team_id, the card navigator builds the stack from the
                                // card id, team id, mim id and team name. card_id and team_id must
                                // both be numeric.
                                homeView.cardNavigator
                                        .openCardDetails(
                                                Integer.parseInt(extras.getString("card_id")),
                                                java.lang.Long.parseLong(extras.getString("team_id")),
                                                extras.getString("mim_id"),
                                                extras.getString("team_name"))
                                        .startActivities()
                            }
                        }
                        PushNotificationType.ADVICE_CONVERSATION_RESOLUTION -> {
                            val homeView = view as HomeBottomBarActivity.HomeView
                            // The archived advices list opens only when public teams are enabled
                            // in the remote configuration; otherwise a feature-unavailable
                            // snackbar is shown.
                            if (settingsHolder.getRemoteConfiguration().publicTeamsEnabled)
                                startActivity(homeView.activity, Intent(homeView.activity, ArchivedAdvicesListActivity::class.java))
                            else ErrorHelper.showSnackbar("HomeBottomBarActivity", homeView.coordinatorViewPagerContainer,
                                    homeView.activity.getString(R.string.error_feature_temporarily_unavailable))
                        }
                        PushNotificationType.PAGER_UNASSIGNED -> (view as HomeBottomBarActivity.HomeView).onPagerUnassigned()
                        PushNotificationType.UNKNOWN -> Logger2.warn("HomeBottomBarPresenter",
                                "Unknown push type: " + type.uppercase(Locale.getDefault()))
                        else -> Logger2.warn("HomeBottomBarPresenter", "Unexpected push type: " + pushType)
                    }
                }

                // This block runs after the push dispatch in the same call, and only once
                // handleDeeplink is false. Nothing here sets it back to true, so later calls on
                // this presenter also check the deeplink extra, even when they carry a push type.
                if (!handleDeeplink) {
                    val deeplink = extras.getParcelable<Deeplink>("deeplink")
                    if (deeplink != null) {
                        if (deeplink is IxtaliaDeeplink.TeamInvite) {
                            // A team invite shows the progress bar and passes its token to the
                            // single-use URL use case, with TeamInviteResultHandler receiving the
                            // result. A deeplink of any type other than the two checked here is
                            // ignored.
                            setVisibleOrGone((view as HomeBottomBarActivity.HomeView).progressBar, true)

                            val token = deeplink.token
                            val resultHandler = TeamInviteResultHandler(this, deeplink)
                            deeplinkHandler.redeem(token, resultHandler)
                        } else if (deeplink is UnsupportedDeeplink) {
                            val error = Throwable(stringProvider.getString(R.string.deeplink_not_supported))
                            val homeView = view as HomeBottomBarActivity.HomeView
                            ErrorHelper.showErrorSnackbar("HomeBottomBarActivity", homeView.coordinatorViewPagerContainer,
                                    homeView.activity, error)
                        }
                    }
                }
            }
        }
}
