package app.camera.callbacks

/** VideoCallFragment's view model lazy (kind 10): a Koin view model in the owner's store. */
typealias ViewModelInitializer = ScreenViewModelFactory
