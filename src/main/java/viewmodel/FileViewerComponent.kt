package viewmodel

import app.chat.binding.FileRepository
import app.saver.UseCaseExecutor
import app.screen.FileRemoteDataSource
import network.providers.FileApiProvider
import providers.Provider2
import scheduling.SchedulerProvider
import uk.co.lanridor.LanriDor

/** What a file viewer's injector holds: the provider its ViewModelFactory builds the view model from. */
class FileViewerComponent(val viewModelProviders: Provider2) {

    companion object {
        /**
         * A files use case run by UseCaseExecutor (kind 0 deletes a file, kind 1 downloads it)
         * against the backend's common Retrofit.
         */
        fun fileUseCase(kind: Int): UseCaseExecutor {
            val retrofit = LanriDor.instance.backendRepositoryComponent.commonRetrofit()
            return UseCaseExecutor(
                FileRepository(FileRemoteDataSource(FileApiProvider(k20.q0_2(retrofit)))),
                SchedulerProvider.getInstance(),
                kind
            )
        }
    }
}
