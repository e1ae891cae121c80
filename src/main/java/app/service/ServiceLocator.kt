package app.service

import app.database.DependencyProvider
import gp.ServiceComponent
import common.ComponentHolder

object ServiceLocator {
    val serviceLazy = ComponentHolder.provideLazy<ServiceComponent> { DependencyProvider().provideService() }
    /**
     * Every call reads the same serviceLazy holder, so DependencyProvider is reached only through
     * it.
     */
    fun getService(): ServiceComponent = serviceLazy.value
}
