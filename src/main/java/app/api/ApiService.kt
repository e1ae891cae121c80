package app.api

/** The app's REST API service of one kind (api.ApiService). */
typealias ApiService = api.ApiService
