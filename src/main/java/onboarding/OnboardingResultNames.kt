package onboarding

// The use-case result classes under the names the onboarding handlers import them as
// (Kotlin does not resolve an import alias whose name holds '$').

typealias `LoadCurrentUserUseCase$Result$Success` = com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result.Success
typealias `UpdateUserUseCase$Result$Success` = com.ixtalia.user.domain.usecases.UpdateUserUseCase.Result.Success
typealias `UpdateUserUseCase$Result$ErrorUnknown` = com.ixtalia.user.domain.usecases.UpdateUserUseCase.Result.ErrorUnknown
typealias `UploadAvatarUseCase$Result$Success` = com.ixtalia.user.domain.usecases.UploadAvatarUseCase.Result.Success
typealias `UploadAvatarUseCase$Result$ErrorUnknown` = com.ixtalia.user.domain.usecases.UploadAvatarUseCase.Result.ErrorUnknown
typealias `CreateUserUseCase$Request` = com.ixtalia.user.domain.usecases.CreateUserUseCase.Request
typealias `CreateUserUseCase$Result` = com.ixtalia.user.domain.usecases.CreateUserUseCase.Result
typealias `CreateUserUseCase$Result$Success` = com.ixtalia.user.domain.usecases.CreateUserUseCase.Result.Success
