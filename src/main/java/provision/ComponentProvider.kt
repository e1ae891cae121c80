package provision

import app.saver.UseCaseExecutor
import app.support.ServiceHolder
import network.RetrofitFactory
import network.RetrofitHolder
import org.koin.core.context.GlobalContext
import scheduling.SchedulerProvider
import yu.WherebyApi

/** The video call component DefinitionFactory 14 builds the video call view model from. */
object ComponentProvider {

    val component: VideoCallComponent by lazy { VideoCallComponent() }

    class VideoCallComponent {
        /** The app's Retrofit client the messaging API service is created from. */
        val service: RetrofitHolder by lazy { RetrofitHolder(RetrofitFactory.baseRetrofit()) }

        /** The create-meeting use case (UseCaseExecutor 3): the Whereby API Koin holds, three delegates deep as it reads it. */
        fun chatActionUseCase(): UseCaseExecutor {
            val koin = GlobalContext.get()
            val api = lazyOf<Any?>(koin.get(WherebyApi::class))
            return UseCaseExecutor(
                ServiceHolder(ServiceHolder(ServiceHolder(api))),
                koin.get(SchedulerProvider::class),
                3
            )
        }
    }
}
