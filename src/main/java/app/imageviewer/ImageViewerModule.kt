package app.imageviewer

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val ImageViewerModule: Module = module {
  // Callers pass the directory, image DTO and selectable flag, in that order. Koin resolves every
  // other dependency.
  viewModel { (applicationDir: String, imageDto: CardsFragment, selectable: Boolean) ->
    ImageViewerViewModel(
      applicationDir = applicationDir,
      imageDto = imageDto,
      selectable = selectable,
      analyticsTracker = get(),
      schedulers = get(),
      schedulerProvider = get(),
      preferences = get(),
      imageRepository = get(),
      chatRouter = get(),
      binding = get(),
      updateTitleUseCase = get(),
      chatImageSharer = get(),
      imageUtil = get(),
      saveImageScheduler = get(),
      scopeProvider = get()
    )
  }
  // The chat image sharer's send-message helper (its subscriptions, started by the viewer).
  factory { app.chat.sendmessage.SendMessageProvider() }
  // The camera screens' view model (the service definitions' last kind builds it).
  viewModel { params -> app.di3.ServiceDefinitions(16)(this, params) as app.camera.callbacks.ScreenViewModel }
}
