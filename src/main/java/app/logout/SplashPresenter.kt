/*
 * Decides where the app goes after the splash screen and sets up the signed-in session on the way.
 * routeUser picks one path: a blocking dialog on a rooted device, sign-up or login when no access
 * token is stored, or, with a token, a Firebase token refresh followed by a remote-config fetch.
 * onSuccessLoadingCurrentUser takes the result of loading the user, stores the user's ids and
 * starts connectChat, which connects and authenticates the chat and reports to the observer on the
 * main thread. continueAfterAuthentication and navigateFromSplash then open the PIN screen, sync
 * patient notes first, or go straight to onboarding or home. Subscriptions are collected in
 * disposables, which onComplete disposes while also cancelling the user load.
 */
package app.logout

import android.content.ContextWrapper
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.analytics.FirebaseAnalyticsEvents
import app.cache.CompositeHolder
import app.cards.CardsHandler
import app.chat.ui.AppNavigation
import app.chat.ui.CompletionListener
import app.dispatch.FirebaseTokenProvider
import app.chat.ClientSettings
import app.functional.CompletableOperator
import app.functional.CompositeDisposable
import app.functional.DeferredSingle
import app.functional.LambdaAdapter
import app.functional.LoadCurrentUserUseCase
import app.functional.SessionManager2
import app.functional.Single
import app.functional.SingleObserver
import app.functional.SingleOperator
import app.functional.SingleTransformOperator
import app.functional.StringProvider
import app.intents.AuthorizationIntentFactory
import app.log.Logger2
import app.multi.MultiModeHandler
import pinmode.PinMode
import app.pinlock.PinLockState
import app.remoteconfig.RemoteConfigRepository
import app.scheduler.IoSchedulers
import app.scheduler.SchedulerProvider
import app.scheduler.SchedulerProviderImpl
import app.scheduler.Schedulers
import app.screen.ActivityHelper
import app.settings.ScopeProvider
import app.tasks.CallableTask
import app.util3.CommonUtils
import com.ixtalia.preferences.Preferences
import com.ixtalia.preferences.UserPreferences
import com.ixtalia.utils.common.Formatter
import uk.co.lanridor.R
import uk.co.lanridor.zaldemex.model.MimIdentity
import uk.co.lanridor.screen.home.bottombar.HomeBottomBarActivity
import uk.co.lanridor.screen.login.LoginActivity
import uk.co.lanridor.screen.pinlock.enter.RedesignedPinlockEnterActivity
import uk.co.lanridor.screen.splash.SplashActivity
import uk.co.lanridor.usecase.common.UpdatePatientNotesFromLocalUseCase
import uk.co.lanridor.usecase.fcm.RefreshFirebaseFCMTokenUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase

class SplashPresenter(
    val view: MultiModeHandler,
    val connectUseCase: ChatConnectUseCase,
    val disconnectUseCase: ChatDisconnectUseCase,
    val authenticateUseCase: ChatAuthenticateUseCase,
    val subscription: LoadCurrentUserUseCase,
    val updatePatientNotesUseCase: UpdatePatientNotesFromLocalUseCase,
    val remoteConfigHolder: CardsHandler,
    val refreshFcmTokenUseCase: RefreshFirebaseFCMTokenUseCase,
    firebaseTokenProvider: FirebaseTokenProvider,
    schedulerProvider: SchedulerProviderImpl,
    preferences: Preferences,
    val session: SessionManager2,
    val eventTracker: FirebaseAnalyticsEvents,
    val rootDetected: Boolean,
    val connectivityChecker: ClientSettings,
    val appStateProvider: ScopeProvider,
    val featureFlags: StringProvider,
) : CompletionListener {

    var hasRouted = false

    val schedulerProvider: SchedulerProvider = schedulerProvider

    /**
     * Stored as UserPreferences, so every preference read and write below goes through that
     * interface, and the same object also backs pinSettings.
     */
    val preferences: UserPreferences = preferences

    /**
     * Collects the subscriptions started by routeUser and navigateFromSplash so that onComplete
     * can end them together.
     */
    val disposables = CompositeDisposable()

    val compositeHolder = CompositeHolder()

    /** The use case that loads the signed-in user once the remote configuration is fetched. */
    val loadCurrentUserUseCase: LoadCurrentUserUseCase
        get() = subscription

    /** Where the PIN setting is read from. */
    val pinSettings: UserPreferences
        get() = preferences

    /**
     * The signed-in user is loaded: their ids go to the preferences and analytics, then the chat
     * connects; a user who has not yet accepted the terms updates their profile next. A failure is
     * shown and the chat is dropped.
     */
    fun onSuccessLoadingCurrentUser(result: com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result) {
        when (result) {
            is com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result.Success -> {
                val user = result.userDM
                // The ids and display name are written before connectChat runs, because
                // connectChat builds the chat identity by reading userBackendId and
                // userDisplayName back from preferences.
                preferences.setUserBackendId(user.id)
                preferences.setHospitalId(user.hospitalId)
                preferences.setNetworkId(user.networkId)
                // The chat identity below is the user's display name, formatted as the home screen does.
                preferences.setUserDisplayName(
                    Formatter.formatName(user.firstName, user.lastName, user.speciality.speciality, appStateProvider.getUserPrefix(), featureFlags),
                )
                eventTracker.setUserId(user.id)
                eventTracker.setHospitalId(user.hospitalId)
                eventTracker.setNetworkId(user.networkId)
                // updateProfile is the negation of isGDPRAccepted, so a user with isGDPRAccepted =
                // false gives true, and connectChat carries that value to its last transform.
                @Suppress("UNCHECKED_CAST")
                connectChat(!user.isGDPRAccepted, CardsHandler(0, this) as SingleObserver<Any?>)
            }
            is com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result.ErrorUnknown -> {
                // ErrorUnknown and ErrorTokenExpired are handled alike: nothing is retried and the
                // session is left as it is, the error is shown, and disconnectChat clears the
                // analytics user properties.
                view.showError(result.throwable)
                disconnectChat()
            }
            is com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result.ErrorTokenExpired -> {
                view.showError(result.throwable)
                disconnectChat()
            }
            // Any other outcome (the server could not be reached) is shown the same way.
            else -> {
                view.showError(java.io.IOException("The server could not be reached"))
                disconnectChat()
            }
        }
    }

    /**
     * Ends every subscription added to disposables, the remote-config fetch and the patient-notes
     * sync, and cancels the pending user load.
     */
    override fun onComplete() {
        disposables.dispose()
        subscription.cancel()
    }

    fun connectChat(updateProfile: Boolean, observer: SingleObserver<Any?>) {
        // Fails fast with an IllegalStateException when no access token is stored, since
        // authenticateUseCase is given that token.
        check(session.accessToken != null) { "Access token should be set at this point" }
        // The identity pairs the backend id as text with the stored display name, so an id of 42
        // becomes "42".
        val identity = MimIdentity(preferences.userBackendId.toString(), preferences.userDisplayName)
        // Authentication starts only after connecting completes, because andThen subscribes to the
        // second source once the first finishes.
        val authenticated = connectUseCase.run().andThen(authenticateUseCase.run(identity, session.accessToken))
        // A failure in connecting or authenticating is printed by the lambda and then replaced by
        // false, so it reaches the observer as a false value rather than as an error.
        val withFallback = SingleOperator(
            SingleOperator(authenticated, LambdaAdapter(9, LogoutStepFunction(this, 3)), 0),
            LambdaAdapter(11) { throwable: Throwable -> throwable.printStackTrace() },
            0,
        ).onErrorResumeWith(Single.just(false))
        val mapped = SingleTransformOperator(withFallback, LambdaAdapter(5, LogoutStepFunction(this, 1)), 0)
        // Results are delivered on the main scheduler so the observer may touch views, and the
        // final transform, built with updateProfile, also runs there.
        val observed = mapped.observeOn(Schedulers.mainScheduler())
        SingleTransformOperator(observed, LambdaAdapter(10, PairWithFlagFunction(updateProfile)), 0)
            .subscribe(observer)
    }

    /**
     * Clears the analytics user properties (ids, role, speciality, speciality group, network) so
     * later events are not tied to the previous user; no chat call is made here.
     */
    fun disconnectChat() {
        eventTracker.setUserId(null)
        eventTracker.setHospitalId(null)
        eventTracker.setUserRole(null)
        eventTracker.setUserSpeciality(null)
        eventTracker.setUserSpecialityGroup(null)
        eventTracker.setNetworkId(null)
    }

    /**
     * Opens onboarding when updateProfile is true and home otherwise, then uses finishAffinity so
     * that Back cannot return to the splash or to the activities below it in its task. view's
     * activity must be a SplashActivity, or the cast throws.
     */
    fun navigateToOnboardingOrHome(updateProfile: Boolean) {

        val navigator = view
        val parentActivity = navigator.activity as SplashActivity

        // Both branches pass the splash launch extras on to the next screen; onboarding also gets
        // the update-profile flag, as the PIN screen hands it on.
        if (updateProfile) {
            AppNavigation.startActivity(
                parentActivity,
                CommonUtils.createOnboardingIntent(
                    parentActivity,
                    navigator.getLaunchExtras(),
                ).putExtra("extraUpdateProfile", updateProfile),
            )
            parentActivity.finishAffinity()

        } else {

            // The home intent is built from the navigator's context, which must be a
            // ContextWrapper, rather than from the splash activity.
            val homeNavigator = navigator.homeActivityNavigator as ActivityHelper
            val bundle = navigator.getLaunchExtras()
            AppNavigation.startActivity(parentActivity, HomeBottomBarActivity.createIntent(homeNavigator.context as ContextWrapper, bundle))

            parentActivity.finishAffinity()
        }
    }

    /**
     * Takes the first branch that matches: rooted device, stored access token, pending user
     * creation token, and login otherwise. Each branch ends by leaving the splash or by showing a
     * dialog.
     */
    fun routeUser() {
        val splashActivity = view.activity as SplashActivity
        val sessionManager = session
        val userPreferences = preferences

        if (rootDetected) {
            // With neither an access token nor a creation token, the PIN is reset, as the login
            // branch also does; a signed-in user's PIN is left as is.
            if (sessionManager.accessToken == null &&
                userPreferences.getUserCreationToken() == null
            ) {
                userPreferences.setPinInitial()
            }
            // The dialog cannot be cancelled, so its button, handled by DialogActionListener with
            // the splash activity, is the only way out. The return keeps login and navigation from
            // running behind the dialog.
            AlertDialog.Builder(splashActivity, R.style.RedesignedDialogTheme)
                .apply {
                    setCancelable(false)
                    setTitle(R.string.root_detected_dialog_title)
                    setMessage(R.string.root_detected_dialog_text)
                    setPositiveButton(R.string.root_detected_dialog_button, DialogActionListener(0, splashActivity))
                }
                .create()
                .show()
            return
        }

        if (sessionManager.accessToken != null) {
            val message = "route: app activated, id: ${userPreferences.userBackendId}, email: ${userPreferences.userEmail}"
            val logTree = Logger2.tree
            logTree.tag("SplashPresenter")
            logTree.log(4, null, message)
            logTree.tag("SplashPresenter")
            logTree.log(4, null, "performAutoLogin")

            // The Firebase token is refreshed first, and the remote configuration is fetched only
            // after that completes. The work runs on the IO scheduler and results arrive on the
            // main scheduler.
            val token = FirebaseTokenProvider.getToken()
            val refresh = CompletableOperator(5, token, LambdaAdapter(7, LogoutStepFunction(this, 0)))
            val refreshCompletable = CompletableOperator(refresh)
            logTree.tag("FetchRemoteConfiguratUC")
            logTree.log(4, null, "run")
            // remoteConfigHolder.target must be a RemoteConfigRepository, or this cast throws
            // before anything is subscribed.
            val repository = remoteConfigHolder.target as RemoteConfigRepository
            val observer = CallbackObserver(0, this)
            refreshCompletable
                .andThen(DeferredSingle(1, CallableTask(14, repository)))
                .subscribeOn(IoSchedulers.IO)
                .observeOn(Schedulers.mainScheduler())
                .subscribe(observer)
            // Registered so that onComplete can cancel the fetch if the presenter finishes before
            // the fetch ends.
            disposables.add(observer)
        } else {
            // A pending user creation token means sign-up was started, so the user goes to
            // authorization instead of login; once its privacy step is accepted (register clears
            // the onboarding flag), to the onboarding wizard that creates the user.
            if (userPreferences.getUserCreationToken() != null) {
                val logTree = Logger2.tree
                logTree.tag("SplashPresenter")
                logTree.log(4, null, "route: user creation in progress")
                eventTracker.setUserId(userPreferences.userBackendId)
                AppNavigation.startActivity(
                    splashActivity,
                    if (!userPreferences.isOnboarding) CommonUtils.createOnboardingIntent(splashActivity, view.getLaunchExtras())
                    else AuthorizationIntentFactory.create(splashActivity, true)
                )
                // Only the splash itself is finished here, unlike the finishAffinity calls on the
                // other paths.
                splashActivity.finish()
            } else {
                val logTree = Logger2.tree
                logTree.tag("SplashPresenter")
                logTree.log(4, null, "route: app is not activated, show login")
                // On the login path the splash closes, the analytics user properties are cleared
                // and the PIN is reset, so a new sign-in starts with no earlier user state.
                AppNavigation.startActivity(
                    splashActivity,
                    Intent(splashActivity, LoginActivity::class.java)
                )
                splashActivity.finish()
                disconnectChat()
                userPreferences.setPinInitial()
            }
        }
    }

    companion object {
        /**
         * Passed as the source name when the patient-notes update runs.
         */
        private const val CHAT_SOURCE = "SplashPresenter"

        /** The chat is authenticated: the user goes on from the splash. */
        @JvmStatic
        fun continueAfterAuthentication(presenter: SplashPresenter, updateProfile: Boolean) {
            navigateFromSplash(presenter, updateProfile)
        }

        @JvmStatic
        fun navigateFromSplash(presenter: SplashPresenter, updateProfile: Boolean) {
            // An enabled PIN lock takes precedence: the PIN screen opens in INITIALISATION mode and
            // nothing below runs.
            if (PinLockState.isPinEnabled()) {
                val splashActivity = presenter.view.activity as SplashActivity
                val extras = splashActivity.intent.extras
                // When the launch extras carry a "type" key, all of them are copied onto the PIN
                // intent so that data reaches the PIN screen; otherwise createIntent is given only
                // the mode and updateProfile.
                if (extras != null && extras.containsKey("type")) {
                    val intent = Intent(splashActivity, RedesignedPinlockEnterActivity::class.java)
                    intent.putExtra("PIN_MODE", PinMode.INITIALISATION)
                    intent.putExtra("extraUpdateProfile", updateProfile)
                    intent.putExtras(extras)
                    AppNavigation.startActivity(splashActivity, intent)
                } else {
                    AppNavigation.startActivity(
                        splashActivity,
                        RedesignedPinlockEnterActivity.createIntent(splashActivity, PinMode.INITIALISATION, updateProfile)
                    )
                }
                // finishAffinity closes the splash and the activities beneath it in its task, so
                // Back from the PIN screen does not reopen them.
                splashActivity.finishAffinity()
                return
            }

            // Offline, the patient-notes sync is skipped and navigation happens at once. Online,
            // the sync runs on the IO scheduler, and CompletionObserver, given updateProfile,
            // receives its outcome on the main scheduler.
            if (presenter.connectivityChecker.isConnected()) {
                val observer = CompletionObserver(presenter, updateProfile)
                presenter.updatePatientNotesUseCase.run(CHAT_SOURCE)
                    .subscribeOn(IoSchedulers.IO)
                    .observeOn(Schedulers.mainScheduler())
                    .subscribe(observer)
                // Added so that onComplete can stop the sync before it reports back.
                presenter.disposables.add(observer)
            } else {
                presenter.navigateToOnboardingOrHome(updateProfile)
            }
        }
    }
}
