/*
 * Runs one of many small jobs when posted to a thread or executor: the taskId chosen at
 * construction selects a branch, and that branch casts target to the type it expects, so a
 * mismatched pair only fails, with ClassCastException, once run() executes. The branches cover UI
 * work (showing the keyboard, replaying a hover exit, layout and semantics checks, visibility
 * tracking, view refreshes), bandwidth-estimate resets, Smack XMPP housekeeping, and chat use
 * cases that connect, disconnect, read server time, log out, publish presence and sync the inbox.
 * The connection branches share state through the target's connectionProvider. Connect builds the
 * connection and caches the resolved address, disconnect clears both, and the time, presence and
 * inbox branches act only while a connection is present. This object keeps no state beyond the id
 * and the target; every other field it reads or writes belongs to target.
 */
package app.dispatch6

import android.content.Context
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.camera.core.impl.m_2
import androidx.compose.runtime.t0_2
import androidx.compose.ui.text.w_2
import androidx.media3.ui.PlayerView
import androidx.room.n0_2
import applog.AppLog
import bandwidth.CellTracker
import app.ui.visibility.ViewVisibility
import capture.VisibilityEvent
import capture.VisibilityTracker
import chat.ChatStatusIndicator
import com.google.android.material.carousel.CarouselLayoutManager
import com.ixtalia.team.data.local.TeamDatabase
import app.connection2.ConnectionProvider
import app.connection2.IdentityManager
import connectivity.ConnectivityReceiver
import app.tasks2.DatabaseHelper
import deferred.DeferredTask
import deferred.Releasable
import deferred.ResourceHolder
import app.net.error.ConnectionNotInitializedException
import app.net.error.NetworkException
import app.dispatch2.SwitchFunction0
import app.xmpp.inbox.InboxCountQuery
import app.xmpp.inbox.InboxManager
import app.xmpp.inbox.InboxQuery
import app.xmpp.inbox.InboxResult
import app.xmpp.inbox.InboxResultFilter
import java.net.InetAddress
import java.security.GeneralSecurityException
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.logging.Level
import jidfactory.JidFactory
import kotlin.Pair
import logs.Logger2
import maps.ListenerMap
import media.MessageSource
import media.ViewRefresher
import network.CellRef
import app.mapper.ResendAllOperation
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.Manager
import org.jivesoftware.smack.ScheduledAction
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.IQReplyFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.commands.AdHocCommandManager
import org.jivesoftware.smackx.commands.LocalCommand
import org.jivesoftware.smackx.disco.EntityCapabilitiesChangedListener
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.disco.packet.DiscoverInfo
import org.jivesoftware.smackx.forward.packet.Forwarded
import org.jivesoftware.smackx.ping.PingManager
import org.jivesoftware.smackx.time.packet.Time
import org.jxmpp.stringprep.XmppStringprepException
import platform.AndroidOwner
import platform.LayoutOwner
import playback.PlayerState
import app.changeaware.MessageUpdateSource
import app.changeaware.MessagesDispatcher
import app.persistence.queries.RoomQueryFunction
import reload.ReloadHandler
import signals.Signal
import timeutil.parseTime
import uk.co.lanridor.zaldemex.MimChangeEvent
import uk.co.lanridor.zaldemex.internal.database.SdkDatabase
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationEntity
import uk.co.lanridor.zaldemex.internal.database.entity.ConversationId
import app.chat.marker.ConnectUseCase
import app.chat.marker.DisconnectUseCase
import app.chat.marker.NotifyUserAvailableUseCase
import usecase.NotifyUserUnavailableUseCase
import app.chat.marker.ResendPendingMessagesUseCase
import app.chat.marker.TimeRequestDependencies

/**
 * Pairs a branch selector with the object that branch works on; both are fixed at construction, so
 * one instance always repeats the same job each time it is run.
 */
class DispatchRunnable(
    @JvmField val taskId: Int,
    @JvmField val target: Any?
) : Runnable {
    /**
     * Exactly one branch runs per call. Any id not matched explicitly, including negative ones,
     * falls into the final else branch, which assumes target is a ConnectivityReceiver.
     */
    override fun run() {
        when (taskId) {
            // Focus is requested first because the input method manager shows the soft keyboard
            // for the focused view; calling showSoftInput on an unfocused field would have nothing
            // to attach to.
            0 -> {
                val editText = target as EditText
                if (!editText.isFocused) {
                    editText.requestFocus()
                }
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)!! as InputMethodManager
                imm.showSoftInput(editText, 1)
            }
            1 -> {
                // Clears the pending-hover-exit flag before replaying the stored event, so the
                // flag is already false when sendMotionEvent runs and a re-entrant check sees no
                // exit still waiting.
                val androidOwner = target as AndroidOwner
                androidOwner.hoverExitReceived = false
                val motionEvent = androidOwner.previousMotionEvent!!
                // Per the exception text, the stored event must still be the hover exit; any other
                // action means it was replaced or cleared, and the branch throws instead of
                // replaying the wrong event.
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString())
                }
                androidOwner.sendMotionEvent(motionEvent)
            }
            2 -> {
                val function0 = target as SwitchFunction0
                // The trace section is closed in finally, so it stays paired with beginSection on
                // this thread even if the function throws.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    function0()
                } finally {
                    Trace.endSection()
                }
            }
            3 -> {
                val layoutOwner = target as LayoutOwner
                // Layout runs before the semantics check so the check reads the freshly measured
                // tree. Each step has its own trace section, closed in finally.
                Trace.beginSection("measureAndLayout")
                try {
                    layoutOwner.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    layoutOwner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The flag is cleared only after both steps return normally; if either throws, it
                // stays true.
                layoutOwner.checkingForSemanticsChanges = false
            }
            4 -> {
                val startRunnable = target as CellRef
                // The tracker is held by reference and may be gone; in that case the branch does
                // nothing. All later reads and writes of the tracker's state happen under the
                // state object's lock.
                val strategy = startRunnable.trackerRef.get() as CellTracker?
                if (strategy != null) {
                    val networkType: Int = startRunnable.networkMonitor.getNetworkType()
                    val strategy2 = strategy.state
                    synchronized(strategy2) {
                    // Returns early in two cases: a network type was already recorded and
                    // resetOnNetworkChange is off, or the type has not changed and a country code
                    // is already known. Either way the estimate is kept as is.
                    if ((strategy2.networkType != 0 && !strategy2.resetOnNetworkChange) ||
                        (strategy2.networkType == networkType && strategy2.countryCode != null)
                    ) {
                        return
                    }
                    // The new type is stored before the next check, so for the three excluded
                    // types the type is still updated even though the estimate is left alone.
                    strategy2.networkType = networkType
                    if (networkType == 1 || networkType == 0 || networkType == 8) {
                        return
                    }
                    // The country code is resolved once: from the network country ISO when a
                    // context, a TelephonyManager and a non-empty ISO are all available, otherwise
                    // from the default locale's country.
                    if (strategy2.countryCode == null) {
                        val context = strategy2.context
                        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                        val networkCountryIso = telephonyManager?.networkCountryIso
                        strategy2.countryCode = if (context == null || telephonyManager == null || TextUtils.isEmpty(networkCountryIso)) {
                            n0_2.K(Locale.getDefault().country)
                        } else {
                            n0_2.K(networkCountryIso)
                        }
                    }
                    // The bitrate estimate is reset from the network type before the sample is
                    // reported, so listeners receive the new initial estimate.
                    strategy2.bitrateEstimate = strategy2.initialBitrateEstimate(networkType)
                    val currentTimeMs: Long = SystemClock.elapsedRealtime()
                    // The elapsed time is reported only while streams are active. Example:
                    // sampleStartTimeMs 5000, now 7500 and streamCount 2 give 2500; with
                    // streamCount 0 the elapsed time reported is 0.
                    strategy2.notifyBandwidthSample(if (strategy2.streamCount > 0) (currentTimeMs - strategy2.sampleStartTimeMs).toInt() else 0, strategy2.sampleBytesTransferred, strategy2.bitrateEstimate)
                    // Starts a new sample window at the current time with zero bytes, and clears
                    // the running totals.
                    strategy2.sampleStartTimeMs = currentTimeMs
                    strategy2.sampleBytesTransferred = 0L
                    strategy2.totalBytesTransferred = 0L
                    strategy2.totalElapsedTimeMs = 0L
                    // Empties the sample buffer and resets its sort order, next index and total
                    // weight so the next estimate ignores samples from the previous network.
                    val cellBuffer = strategy2.buffer
                    cellBuffer.samples.clear()
                    cellBuffer.sortOrder = -1
                    cellBuffer.nextSampleIndex = 0
                    cellBuffer.totalWeight = 0
                }
                }
            }
            5 -> {
                (target as CarouselLayoutManager).t0()
            }
            6 -> {
                ScheduledAction.b(target as ScheduledAction)
            }
            7 -> {
                val adHocCommandManager = target as AdHocCommandManager
                // The time is read once before taking the lock, so every session is compared
                // against the same instant.
                val currentTimeMillis = System.currentTimeMillis()
                synchronized(adHocCommandManager) {
                    // drop command sessions older than 240 seconds
                    val iterator = adHocCommandManager.b.entries.iterator()
                    while (iterator.hasNext()) {
                        // Each entry is cast to LocalCommand to read its creationDate; expired
                        // entries are removed through the iterator, which is allowed while
                        // iterating.
                        if (currentTimeMillis - (iterator.next().value as LocalCommand).creationDate > 240000L) {
                            iterator.remove()
                        }
                    }
                    adHocCommandManager.d = false
                }
                // The size check happens after the lock is released, so the call below runs only
                // when sessions remain and outside the synchronized block.
                if (adHocCommandManager.b.isNotEmpty()) {
                    adHocCommandManager.b()
                }
            }
            8 -> {
                val serviceDiscoveryManager = target as ServiceDiscoveryManager
                val connection = serviceDiscoveryManager.connection()
                // Without a connection the branch does nothing, not even increment the counter.
                if (connection != null) {
                    serviceDiscoveryManager.j.incrementAndGet()
                    // Builds a result-type disco#info IQ locally, never sent, filled with this
                    // manager's current features, so each capability listener receives the same
                    // snapshot.
                    val builder = DiscoverInfo.builder(
                        "synthetized-disco-info-response"
                    ).ofType(IQ.Type.result)
                    serviceDiscoveryManager.addDiscoverInfoTo(builder)
                    val discoverInfo = builder.build()
                    val iterator =
                        (serviceDiscoveryManager.c as CopyOnWriteArraySet<EntityCapabilitiesChangedListener>).iterator()
                    // The set is copy-on-write, so listeners added or removed during notification
                    // do not disturb this loop.
                    while (iterator.hasNext()) {
                        iterator.next().onEntityCapabilitiesChanged(discoverInfo)
                    }
                    val presence = serviceDiscoveryManager.g
                    // Presence is re-sent only when the connection is authenticated and a presence
                    // has been stored. Interrupts and disconnects are logged at WARNING and not
                    // rethrown, so capability listeners are still notified even when the send
                    // fails.
                    if (connection.isAuthenticated && presence != null) {
                        val build = presence.asBuilder(connection).build()
                        try {
                            connection.sendStanza(build)
                        } catch (e2: InterruptedException) {
                            ServiceDiscoveryManager.m.log(
                                Level.WARNING,
                                "Could could not update presence with caps info",
                                e2
                            )
                        } catch (e3: SmackException.NotConnectedException) {
                            ServiceDiscoveryManager.m.log(
                                Level.WARNING,
                                "Could could not update presence with caps info",
                                e3
                            )
                        }
                    }
                }
            }
            9 -> {
                (target as PingManager).pingServerIfNecessary()
            }
            10 -> (target as ResourceHolder).close()
            11 -> {
                val deferredTask = target as DeferredTask
                // The flag is set before proceed() so that proceed sees the task as triggered.
                deferredTask.triggered = true
                deferredTask.proceed()
            }
            12 -> {
                val chatStatusIndicator = target as ChatStatusIndicator
                // A null map is skipped. Otherwise every value is cast to Releasable and released,
                // so a value of any other type throws at that point.
                val listenerMap =
                    (chatStatusIndicator.listenerMap) as ListenerMap<*, *>?
                listenerMap?.values?.forEach { listener -> (listener as Releasable).release() }
            }
            13 -> {
                (target as MessageSource).update(false)
            }
            14 -> { (target as ViewRefresher).refresh() }
            15 -> { (target as PlayerView).invalidate() }
            16 -> {
                val playerState = target as PlayerState
                // Sets the flag before proceed(), as in the deferred-task branch.
                playerState.triggered = true
                playerState.proceed()
            }
            17 -> {
                val dataHolder = target as m_2
                // Releases every listener in the holder's map, skipping a null map, with the same
                // cast rule as the chat indicator branch.
                val listenerMap =
                    (dataHolder.y) as ListenerMap<*, *>?
                listenerMap?.values?.forEach { listener -> (listener as Releasable).release() }
            }
            18 -> {
                val visibilityTracker = target as VisibilityTracker
                // When tracking is disabled the branch returns at once, and no trace section is
                // opened.
                if (visibilityTracker.isEnabled()) {
                    val androidOwner = visibilityTracker.view
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Layout runs first, so the node set compared below reflects the latest
                        // measure pass.
                        androidOwner.measureAndLayout(true)
                        val longIntMap = visibilityTracker.previousNodeIds
                        val keys = longIntMap.elements
                        val metadata: LongArray = longIntMap.metadata
                        // length is the index of the last metadata word to scan; a metadata array
                        // of size 1 makes it negative and skips the scan.
                        val length = metadata.size - 2
                        if (length >= 0) {
                            var i = 0
                            while (true) {
                                var m = metadata[i]
                                // Skips metadata words where no byte can hold a live entry.
                                // Otherwise each byte is examined in turn, lowest first.
                                if (m and (m.inv() shl 7) and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                    // The last word contributes one slot fewer than the others.
                                    // Example: with 4 metadata words, length is 2; i = 0 and i = 1
                                    // give 8 slots each, and i = 2 gives 8 − 1 = 7.
                                    val bitCount = 8 - ((i - length).inv() ushr 31)
                                    for (j in 0 until bitCount) {
                                        // A byte below 128 marks an occupied slot, and its key is
                                        // the node id at position i*8 + j.
                                        if ((m and 0xffL) < 128L) {
                                            val ref: Int = keys[(i shl 3) + j]
                                            // An id that was present in the previous snapshot but
                                            // is missing now gets a disappear event with the
                                            // shared timestamp.
                                            if (!visibilityTracker.currentNodes()
                                                    .contains(ref)
                                            ) {
                                                visibilityTracker.bufferedEvents.add(
                                                    VisibilityEvent(
                                                        ref,
                                                        visibilityTracker.eventTimestamp,
                                                        ViewVisibility.VIEW_DISAPPEAR,
                                                        null
                                                    )
                                                )
                                                // trySend does not suspend; a full channel simply
                                                // drops the signal, and the buffered event is still
                                                // kept.
                                                visibilityTracker.eventChannel.trySend(Signal)
                                            }
                                        }
                                        // Moves on to the next slot's byte.
                                        m = m shr 8
                                    }
                                    // A word that held fewer than 8 slots can only be the last
                                    // one, so the scan ends there.
                                    if (bitCount != 8) {
                                        break
                                    }
                                }
                                if (i == length) {
                                    break
                                }
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are found by comparing the current semantics root with
                            // the previous root, after disappear events have been buffered.
                            visibilityTracker.sendAppearEvents(
                                androidOwner.semanticsOwner.rootNode(),
                                visibilityTracker.previousRootNode
                            )
                        } finally {
                            Trace.endSection()
                        }
                        visibilityTracker.sendChangeEvents(visibilityTracker.currentNodes())
                        // The snapshot is taken last, so the next run compares against the nodes
                        // seen in this one.
                        visibilityTracker.updateSnapshot()
                        // The inner trace section closes in its own finally, and the outer one
                        // after this flag is cleared.
                        visibilityTracker.checkingForChanges = false
                    } finally {
                        Trace.endSection()
                    }
                } else {
                    return
                }
            }
            19 -> {
                val connectUseCase = target as ConnectUseCase
                Logger2.debug(
                    "ConnectUseCase",
                    "MimUseCase connect started " + Thread.currentThread()
                )
                val connectionProvider = connectUseCase.connectionProvider
                // Builds a connection lazily when none exists; once one exists, it is reused by
                // every later connect call.
                if (connectionProvider.connection == null) {
                    Logger2.warn(
                        "ConnectUseCase",
                        "MimUseCase connect started, connection not initialized - initializing..."
                    )
                    val serverConfig = connectionProvider.serverConfig
                    val buildMessage = "Building XMPP connection for: " + serverConfig.host + ":" + serverConfig.port
                    val tree = AppLog.tree
                    tree.tag("ConnectionProvider")
                    tree.log(4, null, buildMessage)
                    // The host is recorded in a static field before the attempt, so it is set even
                    // when building fails.
                    ConnectionProvider.currentHost = serverConfig.host
                    try {
                        // The resolved address is cached on the provider and is only resolved
                        // again after the disconnect branch clears it.
                        if (connectionProvider.resolvedAddress == null) {
                            connectionProvider.resolvedAddress = connectionProvider.resolveAddress()
                        }
                        val address: InetAddress? = connectionProvider.resolvedAddress
                        // If resolution yields no address, no connection is built, and the null
                        // check below throws.
                        if (address != null) {
                            connectionProvider.buildConnection(address)
                        }
                    } catch (e: GeneralSecurityException) {
                        tree.tag("ConnectionProvider")
                        tree.log(6, e, "GeneralSecurityException during connection building.")
                        connectionProvider.connection = null
                    } catch (e: XmppStringprepException) {
                        tree.tag("ConnectionProvider")
                        tree.log(6, e, "XmppStringprepException during connection building.")
                        connectionProvider.connection = null
                    }
                    // Security and stringprep failures are only logged above; this check turns any
                    // still-missing connection into ConnectionNotInitializedException for the
                    // caller.
                    if (connectionProvider.connection == null) {
                        tree.tag("ConnectUseCase")
                        tree.log(5, null, "MimUseCase connect started, connection not initialized even after trying - ignoring call")
                        throw ConnectionNotInitializedException()
                    }
                }

                try {
                    // Configuration and the 10 second reply timeout are applied on every call,
                    // before connect, even to a connection that was already built.
                    connectUseCase.configureConnection(connectionProvider.connection!!)
                    connectionProvider.connection!!.replyTimeout = 10_000L

                    connectionProvider.connection!!
                        .connect()
                } catch (e: XmppStringprepException) {
                    val tree = AppLog.tree
                    tree.tag("ConnectUseCase")
                    tree.log(6, e, "connect: wrong domain")
                    throw NetworkException(null, e)
                } catch (e: SmackException.AlreadyConnectedException) {
                    val tree = AppLog.tree
                    tree.tag("ConnectUseCase")
                    tree.log(3, null, "MimUseCase already connected")
                }
            }
            20 -> {
                val disconnectUseCase = target as DisconnectUseCase
                Logger2.debug(
                    "DisconnectUseCase",
                    "MimUseCase disconnect started " + Thread.currentThread()
                )

                val ainlConnection = disconnectUseCase.connectionProvider.connection
                val sessionStore =  disconnectUseCase.connectionProvider.sessionStore

                if (ainlConnection == null) {
                    Logger2.warn(
                        "DisconnectUseCase",
                        "MimUseCase disconnect, connection not initialized"
                    )
                } else {
                    // Disconnects first, then detaches the acknowledgement, connection,
                    // reconnection and stanza listeners so the dropped connection delivers nothing
                    // more to the session store or use case.
                    ainlConnection.disconnect()
                    ainlConnection.removeAllStanzaIdAcknowledgedListeners()
                    ainlConnection.removeConnectionListener(sessionStore)

                    disconnectUseCase.connectionProvider.reconnectionManager?.removeReconnectionListener(sessionStore)
                    ainlConnection.removeAsyncStanzaListener(disconnectUseCase.stanzaListener)
                }

                // Automatic reconnection is turned off even when no connection existed, so a
                // pending reconnect cannot revive a session after disconnect.
                disconnectUseCase.connectionProvider.reconnectionManager?.disableAutomaticReconnection()

                // Clearing the connection, the reconnection manager and the address makes the next
                // connect build a fresh connection and resolve the host again.
                disconnectUseCase.connectionProvider.connection = null
                disconnectUseCase.connectionProvider.reconnectionManager = null
                disconnectUseCase.connectionProvider.resolvedAddress = null // reset address
            }
            21 -> {
                val getServerTimeUseCase = target as TimeRequestDependencies
                Logger2.debug(
                    "GetServerTimeUseCase",
                    "MimUseCase getServerTime started " + Thread.currentThread()
                )

                val connection: AbstractXMPPConnection? =
                    getServerTimeUseCase.connectionProvider.connection
                if (connection == null) {
                    Logger2.warn(
                        "GetServerTimeUseCase",
                        "MimUseCase getServerTime started, connection not initialized - ignoring call"
                    )
                } else {
                    // Both a missing connection and an unauthenticated one end the branch with a
                    // warning only; no exception is thrown.
                    if (!connection.isAuthenticated) {
                        Logger2.warn(
                            "GetServerTimeUseCase",
                            "MimUseCase getServerTime, not authenticated - ignoring call " + Thread.currentThread()
                        )
                    } else {
                        // The send time is taken before the request is built and sent, so the
                        // measured round trip includes that work.
                        val localSendTime = Date().time
                        val serverJid = JidFactory.from(
                            getServerTimeUseCase.jidResolver.serverConfig.serviceName
                        )
                        // The time handler is registered on the connection before the request is
                        // sent.
                        connection.registerIQRequestHandler(getServerTimeUseCase.timeHandler)

                        val timeRequest = Time()
                        timeRequest.to = serverJid

                        // nextResultOrThrow blocks until the reply arrives and throws if it is an
                        // error or the reply timeout passes, so the offset is updated only on a
                        // successful reply.
                        val packet: Stanza =
                            connection.createStanzaCollectorAndSend(timeRequest).nextResultOrThrow()
                        val serverTime = (packet as Time).time
                        // the local reference time is the midpoint of the request round trip
                        val localReceivedTime = (Date().time + localSendTime) / 2
                        // Example: sent at 1000 ms and received at 1200 ms gives a local reference
                        // of 1100; a server time of 1500 then gives a diffMillis of 400.
                        val diffMillis = serverTime.time - localReceivedTime

                        Logger2.info(
                            "GetServerTimeUseCase",
                            "server time: " + serverTime.time.parseTime() + ", local: " + localReceivedTime.parseTime() + ", diffMillis: " + diffMillis
                        )
                        // The offset is stored on the date provider for later use; a positive
                        // value means the server clock is ahead.
                        getServerTimeUseCase.dateProvider.diffMillis = diffMillis
                    }
                }
            }
            22 -> {
                val dataHolder = target as m_2
                val db = dataHolder.d as SdkDatabase
                val tree = AppLog.tree
                tree.tag("LogoutUseCase")
                tree.log(2, null, "MimUseCase logout started " + Thread.currentThread())
                (dataHolder.x as IdentityManager).setIdentity(null)

                // Each repository's work runs blocking, one after another, in this order: advice,
                // file messages, conversations, markers, messages, then the team database.
                DatabaseHelper.performBlocking(db.askAdviceRepository().database, false, true, RoomQueryFunction(19))
                DatabaseHelper.performBlocking(db.fileMessageRepository().database, false, true, RoomQueryFunction(20))
                DatabaseHelper.performBlocking(db.conversationRepository().database, false, true, RoomQueryFunction(15))
                DatabaseHelper.performBlocking(db.markerRepository().database, false, true, RoomQueryFunction(17))
                DatabaseHelper.performBlocking(db.messageRepository().database, false, true, RoomQueryFunction(12))
                DatabaseHelper.performBlocking((dataHolder.y as TeamDatabase).teamRepository().database, false, true, w_2(11))
            }
            23 -> {
                val notifyAvailableUseCase = target as NotifyUserAvailableUseCase
                Logger2.debug(
                    "NotifyUserAvailableUseCase",
                    "MimUseCase notify user available started " + Thread.currentThread()
                )

                val ainlConnection: AbstractXMPPConnection? =
                    notifyAvailableUseCase.connectionProvider.connection
                if (ainlConnection == null) {
                    Logger2.warn(
                        "NotifyUserAvailableUseCase",
                        "MimUseCase notifyUserUnavailable started, connection not initialized - ignoring call"
                    )
                } else {
                    // A missing or unauthenticated connection ends with a warning only; this
                    // branch throws only when the send itself fails.
                    if (!ainlConnection.isAuthenticated) {
                        Logger2.warn(
                            "NotifyUserAvailableUseCase",
                            "MimUseCase notifyUserUnavailable started, not authenticated - ignoring call " + Thread.currentThread()
                        )
                    } else {
                        try {
                            // The connection is read again through the provider with a safe call,
                            // so if it was cleared after the check, nothing is sent.
                            notifyAvailableUseCase.connectionProvider.connection?.sendStanza(
                                Presence(Presence.Type.available)
                            )
                        } catch (e: SmackException.NotConnectedException) {
                            val tree = AppLog.tree
                            tree.tag("NotifyUserAvailableUseCase")
                            tree.log(6, e, null)
                            throw ConnectionNotInitializedException(
                                "User is not connected. " + "Call connect method first.",
                                e,
                            )
                        } catch (e: InterruptedException) {
                            val tree = AppLog.tree
                            tree.tag("NotifyUserAvailableUseCase")
                            tree.log(6, e, null)
                            throw NetworkException(
                                "Could not put stanza into queue. " + "Check if you haven't closed connection or logged off.",
                                e,
                            )
                        } catch (e: XmppStringprepException) {
                            val tree = AppLog.tree
                            tree.tag("NotifyUserAvailableUseCase")
                            tree.log(6, e, "Exception during jid preparation.")
                            throw NetworkException("Exception during jid preparation.", e)
                        }
                    }
                }
            }
            24 -> {
                val notifyUnavailableUseCase = target as NotifyUserUnavailableUseCase
                Logger2.debug(
                    "NotifyUserUnavailableUseCase",
                    "MimUseCase notify user unavailable started " + Thread.currentThread()
                )

                val ainlConnection: AbstractXMPPConnection? =
                    notifyUnavailableUseCase.connectionProvider.connection
                if (ainlConnection == null) {
                    Logger2.warn(
                        "NotifyUserUnavailableUseCase",
                        "MimUseCase notifyUserUnavailable started, connection not initialized - ignoring call"
                    )
                } else {
                    // Mirrors the available branch: guard checks log and return, and the send
                    // sends an unavailable presence.
                    if (!ainlConnection.isAuthenticated) {
                        Logger2.warn(
                            "NotifyUserUnavailableUseCase",
                            "MimUseCase notifyUserUnavailable started, not authenticated - ignoring call " + Thread.currentThread()
                        )
                    } else {
                        try {
                            notifyUnavailableUseCase.connectionProvider.connection?.sendStanza(
                                Presence(Presence.Type.unavailable)
                            )
                        } catch (e: SmackException.NotConnectedException) {
                            val tree = AppLog.tree
                            tree.tag("NotifyUserUnavailableUseCase")
                            tree.log(6, e, null)
                            throw ConnectionNotInitializedException(
                                "User is not connected. " + "Call connect method first.",
                                e,
                            )
                        } catch (e: InterruptedException) {
                            val tree = AppLog.tree
                            tree.tag("NotifyUserUnavailableUseCase")
                            tree.log(6, e, null)
                            throw NetworkException(
                                "Could not put stanza into queue. " + "Check if you haven't closed connection or logged off.",
                                e,
                            )
                        } catch (e: XmppStringprepException) {
                            val tree = AppLog.tree
                            tree.tag("NotifyUserUnavailableUseCase")
                            tree.log(6, e, "Exception during jid preparation.")
                            throw NetworkException("Exception during jid preparation.", e)
                        }
                    }
                }
            }
            25 -> {
                (target as ResendPendingMessagesUseCase).resendPendingMessages(ResendAllOperation)
            }
            26 -> {
                val syncConversationsUseCase = target as ChatStatusIndicator
                Logger2.debug(
                    "SyncConversationsUseCase",
                    "MimUseCase syncConversations started (syncInboxMessages) " + Thread.currentThread()
                )
                Logger2.info("SyncConversationsUseCase", "syncInboxMessages")

                // Unlike the other use cases, this one never checks authentication;
                // getAuthenticatedConnectionOrThrow below throws instead.
                val connection: XMPPTCPConnection? =
                    (syncConversationsUseCase.connectionProvider as ConnectionProvider).connection

                if (connection == null) {
                    Logger2.warn(
                        "SyncConversationsUseCase",
                        "MimUseCase syncConversations started, connection not initialized - ignoring call"
                    )
                } else {
                    val manager: Manager = InboxManager.getInstanceFor(connection)
                    val inboxMessageList = ArrayList<Pair<Message, Int>>()
                    val w = System.currentTimeMillis()
                    // A fresh random query id per sync lets both collectors below match only
                    // replies to this query.
                    val queryId = UUID.randomUUID().toString()
                    val inboxQuery = InboxQuery(queryId)
                    inboxQuery.setType(IQ.Type.get)
                    Logger2.info("InboxManager", "queryInbox")
                    val authenticatedConnection: XMPPConnection = manager.getAuthenticatedConnectionOrThrow()
                    // The count collector takes the IQ reply that ends the query; the result
                    // collector takes the result messages, and Smack's collector-to-reset setting
                    // restarts the count collector's timeout on each result, so a long inbox does
                    // not time out.
                    val countCollector = authenticatedConnection.createStanzaCollector(
                        IQReplyFilter(inboxQuery, authenticatedConnection)
                    )
                    val resultCollector = authenticatedConnection.createStanzaCollector(
                        StanzaCollector.newConfiguration()
                            .setStanzaFilter(InboxResultFilter(inboxQuery))
                            .setCollectorToReset(countCollector)
                    )
                    // Both collectors are cancelled in finally whether the count arrives or not;
                    // results already collected stay readable through pollResult.
                    val inboxCountIQ: InboxCountQuery? = try {
                        authenticatedConnection.sendStanza(inboxQuery)
                        val countIQ = countCollector.nextResultOrThrow<Stanza>() as InboxCountQuery?
                        Logger2.info("InboxManager", "queryInbox: inboxCountIQ: " + countIQ?.count)
                        countIQ
                    } finally {
                        countCollector.cancel()
                        resultCollector.cancel()
                    }

                    val results = ArrayList<Pair<Forwarded<*>, Int>>(resultCollector.collectedCount)
                    var stanza: Message? = resultCollector.pollResult()
                    // Drains every collected result. The list was sized from collectedCount before
                    // this loop started.
                    while (stanza != null) {
                        val extension: InboxResult? =
                            stanza.getExtension("result", "erlang-solutions.com:xmpp:inbox:0")
                        val stanzaId = extension?.forwarded?.forwardedStanza?.stanzaId
                        val body = if (extension != null && extension.forwarded.forwardedStanza is Message) {
                            (extension.forwarded.forwardedStanza as Message).body
                        } else {
                            ""
                        }
                        val tree = AppLog.tree
                        tree.tag("InboxManager")
                        tree.log(
                            4,
                            null,
                            "queryInbox: last msgId: " + stanzaId + ", unread: " + extension?.unread + ", msg: " + body
                        )
                        // The log line is written before this check, so an inbox result missing
                        // its extension is logged and then aborts the whole sync.
                        if (extension == null) {
                            throw NetworkException("getting inbox failed - unread count unknown", null)
                        }
                        // The unread value must parse as an integer, or Integer.parseInt throws
                        // NumberFormatException and the sync stops.
                        results.add(Pair(extension.forwarded, Integer.parseInt(extension.unread)))
                        stanza = resultCollector.pollResult()
                    }

                    // A missing count reply is reported only after all results have been drained
                    // and validated.
                    if (inboxCountIQ == null) {
                        throw NetworkException(
                            "getting inbox failed - inboxCountIQ == null".toString(),
                            null
                        )
                    } else {
                        val count = inboxCountIQ.count
                        Logger2.timing(
                            "SyncConversationsUseCase",
                            "syncInboxMessages: getAll time: ${System.currentTimeMillis() - w}"
                        )
                        // A missing or mismatched count is logged and processing is skipped
                        // without an exception. Example: count "3" with 2 results logs expected 3,
                        // received 2, and nothing is applied.
                        if (count == null || Integer.parseInt(count) != results.size) {
                            Logger2.error("SyncConversationsUseCase", "syncInboxMessages: Inbox not synced. Expected messages from inbox: ${if (count != null) Integer.parseInt(count) else null}, received: ${results.size}")
                        } else {
                            val w2 = System.currentTimeMillis()

                            for (inboxMessage in results) {
                                inboxMessageList.add(Pair(
                                    inboxMessage.first.forwardedStanza as Message,
                                    inboxMessage.second
                                ))
                            }
                            Logger2.timing(
                                "SyncConversationsUseCase",
                                "syncInboxMessages: processInboxResult time: ${System.currentTimeMillis() - w2}"
                            )
                            Logger2.info("SyncConversationsUseCase", "syncInboxMessages: result size: ${inboxMessageList.size}")

                            val w3 = System.currentTimeMillis()
                            val messagesDispatcher = syncConversationsUseCase.messagesDispatcher as MessagesDispatcher
                            val changes = ArrayList<MimChangeEvent>()

                            // Every inbox message is processed with INBOX as its source and adds
                            // its changes to one shared list, so they are published together
                            // below.
                            for (pair in inboxMessageList)
                                messagesDispatcher.processStanza2(
                                    pair.first,
                                    MessageUpdateSource.INBOX,
                                    pair.second,
                                    changes
                                )

                            val messagesProcessor = messagesDispatcher.messagesProcessor
                            val inboxConversationIds = ArrayList<ConversationId>()
                            for (pair in inboxMessageList) {
                                inboxConversationIds.add(messagesProcessor.conversationIdOf(pair.first))
                            }
                            // stored conversations that are no longer in the inbox get deleted
                            val conversationsToDelete = HashSet<ConversationId>(inboxConversationIds.size)
                            val conversationDao = messagesProcessor.conversationDao
                            // The stored conversations are read through a blocking database call
                            // before any removal starts.
                            for (entity in DatabaseHelper.performBlocking(
                                conversationDao.database, true, false,
                                RoomQueryFunction(16, conversationDao)
                            ) as List<ConversationEntity>) {
                                conversationsToDelete.add(entity.conversationId())
                            }
                            conversationsToDelete.removeAll(inboxConversationIds)
                            val processorTree = AppLog.tree
                            processorTree.tag("MessagesProcessor")
                            processorTree.log(4, null, "conversations to delete " + conversationsToDelete.size)
                            val iterator = conversationsToDelete.iterator()
                            while (iterator.hasNext()) {
                                val id = iterator.next()
                                val deleteTree = AppLog.tree
                                deleteTree.tag("MessagesProcessor")
                                deleteTree.log(3, null, "conversation to delete: " + id.primaryPart() + "/" + id.secondaryPart())
                                // Removals add to the same change list as the processed messages.
                                messagesProcessor.conversationRemover.removeConversation(id, changes)
                            }
                            // All message and deletion changes are published in a single
                            // SYNC_INBOX event.
                            messagesDispatcher.publishChanges(changes, MimChangeEvent.EventType.SYNC_INBOX)

                            val timingTree = AppLog.tree
                            timingTree.tag("SyncConversationsUseCase")
                            timingTree.log(3, null, "processStanza time: ${System.currentTimeMillis() - w3}")
                        }
                    }
                }
            }
            27 -> {
                val reloadHandler = target as ReloadHandler
                reloadHandler.reload()
            }
            28 -> {
                val connectivityReceiver = target as t0_2

                (connectivityReceiver.q
                    as Context).unregisterReceiver(
                    connectivityReceiver.x as ConnectivityReceiver)
            }
            else -> {
                val receiver = target as ConnectivityReceiver
                // The state is updated only while the receiver is enabled; otherwise the branch
                // does nothing.
                if (receiver.state.enabled) {
                    receiver.service.controller.updateState(3, false)
                }
            }
        }
    }
}
