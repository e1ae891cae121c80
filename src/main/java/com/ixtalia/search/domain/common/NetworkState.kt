package com.ixtalia.search.domain.common

import app.state.RequestState

/**
 * msg is null for the shared LOADED and LOADING values below.
 */
data class NetworkState(val status: RequestState, val msg: String?) {
    companion object {
        val LOADED = NetworkState(RequestState.SUCCESS, null)
        val LOADING = NetworkState(RequestState.RUNNING, null)
    }
}
