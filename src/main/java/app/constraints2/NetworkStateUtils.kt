/*
 * Builds a NetworkState from a ConnectivityManager. Connected and roaming come from the active
 * network info, validated comes from the active network's capabilities, and metered comes from the
 * manager. A SecurityException on the outer path returns a disconnected, not-roaming default
 * instead of throwing.
 */
package app.constraints2

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixtalia.search.domain.common.NetworkState
import app.logging.Logger

abstract class NetworkStateUtils {
    companion object {
        private val tag = Logger.tagWithPrefix("NetworkStateTracker")

        val logLevel = 0

        @SuppressLint("MissingPermission")
        fun getNetworkState(manager: ConnectivityManager): NetworkState {
            return try {
                val activeNetworkInfo = manager.activeNetworkInfo
                // A null active network info makes this false.
                val isInternetConnected =
                    activeNetworkInfo?.isConnected == true
                // Null capabilities count as not validated. A SecurityException here clears only
                // this flag, and the other fields are still read.
                val isInternetValidated =
                    try {
                        manager.getNetworkCapabilities(manager.activeNetwork)
                            ?.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED
                            ) == true
                    } catch (e: SecurityException) {
                        Logger.get()

                        false
                    }

                // With no active network info, isRoaming == false compares null with false and
                // gives false, so not-roaming is false here, unlike the true in the fallback
                // below.
                NetworkState(
                    isInternetConnected = isInternetConnected,
                    isInternetValidated = isInternetValidated,
                    isInternetMetered = manager.isActiveNetworkMetered,
                    isInternetNotRoaming = activeNetworkInfo?.isRoaming == false,
                )
            } catch (e: SecurityException) {
                Logger.get()

                NetworkState(
                    isInternetConnected = false,
                    isInternetValidated = false,
                    isInternetMetered = false,
                    isInternetNotRoaming = true,
                )
            }
        }
    }
}
