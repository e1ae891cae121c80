/*
 * Runs as a started, unbound Android service that builds a reactive chain each time it is started.
 * onStartCommand takes its dependencies from the component held in n0_2.a_3 and combines three of
 * them into a ReconnectHandler. It then feeds the started-activities stream through MapSource,
 * TimedSource and ChainSource, and subscribes a second ReconnectHandler that is handed this
 * service. stopSelfNow logs the request and stops the service. The component must be set before
 * the service is started.
 */
package uk.co.lanridor.zaldemex.internal.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import androidx.room.n0_2

import app.camera.callbacks.CallbackFunction

import checks.ObjectChecks

import com.ixtalia.team.data.remote.MappingFunction

import core.FunctionWrapper
import core.ReconnectHandler

import logging.Logging

import schedulers.IoSchedulers

import streams.ChainSource
import streams.MapSource
import streams.TimedSource

import java.util.concurrent.TimeUnit

class PostponedMimDisconnectService : Service() {

    fun stopSelfNow() {
        val logger = Logging.logger
        logger.tag(TAG)
        logger.log(Log.DEBUG, null, "stop service")
        stopSelf()
    }

    /**
     * Returns null, so clients cannot bind to this service and it runs only when started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val logger = Logging.logger
        logger.tag(TAG)
        logger.log(Log.DEBUG, null, "onStartCommand")

        // Throws UninitializedPropertyAccessException when the component is null, so starting the
        // service before the component is set crashes here.
        val mimComponent = n0_2.a_3
            ?: throw UninitializedPropertyAccessException(
                "lateinit property mimComponent has not been initialized"
            )
        val startedActivitiesListener = mimComponent.syncWorkerFactory.get()
        val disconnectUseCase = mimComponent.deviceRepository.get()
        val connectScheduler = mimComponent.connectScheduler.get()
        val reconnectHandler = ReconnectHandler(
            startedActivitiesListener,
            disconnectUseCase,
            connectScheduler
        )

        // postponed disconnect chain driven by the started activities stream
        val filtered = MapSource(
            startedActivitiesListener.startedActivities,
            FunctionWrapper(1, MappingFunction(10)),
            0
        )
        val unit = TimeUnit.SECONDS
        val scheduler = IoSchedulers.io
        ObjectChecks.requireNonNull(unit, "unit is null")
        ObjectChecks.requireNonNull(scheduler, "scheduler is null")
        val scheduled = TimedSource(filtered, scheduler).withScheduler(connectScheduler)
        // Every onStartCommand call builds and subscribes a fresh chain, and the returned
        // subscription is not stored anywhere in this class.
        ChainSource(scheduled, FunctionWrapper(2, CallbackFunction(21, reconnectHandler)), 0)
            .subscribe(ReconnectHandler(4, this))
        // With START_NOT_STICKY, if the system kills the service it is not recreated until
        // something starts it again with a new intent.
        return START_NOT_STICKY
    }

    private companion object {
        const val TAG = "PostponedMimDisconnectService"
    }
}
