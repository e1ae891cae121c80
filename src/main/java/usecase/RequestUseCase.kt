package usecase

/** The executor a chat's uploads run on. */
typealias RequestUseCase = app.saver.UseCaseExecutor
