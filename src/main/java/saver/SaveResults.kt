package saver

import com.ixtalia.files.domain.usecase.UploadFileUseCase

/** The result the advice chat's upload executor hands its callback (UseCaseExecutor kind 2: the file upload). */
typealias SaveResult = UploadFileUseCase.Result

/** The upload went through. */
typealias SaveSucceeded = UploadFileUseCase.Result.Success
