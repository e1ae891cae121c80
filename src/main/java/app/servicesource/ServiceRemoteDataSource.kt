package app.servicesource

import app.api.ApiService

/** A remote data source over the API service set on it (ServiceFactory kind 23). */
class ServiceRemoteDataSource {
    lateinit var service: ApiService
}
