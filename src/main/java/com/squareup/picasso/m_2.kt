/*
 * One BroadcastReceiver class serves many unrelated receivers: the integer a picks the branch in
 * onReceive, and b holds the object that branch acts on, cast to the type the branch expects. Both
 * are fixed at construction, so a given instance always runs the same branch, and b must match
 * that branch's cast or onReceive throws ClassCastException. Most branches pass the result on
 * rather than finishing the work inline: they send handler messages or post tasks, publish to a
 * tracker, run a task on an executor, route a parsed intent, or log and schedule a task.
 */
package com.squareup.picasso

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Handler
import android.util.Log
import ads.AdConfig
import analytics.EventTracker
import charging.ChargeStateHolder
import com.google.android.gms.internal.measurement.l9_2
import app.dispatch5.DispatchTask
import connectivity.ConnectivityMonitor
import app.constraints2.BatteryChargingTracker
import app.constraints2.BatteryNotLowTracker
import app.constraints2.SpecificTracker
import app.constraints2.StorageNotLowTracker
import app.chat.binding.ObjectHolder
import app.base.host.ReceiverHostBase
import java.util.concurrent.Executor
import logging.LogManager
import menus.BottomSheetMenu
import org.json.JSONException
import org.json.JSONObject
import parsing.IntentParser
import requests.PendingRequests
import routing.IntentRouter
import runnables.BatteryStateTask
import scheduling.ScheduledTask
import services.FeatureFlags
import app.analytics3.ServiceFactory
import app.chat.ui.BaseActivity
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.common.error.exception.UserNotAuthenticatedException

class m_2(
  @JvmField val a: Int,
  @JvmField val b: Any,
) : BroadcastReceiver() {

  constructor(a: Int, b: Any, marker: Boolean) : this(a, b)

  override fun onReceive(
    context: Context,
    intent: Intent?,
  ) {
    when (a) {
      0 -> {
        val viewModel = b as n_2
        // Without an intent, no message is sent for this branch.
        if (intent == null) {
          return
        }

        val action = intent.getAction()
        if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
          if (!intent.hasExtra("state")) {
            return // No airplane state, ignore it.
          }
          val airplaneOn = intent.getBooleanExtra("state", false)
          // Sends message 10 through h, with arg1 1 when airplane mode is on and 0 when it is off;
          // arg2 is always 0.
          viewModel.h.apply {
            sendMessage(
              obtainMessage(
                10,
                if (airplaneOn) 1 else 0,
                0,
              ),
            )
          }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
          val builder = p0_2.a
          val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          // activeNetworkInfo may be null when no network is active, and that null is still sent
          // as the object of message 9.
          val networkInfo = connectivityManager.activeNetworkInfo
          viewModel.h.apply {
            sendMessage(obtainMessage(9, networkInfo))
          }
        }
      }

      1 -> {
        // Any action other than ACTION_BATTERY_CHANGED is ignored.
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent!!.action)) {
          // EXTRA_PLUGGED falls back to -1 when absent and is 0 on battery, so the task gets true
          // for both; any positive plug value, such as 2, gives false.
          val isPluggedIn = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
          ((b as ChargeStateHolder).handler as Handler).post(BatteryStateTask(1, this, isPluggedIn <= 0))
        }
      }

      2 -> {
        val host = b as ReceiverHostBase
        // Every broadcast delivered here resets the host, whatever the intent contains.
        host.reset()
      }

      3 -> {
        val tracker = b as SpecificTracker<Boolean>
        // Mode 0 covers charging state, mode 1 battery level, and any other mode storage; actions
        // outside a mode's list publish nothing.
        when (tracker.mode) {
          0 -> {
            val action = intent!!.action ?: return
            LogManager.getInstance()
            val logLevel = BatteryChargingTracker.logLevel
            when (action) {
              // ACTION_CHARGING and ACTION_POWER_CONNECTED both publish true, and their two
              // opposites both publish false.
              BatteryManager.ACTION_CHARGING -> {
                tracker.publish(true)
              }
              BatteryManager.ACTION_DISCHARGING -> {
                tracker.publish(false)
              }
              Intent.ACTION_POWER_CONNECTED -> {
                tracker.publish(true)
              }
              Intent.ACTION_POWER_DISCONNECTED -> {
                tracker.publish(false)
              }
            }
          }
          1 -> {
            val action = intent!!.action ?: return
            LogManager.getInstance()
            val logLevel = BatteryNotLowTracker.logLevel
            when (intent.action) {
              // Low battery publishes false and battery okay publishes true, so the published
              // value reads as "battery not low".
              Intent.ACTION_BATTERY_LOW -> {
                tracker.publish(false)
              }
              Intent.ACTION_BATTERY_OKAY -> {
                tracker.publish(true)
              }
            }
          }
          else -> {
            val action = intent!!.action ?: return
            LogManager.getInstance()
            val logLevel = StorageNotLowTracker.logLevel
            when (intent.action) {
              // Storage low publishes false and storage OK publishes true.
              Intent.ACTION_DEVICE_STORAGE_LOW -> {
                tracker.publish(false)
              }
              Intent.ACTION_DEVICE_STORAGE_OK -> {
                tracker.publish(true)
              }
            }
          }
        }
      }

      4 -> {
        // Every entry of the event_args bundle is copied into a JSON object; without that bundle
        // the object stays empty.
        val obj = JSONObject()
        val eventArgs = intent!!.getBundleExtra("event_args")
        if (eventArgs != null) {
          val keys = eventArgs.keySet().iterator()
          while (keys.hasNext()) {
            val key = keys.next() as String
            try {
              obj.put(key, eventArgs[key])
            } catch (ex: JSONException) {
              // Values that JSON can't hold are skipped.
            }
          }
        }

        // The template "$$name" adds a literal dollar sign before the name, so "purchase" is
        // tracked as "$purchase" and a missing name as "$null".
        val name = intent.getStringExtra("event_name")
        (b as EventTracker).track(obj, "$$name")
      }

      // The broadcast is not handled here: a DispatchTask built from this receiver, the context
      // and 6 runs on the menu's executor.
      5 -> {
        ((b as BottomSheetMenu).executor as Executor).execute(DispatchTask(this, context, 6))
      }

      6 -> {
        val monitor = b as ConnectivityMonitor
        // The stored state is compared with a fresh check, so repeated broadcasts that don't
        // change connectivity do nothing.
        val wasConnected = monitor.connected
        monitor.connected = ConnectivityMonitor.isConnected(context)
        if (wasConnected != (b as ConnectivityMonitor).connected) {
          Log.isLoggable("ConnectivityMonitor", Log.DEBUG)
          val connected = (b as ConnectivityMonitor).connected
          val requestTracker = (b as ConnectivityMonitor).requestTracker
          // Pending requests restart only on a change to connected; losing the connection only
          // updates the stored flag.
          if (connected) {
            synchronized(requestTracker.q as com.bumptech.glide.g_2) {
              (requestTracker.d as PendingRequests).restart()
            }
          }
        }
      }

      7 -> {
        // Every broadcast to this branch shows an error dialog for a new
        // UserNotAuthenticatedException, without reading the intent.
        ErrorHelper.showErrorDialog(
          "BaseActivity",
          b as BaseActivity,
          UserNotAuthenticatedException(),
          null,
        )
      }

      8 -> {
        // isInitialStickyBroadcast is true while the receiver gets the sticky value that existed
        // at registration, so only later broadcasts are parsed and routed.
        if (!isInitialStickyBroadcast()) {
          val router = b as IntentRouter
          val result = IntentParser.parse(
            context,
            intent,
            router.config as AdConfig,
            router.holder as ObjectHolder,
          )
          router.route(result)
        }
      }

      else -> {
        // This handles every value of a other than 0 to 8.
        val factory = b as ServiceFactory
        // A null intent, a null action and any action other than TRIGGERS_AVAILABLE each write one
        // error line and stop there.
        if (intent == null) {
          val storage = factory.storage
          ServiceFactory.ensureInitialized(storage)
          storage.errorLog.write("App receiver called with null intent")
        } else {
          val action = intent.getAction()
          if (action == null) {
            val storage = factory.storage
            ServiceFactory.ensureInitialized(storage)
            storage.errorLog.write("App receiver called with null action")
          } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
            val storage = factory.storage
            ServiceFactory.ensureInitialized(storage)
            storage.errorLog.write("App receiver called with unknown action")
          } else {
            l9_2.a()
            // With the TRIGGERS flag off, a valid trigger broadcast is accepted but nothing is
            // logged or scheduled.
            if (factory.settings.getBooleanFlag(null, FeatureFlags.TRIGGERS)) {
              val storage = factory.storage
              ServiceFactory.ensureInitialized(storage)
              storage.infoLog.write("App receiver notified triggers are available")
              val scheduler = factory.scheduler
              ServiceFactory.ensureInitialized(scheduler)
              // ScheduledTask(25) is given the factory as its target before it is handed to the
              // scheduler.
              val task = ScheduledTask(25)
              task.target = factory
              scheduler.schedule(task)
            }
          }
        }
      }
    }
  }
}
