/*
 * Hosts the home screen: a bottom navigation bar over a pager whose page positions are compared
 * against the chats, pagers, video call, gallery and patients indexes. The inner HomeView binds
 * the layout, builds the presenter and the per-area controllers from the application's components,
 * and is the view and navigator the presenter calls back into. The activity drives that presenter
 * through the lifecycle: onCreate routes the intent extras or first schedules the agreement sheet,
 * onResume re-checks the saved page, and onPause and onDestroy dispose it. Pager changes reach
 * onPageSelected, which records the current page and notifies the pages left and entered.
 */
package uk.co.lanridor.screen.home.bottombar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import inject.Injection;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtalia.preferences.Preferences;
import com.ixtalia.whatsnew.view.WhatsNewActivity;

import app.chats.InboxViewModel;

import app.logout.TermsAndConditionsSheet;

import java.util.LinkedHashMap;

import patients.PatientsPresenter;

import app.pager.ui.PagersFragment;

import uk.co.lanridor.LanriDor;
import uk.co.lanridor.R;
import uk.co.lanridor.common.error.ErrorHelper;
import uk.co.lanridor.common.pager.SwipeDisabledViewPager;
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel;
import uk.co.lanridor.data.source.backend.BackendRepositoryComponent;
import uk.co.lanridor.data.source.backend.chatroom.ChatRoom;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.data.source.mim.MimRepositoryComponent;
import uk.co.lanridor.data.source.remoteconf.di.RemoteConfigurationRepositoryComponent;
import uk.co.lanridor.screen.gallery.GalleryFragment;
import uk.co.lanridor.usecase.chatroom.LoadGroupChatFromMimIdUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.mim.GetConversationInfoUseCase;
import uk.co.lanridor.usecase.teams.LoadTeamUseCase;
import uk.co.lanridor.usecase.users.LoadUserUseCase;

public class HomeBottomBarActivity extends app.chat.ui.BaseActivity {

    public static final int defaultTabIndex = 0;

    /**
     * openCardDetails also uses this plain launch as the bottom of its back stack; CLEAR_TOP asks
     * the system to drop activities above an existing home instance.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, HomeBottomBarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /** The name SplashPresenter, onboarding and the push service call newIntentWithExtras by. */
    public static Intent createIntent(Context context, Bundle bundle) {
        return newIntentWithExtras(context, bundle);
    }

    /**
     * Extras are copied, and the flags set, only when the bundle has a "type" or "deeplink" key.
     * For a null bundle or one without those keys the intent is a bare launch, so onCreate reads
     * null extras.
     */
    public static Intent newIntentWithExtras(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeBottomBarActivity.class);
        if (bundle != null && (bundle.containsKey("type") || bundle.containsKey("deeplink"))) {
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        return intent;
    }

    /**
     * Built in onCreate after setContentView, because its constructor binds views from the
     * window's decor view. Every later lifecycle method dereferences it.
     */
    public HomeView homeView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_bottom_bar);
        homeView = new HomeView();
        HomeBottomBarPresenter presenter = (HomeBottomBarPresenter) homeView.presenter;
        Bundle extras = getIntent().getExtras();
        Preferences preferences = (Preferences) presenter.preferences;
        String userEmail = preferences.getUserEmail();
        // The agreement dialog is shown first when it applies to this account and has not been accepted yet
        if (!presenter.configSource.getConfig().syopEnabled && (userEmail == null || !userEmail.endsWith("@agency.example")) || !preferences.shouldShowSyopAgreement()) {
            // Extras are routed at once unless an agreement is pending and it applies, either
            // because the config flag is on or because the email ends with the checked domain. A
            // null email counts as not matching.
            presenter.handleExtras(extras, false);
        } else {
            HomeView view = (HomeView) presenter.view;
            if (!view.popupController.isVisible()) {
                // Posted after 500 ms, and only when the sheet is not already visible. onDestroy
                // clears this handler's callbacks, so a pending task does not run after the
                // activity is destroyed.
                view.handler.postDelayed(new HomeViewTask(view, 0), 500L);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While the agreement sheet is visible, back presses are ignored entirely.
        if (!homeView.popupController.isVisible()) {
            HomeView view = (HomeView) ((HomeBottomBarPresenter) homeView.presenter).view;
            int selectedItemId = view.bottomNavigationView.getSelectedItemId();
            // All five known tabs share the same handling. A selected id outside them throws, so a
            // new menu item needs a case here.
            switch (selectedItemId) {
                case R.id.action_chats:
                case R.id.action_gallery:
                case R.id.action_pagers:
                case R.id.action_patients:
                case R.id.action_videocall:
                    {
                        // The shared last-back-press time is reset before the framework back
                        // handling runs.
                        backpress.BackPressState.lastBackPressTime = 0L;
                        callSuperOnBackPressed(this);
                        break;
                    }
                default:
                    throw new IllegalStateException("Item with id " + selectedItemId + " does not exist");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Order: the presenter is disposed and dropped, the handler drops pending tasks such as
        // the delayed one from onCreate, and then the views are unbound before super runs.
        // Unbinding twice would throw.
        HomeView homeView = this.homeView;
        HomeBottomBarPresenter presenter = (HomeBottomBarPresenter) homeView.presenter;
        presenter.dispose();
        homeView.presenter = null;
        homeView.handler.removeCallbacksAndMessages(null);
        homeView.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ((HomeBottomBarPresenter) this.homeView.presenter).dispose();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        HomeView homeView = this.homeView;
        // Passes false for the disabled overlay on every resume.
        app.support2.AppUtils.setVisibleOrGone(homeView.overlay, false);
        HomeBottomBarPresenter presenter = (HomeBottomBarPresenter) homeView.presenter;
        // Hands the discharge processor a HomeViewTask built with argument 1 for the presenter's
        // view.
        discharge.DischargementProcessor.INSTANCE.completeDischargementProcessing(new HomeViewTask(presenter.view, 1));
        HomeBottomBarPresenter currentPresenter = (HomeBottomBarPresenter) this.homeView.presenter;
        currentPresenter.tracker.trackEvent(null, "home_screen_view");
        // currentPage holds the last page onPageSelected recorded, and the menu item at that same
        // position is checked. This relies on the menu item order matching the pager page order.
        int i = currentPresenter.currentPage;
        ((HomeView) currentPresenter.view).bottomNavigationView.getMenu().getItem(i).setChecked(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1628 is the request code that openAdvice starts the advice screen with. Result 202 from
        // it shows the advice-accepted snackbar.
        if (requestCode == 1628 && resultCode == 202) {
            homeView.showAdviceAccepted();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the bound views, the controllers, the tab fragments and the tab layout settings. It
     * implements the home screen contract, so the presenter's view calls land here.
     */
    public class HomeView implements homecontract.HomeScreenView {

        @BindView(R.id.bottomNavigationView) BottomNavigationView bottomNavigationView;
        @BindView(R.id.viewpager) SwipeDisabledViewPager viewPager;
        @BindView(R.id.coordinatorViewPagerContainer) View coordinatorViewPagerContainer;
        @BindView(R.id.progressBar) View progressBar;
        @BindView(R.id.disabledOverlay) View overlay;

        /**
         * Comes from ButterKnife.bind in the constructor; onDestroy calls unbind on it once.
         */
        public final Unbinder unbinder;
        public final chatscontrol.ChatsController chatsController;
        public final gallerycontrol.GalleryController galleryController;
        public final settingscontrol.SettingsController settingsController;
        public final advicenav.AdviceNavigator adviceNavigator;
        public final patientscontrol.PatientsController patientsController;
        public HomeBottomBarPresenter presenter;
        public final HomeBottomBarActivity activity = HomeBottomBarActivity.this;
        public app.chats.ChatsListFragment chatsFragment;
        public people.PeopleFragment peopleFragment;
        public patients.PatientsFragment patientsFragment;
        public app.cards2.CardsListFragment cardsFragment;
        public videocall.ui.VideoCallFragment videoCallFragment;
        public PagersFragment pagersFragment;
        public GalleryFragment galleryFragment;
        /** Which optional tabs this user has, set by the presenter from the feature settings. */
        public boolean pagersEnabled;
        public boolean videoCallingEnabled;
        public boolean patientListAvailable;
        public boolean onboardingAvailable;
        /** Pager positions of the optional tabs, set by the presenter. */
        public int videoCallTabIndex;
        public int galleryTabIndex;
        public int patientsTabIndex;
        /** Set when the gallery tutorial should not open from the bottom bar outside onboarding. */
        public boolean galleryTutorialDisabled;
        /**
         * Default pager positions, with chats fixed at 0. Each must equal its menu item's
         * position, because onResume and onPageSelected check the menu item at the page position.
         */
        public int pagersPageIndex = 1;
        public int videoCallPageIndex = 2;
        public int galleryPageIndex = 3;
        public int patientsPageIndex = 4;
        /**
         * Until these are true, onPageSelected skips the pagers and video call positions. For
         * example, with the defaults, position 1 before pagersTabReady matches no branch and
         * throws.
         */
        public boolean pagersTabReady = false;
        public boolean videoCallTabReady = false;
        /**
         * The no-argument Handler uses the looper of the constructing thread, which is the one
         * running onCreate.
         */
        public final Handler handler = new Handler();
        public final TermsAndConditionsSheet popupController;

        public HomeView() {
            // The agreement sheet reports back through a HomeExtrasLoader holding this view.
            HomeExtrasLoader dialogListener = new HomeExtrasLoader(this);
            TermsAndConditionsSheet dialog = new TermsAndConditionsSheet();
            dialog.setBottomBarNavigator(dialogListener);
            popupController = dialog;
            LinkedHashMap bindings = new LinkedHashMap();
            // Needs setContentView to have run already, since the views are found under the decor
            // view.
            unbinder = ButterKnife.bind(this, HomeBottomBarActivity.this.getWindow().getDecorView());
            LanriDor application = (LanriDor) HomeBottomBarActivity.this.getApplication();
            Preferences preferences = Preferences.INSTANCE;
            app.tracking.EventTracker tracker = app.tracking.EventTracker.create(HomeBottomBarActivity.this);
            graph.AppGraph appGraph = Injection.appGraph;
            Object object = ((graphimpl.AppComponents) appGraph.components).featureSourceProvider.get();
            featuresource.FeatureSource featureSource = (featuresource.FeatureSource) object;
            featurestore.FeatureStore featureStore = ((graphimpl.AppComponents) appGraph.components).featureStore;
            Injection.checkNotNullFromProvides(featureStore);
            features.FeatureResolver featureResolver = new features.FeatureResolver(featureSource, featureStore);
            homemodule.HomeModule homeModule = new homemodule.HomeModule(this, preferences, tracker, featureResolver);
            BackendRepositoryComponent component = application.getBackendRepositoryComponent();
            session.SessionComponent useCaseComponent = application.appComponent();
            MimRepositoryComponent component1 = application.getMimRepositoryComponent();
            RemoteConfigurationRepositoryComponent remoteConfigComponent = application.getRemoteConfigurationRepositoryComponent();
            application.getCoreComponent();
            chatscontrol.ChatsControllerModule chatsModule = new chatscontrol.ChatsControllerModule(HomeBottomBarActivity.this);
            intenthelper.IntentHelperModule intentHelperModule = new intenthelper.IntentHelperModule(HomeBottomBarActivity.this);
            patientscontrol.PatientsControllerModule patientsModule = new patientscontrol.PatientsControllerModule(HomeBottomBarActivity.this);
            advicenav.AdviceNavigatorModule adviceModule = new advicenav.AdviceNavigatorModule(HomeBottomBarActivity.this);
            gallerycontrol.GalleryControllerModule galleryModule = new gallerycontrol.GalleryControllerModule(HomeBottomBarActivity.this);
            settingsmodule.SettingsControllerModule settingsModule = new settingsmodule.SettingsControllerModule(HomeBottomBarActivity.this);
            // Combines the home module, the per-area modules and the application components.
            // router() is called separately for the presenter and for each controller below.
            HomeBottomBarComponent homeComponent = new HomeBottomBarComponent(homeModule, chatsModule, patientsModule, intentHelperModule, adviceModule, galleryModule, settingsModule, component1, component, useCaseComponent, remoteConfigComponent);
            routing.Router presenterRouter = homeComponent.router();
            // Each use case gets its own keepSessionUseCase call, paired with one backend or
            // messaging source, and those are null-checked where they are fetched.
            KeepSessionUseCase keepSessionUseCase = useCaseComponent.keepSessionUseCase();
            Injection.checkNotNullFromComponent(keepSessionUseCase);
            Teams teams = component.teams();
            Injection.checkNotNullFromComponent(teams);
            LoadTeamUseCase loadTeamUseCase = new LoadTeamUseCase(keepSessionUseCase, teams);
            KeepSessionUseCase keepSessionUseCase2 = useCaseComponent.keepSessionUseCase();
            MimDataSource mimDataSource = Injection.checkNotNullFromComponent(component1.getMimRepository());
            GetConversationInfoUseCase getConversationInfoUseCase = new GetConversationInfoUseCase(keepSessionUseCase2, mimDataSource);
            KeepSessionUseCase keepSessionUseCase3 = useCaseComponent.keepSessionUseCase();
            Injection.checkNotNullFromComponent(keepSessionUseCase3);
            ChatRoom chatRoom = component.chatRoom();
            Injection.checkNotNullFromComponent(chatRoom);
            LoadGroupChatFromMimIdUseCase loadGroupChatUseCase = new LoadGroupChatFromMimIdUseCase(keepSessionUseCase3, chatRoom);
            KeepSessionUseCase keepSessionUseCase4 = useCaseComponent.keepSessionUseCase();
            Injection.checkNotNullFromComponent(keepSessionUseCase4);
            Users users = component.users();
            Injection.checkNotNullFromComponent(users);
            LoadUserUseCase loadUserUseCase = new LoadUserUseCase(keepSessionUseCase4, users);
            homeservice.HomeService homeService = (homeservice.HomeService) locator.ServiceLocator.get(homeservice.HomeService.class, null, 6);
            // The presenter gets this view, the remote configuration repository, the four use
            // cases, the preferences and four registry lookups; it reaches back here through its
            // view field.
            presenter = new HomeBottomBarPresenter(this, application.remoteConfigurationRepositoryComponent().remoteConfigurationRepository(), loadTeamUseCase, getConversationInfoUseCase, loadGroupChatUseCase, loadUserUseCase, preferences, injection.ComponentRegistry.get(app.analytics.FirebaseAnalyticsEvents.class), injection.ComponentRegistry.get(com.ixtalia.files.domain.usecase.SingleUseUrlUseCase.class), injection.ComponentRegistry.get(nl.StringProvider.class), injection.ComponentRegistry.get(app.settings.ScopeProvider.class));
            routing.Router patientsRouter = homeComponent.router();
            // Each controller takes the context stored in its own module, which is the activity
            // passed when that module was built.
            Context context = intentHelperModule.context;
            intenthelper.IntentHelper intentHelper = new intenthelper.IntentHelper(context);
            Context context1 = patientsModule.context;
            patientsController = new patientscontrol.PatientsController(context1, patientsRouter, intentHelper);
            routing.Router chatsRouter = homeComponent.router();
            context = chatsModule.context;
            chatsController = new chatscontrol.ChatsController(context, chatsRouter);
            routing.Router adviceRouter = homeComponent.router();
            context = adviceModule.context;
            adviceNavigator = new advicenav.AdviceNavigator(context, adviceRouter);
            routing.Router galleryRouter = homeComponent.router();
            context = galleryModule.context;
            galleryController = new gallerycontrol.GalleryController(context, galleryRouter);
            routing.Router settingsRouter = homeComponent.router();
            context = settingsModule.context;
            settingsController = new settingscontrol.SettingsController(context, settingsRouter);
        }

        /** Opens the chat screens the push notifications lead to. */
        public final app.chat.ui.ChatNavigator chatNavigator = new app.chat.ui.ChatNavigator();

        /** The observers start screens through these three: each is this view. */
        public final HomeView navigator = this;
        public final HomeView conversationNavigator = this;
        public final HomeView cardNavigator = this;

        /** The team's chat, with its members. */
        public final void showTeam(uk.co.lanridor.data.model.ui.TeamModel team) {
            // Member ids are copied from the boxed collection into a primitive array in iteration
            // order; an empty team gives an empty array.
            long[] memberIds = new long[team.getUserIds().size()];
            int i = 0;
            for (Long userId : team.getUserIds()) {
                memberIds[i++] = userId;
            }
            chatNavigator.startChatTeam(activity, team.getId(), team.getMimConversationId(), team.getName(), memberIds);
        }

        /** The team a push or an invite leads to: its chat. */
        public final void showTeamConversations(uk.co.lanridor.data.model.ui.TeamModel team) {
            showTeam(team);
        }

        /** A direct conversation with the user. */
        public final void openNewConversation(long userId, String title) {
            chatNavigator.startChatDirect(activity, userId, title);
        }

        /** Home, then the team's chat, then the card: back from the card returns to the team. */
        public final android.app.TaskStackBuilder openCardDetails(int cardId, long teamId, String mimId, String teamName) {
            // Back stack order: home, then the team chat, then the card on top, so back from the
            // card returns to the team chat and then to home.
            return android.app.TaskStackBuilder.create(activity)
                    .addNextIntent(newIntent(activity))
                    .addNextIntent(uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity.createIntent(activity, teamId, mimId, teamName, null))
                    .addNextIntent(uk.co.lanridor.screen.carddetails.CardDetailsActivity.Companion.newIntent(activity, cardId));
        }

        /** A pager was unassigned from the user: the pagers tab shows what is left. */
        public final void onPagerUnassigned() {
            // Does nothing for a user without the pagers tab.
            if (pagersEnabled) {
                bottomNavigationView.setSelectedItemId(R.id.action_pagers);
            }
        }

        @Override
        public final void openAdvice(AdviceModel adviceModel) {
            Intent intent = adviceNavigator.createIntent(adviceModel.getId(), adviceModel.getMimConversationId(), adviceModel.getPublicTeamId(), adviceModel.getRequestorId(), adviceModel.getRequestor().getDisplayName(), adviceModel.getTeam().getName());
           // Uses request code 1628, which onActivityResult matches.
           app.chat.ui.AppNavigation.startActivityForResult(HomeBottomBarActivity.this, intent, 1628);
        }

        @Override
        public final void showRedirectError() {
            String error = HomeBottomBarActivity.this.getString(R.string.error_unable_to_redirect_to_assigned_team);
            // Shown against the pager container, as the advice-accepted message is too.
            ErrorHelper.showError(coordinatorViewPagerContainer, error);
        }

        @Override
        public final void showAdviceAccepted() {
            String message = HomeBottomBarActivity.this.getString(R.string.advice_accept_snackbar);
            ErrorHelper.showSnackbar("HomeBottomBarActivity", coordinatorViewPagerContainer, message);
        }

        /**
         * Moves the pager to pagersPageIndex and tells the pagers presenter it is shown.
         * pagersFragment must already be set when this runs.
         */
        public final void showPagers() {
            viewPager.setCurrentItem(pagersPageIndex);
            // before the page's fragment is attached (a push handled in onCreate) it fetches them once its view is made
            if (pagersFragment.isAdded()) pagersFragment.getViewModel().fetchPosts();

            Preferences preferences = Preferences.INSTANCE;
            // During onboarding the pagers tutorial opens at most once: it is marked seen before
            // its screen is started.
            if (preferences.isOnboarding()) {
                app.options.TutorialScreen page = app.options.TutorialScreen.PAGERS;
                if (!preferences.isTutorialSeen(page)) {
                    preferences.setTutorialSeen(page);
                    app.whatsnew.WhatsNewPage tutorialPage = app.whatsnew.WhatsNewPage.PAGER;
                    Intent intent = whatsnewintent.WhatsNewIntents.create(HomeBottomBarActivity.this, tutorialPage);
                    HomeBottomBarActivity.this.startActivity(intent);
                }
            }
        }

        @OnPageChange(R.id.viewpager)
        public void onPageSelected(int position) {
            // The previous page is read before currentPage is overwritten, so the page left can be
            // notified.
            HomeBottomBarPresenter presenter = (HomeBottomBarPresenter) this.presenter;
            int previousPosition = presenter.currentPage;
            presenter.currentPage = position;
            HomeView view = (HomeView) presenter.view;
            // Only the patients and gallery pages need to be told that they were left
            if (previousPosition == 0) {
            } else if ((previousPosition == view.pagersPageIndex) && view.pagersTabReady) {
            } else if ((previousPosition == view.videoCallPageIndex) && view.videoCallTabReady) {
            } else if (previousPosition == view.patientsPageIndex) {
                ((patientscontract.PatientsScreenPresenter) view.cardsFragment.cardsListPresenter).onPageHidden();
            } else if (previousPosition == view.galleryPageIndex) {
                // Pairs with isActive being set true when the gallery page is entered.
                view.galleryFragment.isActive = false;
            }
            if (position == 0) {
                // Chats: conversations are reloaded only when the stored home sort differs from
                // the inbox model's sort, and loadConversations runs before setSortType takes the
                // new value.
                InboxViewModel fragment = view.chatsFragment.inboxViewModel();
                app.options.OrderBy current = fragment.getSortType();
                Preferences preferences = (Preferences) fragment.getPreferences();
                if (current != preferences.getHomeSort()) {
                    fragment.loadConversations();
                    fragment.setSortType(preferences.getHomeSort());
                }
            } else if (position == view.pagersPageIndex && view.pagersTabReady) {
                view.showPagers();
            } else if (position == view.videoCallPageIndex && view.videoCallTabReady) {
            } else if (position == view.galleryPageIndex) {
                GalleryFragment fragment = view.galleryFragment;
                // The gallery refreshes on every entry before it is marked active.
                fragment.getPresenter().refresh();
                fragment.isActive = true;
            } else if (position == view.patientsPageIndex) {
                app.cards2.CardsListFragment fragment = view.cardsFragment;
                Preferences preferences = Preferences.INSTANCE;
                // The patients tutorial follows the once-per-onboarding rule that showPagers uses,
                // then onPageShown runs on every entry.
                if (preferences.isOnboarding()) {
                    app.options.TutorialScreen page = app.options.TutorialScreen.PATIENTS;
                    if (!preferences.isTutorialSeen(page)) {
                        preferences.setTutorialSeen(page);
                            app.whatsnew.WhatsNewPage tutorialPage = app.whatsnew.WhatsNewPage.PATIENTS;
                        Intent intent = whatsnewintent.WhatsNewIntents.create(fragment.requireContext(), tutorialPage);
                        fragment.startActivity(intent);
                    }
                }
                ((patientscontract.PatientsScreenPresenter) fragment.cardsListPresenter).onPageShown();
            } else {
                // Any unmatched position throws, for example a pagers or video call position
                // before its tab is ready.
                throw new IllegalStateException(text.StringConcat.append(position, "Unexpected value: "));
            }
            // currentPage now equals position, and the matching menu item is checked, which again
            // relies on menu order matching page order.
            int i_2 = presenter.currentPage;
            view.bottomNavigationView.getMenu().getItem(i_2).setChecked(true);
        }
    }

    /**
     * Lets onBackPressed reach the inherited back handling through the private superOnBackPressed.
     */
    public static void callSuperOnBackPressed(HomeBottomBarActivity activity) {
        activity.superOnBackPressed();
    }

    // Gives the static helper access to the framework back handling
    private void superOnBackPressed() {
        // Runs the onBackPressed inherited from BaseActivity, bypassing this class's override.
        super.onBackPressed();
    }
}
