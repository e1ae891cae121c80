package com.ixtalia.auth.data.remote

/** The auth remote data source over the provider of its API service factory (start-up keeps it in the auth component). */
class AuthRemoteDataSource(val apiProvider: jp.b_2<*>)
