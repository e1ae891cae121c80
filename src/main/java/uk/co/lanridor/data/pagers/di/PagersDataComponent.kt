/*
 * Exposes the navigator, pagers repository and scheduler provider that PagersDataInjector copies
 * into PagersDependencies.
 */
package uk.co.lanridor.data.pagers.di

import providers.Provider2
import scheduling.ContextHolder

interface PagersDataComponent {

    fun getNavigator(): Provider2

    fun getPagersRepository(): Provider2

    fun getSchedulerProvider(): ContextHolder
}
