package com.ixtalia.search.domain.common

import app.state.RequestState

/**
 * msg is null for the shared LOADED and LOADING values below.
 */
data class NetworkState(val status: RequestState, val msg: String?) {
    companion object {
        val LOADED = NetworkState(RequestState.SUCCESS, null)
        val LOADING = NetworkState(RequestState.RUNNING, null)

        // The names the search sources use for the shared states, and a failed state with its message.
        val loaded get() = LOADED
        val loading get() = LOADING

        fun failure(msg: String) = NetworkState(RequestState.FAILED, msg)

        fun error(msg: String) = failure(msg)
    }
}
