package chatactions

/** Another name of app.saver.UseCaseExecutor (the team actions: add, remove members, update). */
typealias ChatActionUseCase = app.saver.UseCaseExecutor
