package com.ixtalia.advice.chat.data.remote

/** The advice chat remote data source over the provider of its API service factory. */
class TelneRixRemoteDataSource(val apiProvider: jp.b_2<*>)
