/*
 * Supplies the pager data layer's concrete objects: a PagerRoomDS over the PagerDao, an API
 * service built from the retrofit field of the q0_2 held by the module, and a ChatIdentity as the
 * ContextHolder scheduler provider. BindModule pairs each interface with the implementation behind
 * it: ChatNavigator for PagerNavigator, PagerRoomDS and PagersApiDS for the two PagersDS sources,
 * and PagersRepositoryImpl for PagerApi.
 */
package uk.co.lanridor.data.pagers.di

import app.chat.ui.ChatNavigator
import k20.q0_2
import navigation.PagerNavigator
import pagerdomain.PagerApi
import scheduling.ContextHolder
import threading.ChatIdentity
import uk.co.lanridor.data.pagers.PagersDS
import uk.co.lanridor.data.pagers.local.PagerDao
import uk.co.lanridor.data.pagers.local.PagerRoomDS
import uk.co.lanridor.data.pagers.remote.PagersApiDS
import uk.co.lanridor.data.pagers.remote.PagersApiService
import uk.co.lanridor.data.pagers.repository.PagersRepositoryImpl

class PagersDataModule(private val retrofit: q0_2) {

    fun providePagerLocalDS(dao: PagerDao): PagersDS.Local {
        return PagerRoomDS(dao)
    }

    fun providePagersApiService(): PagersApiService {
        return PagersApiService(retrofit.retrofit)
    }

    fun providePagersSchedulerProvider(): ContextHolder {
        return ChatIdentity()
    }

    interface BindModule {

        fun bindNavigator(
            navigatorImpl: ChatNavigator
        ): PagerNavigator

        fun bindPagerLocalDataSource(
            localDS: PagerRoomDS
        ): PagersDS.Local

        fun bindPagersRemoteDataSource(
            remoteDS: PagersApiDS
        ): PagersDS.Remote

        fun bindPagersRepository(
            pagersRepositoryImpl: PagersRepositoryImpl
        ): PagerApi
    }
}
