package com.ixtalia.user.data.remote

import app.changeaware.ServiceFactory
import app.scopeholder.ScopeHolder
import providers.Provider2

/** Provides the user remote data source on the holder's Koin scope (ServiceFactory kind 13). */
class UserRemoteFactory(private val scopeHolder: ScopeHolder) : Provider2 {
    override fun get(): Any = ServiceFactory(13, scopeHolder).get()
}
