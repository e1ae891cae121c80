/*
 * Tracks how many activities are started so the app's move to the foreground or background can
 * drive the chat connection. On the first start, if the connection is already connected and
 * authenticated, it notifies availability and then syncs conversations. Otherwise, outside the
 * splash screen and with a stored identity, it runs a retrying connect, reauthenticate, notify and
 * sync chain. When the count returns to zero it cancels those chains, notifies unavailability
 * (except from the splash screen) and emits on stoppedRelay. ForegroundActivityTracker drives
 * onStarted and onStopped and reads startedActivitiesCount before each start.
 */
package app.connection

import android.app.Activity
import app.chat.marker.ConnectUseCase
import app.chat.marker.ConnectionDependencies
import app.chat.marker.LoginDependencies
import app.chat.marker.NotifyUserAvailableUseCase
import app.chat.ui.ChatStatusIndicator
import app.completable.EmptyCompletable
import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import app.logging.Logging
import app.observers.ErrorConsumer
import app.relay.EventRelay
import java.util.concurrent.TimeUnit
import zaldemex.injection.ReconnectionFilterHolder
import uk.co.lanridor.screen.splash.SplashActivity

/**
 * A listener for common app lifecycle events.
 */
class StartedActivitiesListener(
	private val userProvider: IdentityManager,
	private val connectUseCase: ConnectUseCase,
	private val reauthenticateUseCase: LoginDependencies,
	val notifyUserAvailableUseCase: NotifyUserAvailableUseCase,
	private val notifyUserUnavailableUseCase: ConnectionDependencies,
	val onForegroundingReconnectionFilterProvider: ReconnectionFilterHolder,
	private val connectionProvider: ConnectionProvider,
	private val syncConversationsUseCase: ChatStatusIndicator,
) {


	/**
	 * Observer of the reconnection chain, kept so onStopped can cancel it when the app goes to the
	 * background.
	 */
	private var reauthenticationDisposable: ErrorConsumer? = null
	/**
	 * Observer of the availability-and-sync chain, cancelled the same way in onStopped.
	 */
	private var connectDisposable: ErrorConsumer? = null
	var activityTracker: ForegroundActivityTracker? = null
	/**
	 * Emits every time the last started activity is stopped, i.e. the app goes to the background.
	 */
	val stoppedRelay = EventRelay<Unit>()

	fun onStarted(activity: Activity) {
		val logger = Logging.logger
		logger.tag("StartedActivitiesListener")
		logger.log(3, null, "Started: startedActivitiesCount = $startedActivitiesCount")
		// Post-increment compares the old value, so only the step from 0 to 1 (app back in the
		// foreground) runs this block; a second activity starting sees 1 and skips it.
		if (startedActivitiesCount++ == 0) {
			val connection = connectionProvider.connection
			// there is an already active connection, this is the best possible path
			if(connection!=null && connection.isConnected && connection.isAuthenticated) {
				EmptyCompletable.INSTANCE.delay(1, TimeUnit.SECONDS).subscribe(ErrorConsumer {
				})
				val observer = ErrorConsumer({
				}, {
				})
				notifyUserAvailableUseCase
					.notifyUserAvailable()
					// Then we sync the conversations.
					.concatWith(syncConversationsUseCase.syncConversations())
					.subscribe(observer)
				connectDisposable = observer
			} else {
				// if the connection is good for listening, then no reconnection should be needed
				val connection2 = connectionProvider.connection
				if(connection2 != null && connection2.isConnected  && connection2.isAuthenticated) {
					return
				}
				val connectionServiceName = SplashActivity::class.java.name
				// No reconnection runs when the started activity is the splash screen, nor below
				// when no identity is stored.
				if (connectionServiceName != activity.localClassName) {
					if (userProvider.loadIdentity() != null) {
						logger.tag("StartedActivitiesListener")
						logger.log(3, null, "Starting reconnection loop on comeback from background")
						// connect is retried every 3 seconds with no limit; a reauthentication
						// failure resubscribes connect plus reauthenticate once, and a notify or
						// sync failure reruns the whole chain once more.
						val observer = ErrorConsumer({
						}, {
						})
						// connect, then reauthenticate and notify availability
						connectUseCase
							.connect()
							.doOnError {
							}
							.retryWhen { errors -> errors.delay(3, TimeUnit.SECONDS) }
							.andThen(reauthenticateUseCase.reauthenticate())
							.retry(1)
							.flatMapCompletable {
								notifyUserAvailableUseCase
									.notifyUserAvailable()
									.concatWith(syncConversationsUseCase.syncConversations())
							}
							.retry(1)
							.subscribe(observer)
						// Without this reference the unbounded connect retries would keep running
						// after the app went to the background.
						reauthenticationDisposable = observer
					}
				}
			}
		}
	}

	fun onStopped(activity: Activity ) {
		// Pre-decrement: only the last started activity stopping (count 1 to 0) triggers the
		// background handling.
		if (--startedActivitiesCount == 0) {
			reauthenticationDisposable?.dispose()
			connectDisposable?.dispose()
			val connectionServiceName = SplashActivity::class.java.name
			if (connectionServiceName != activity.localClassName) {

				// Unavailability is sent with one retry, and its outcome is not kept.
				notifyUserUnavailableUseCase
					.notifyUserUnavailable()
					.retry(1)
					.subscribe(ErrorConsumer({
					}, {
					}))
			}
			// Emitted after the chains are cancelled and unavailability is requested.
			stoppedRelay.accept(Unit)
		}
		val logger = Logging.logger
		logger.tag("StartedActivitiesListener")
		logger.log(3, null, "Stopped: startedActivitiesCount = $startedActivitiesCount")
	}

	/**
	 * ForegroundActivityTracker reads this before calling onStarted, so it is still 0 there on the
	 * return to the foreground.
	 */
	var startedActivitiesCount: Int = 0
}
