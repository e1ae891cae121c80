/*
 * Exposes one shared ServiceComponent, obtained lazily from ComponentHolder.
 */
package app.service

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import gp.ServiceComponent
import common.ComponentHolder

object ServiceLocator {
    /**
     * The lambda builds a Moshi instance that uses KotlinJsonAdapterFactory's reflection-based
     * adapters for Kotlin classes.
     */
    val serviceLazy = ComponentHolder.provideLazy<ServiceComponent> { com.squareup.moshi.Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    fun getService(): ServiceComponent = serviceLazy.value
}
