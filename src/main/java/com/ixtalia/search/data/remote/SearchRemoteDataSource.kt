package com.ixtalia.search.data.remote

/** The search remote data source over the provider of its API service factory. */
class SearchRemoteDataSource(val apiProvider: jp.b_2<*>)
