package fileupload

/** The executor a chat's picked files are uploaded with (app.saver.UseCaseExecutor). */
typealias FileUploader = app.saver.UseCaseExecutor
