package onboarding

import app.model2.DomainEntity
import com.ixtalia.domain.common.AvatarDM
import app.model2.RoleDM
import app.model2.UserDM
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase
import uk.co.lanridor.data.model.ui.SpecialityModel
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

/** The onboarding user's phone number (the domain model keeps it as phone). */
var UserDM.phoneNumber: String
    get() = phone
    set(value) {
        phone = value
    }

/** The role's name as the doctor check reads it: its section (the domain model keeps it as section). */
val RoleDM.name: String
    get() = section

/** Hands a failed load to onFailure and the loaded specialities to onSuccess. */
fun LoadSpecialitiesUseCase.Result.either(onFailure: (Throwable) -> Unit, onSuccess: (List<SpecialityModel>) -> Unit) {
    when (this) {
        is LoadSpecialitiesUseCase.Result.Success -> onSuccess(specialities)
        is LoadSpecialitiesUseCase.Result.Error -> onFailure(throwable)
    }
}

/** Hands a failed load to onFailure and the loaded user to onSuccess. */
fun LoadCurrentUserUseCase.Result.either(onFailure: (Throwable) -> Unit, onSuccess: (UserDM) -> Unit) {
    when (this) {
        is LoadCurrentUserUseCase.Result.Success -> onSuccess(userDM)
        is LoadCurrentUserUseCase.Result.ErrorUnknown -> onFailure(throwable)
        is LoadCurrentUserUseCase.Result.ErrorTokenExpired -> onFailure(throwable)
        is LoadCurrentUserUseCase.Result.Error -> onFailure(throwable)
    }
}

/** The phone number of a user the view model posts (always its UserDM). */
val DomainEntity.phoneNumber: String
    get() = (this as UserDM).phone

/** Hands a failed upload to onFailure and the uploaded avatar to onSuccess. */
fun UploadAvatarUseCase.Result.either(onFailure: (Throwable) -> Unit, onSuccess: (AvatarDM) -> Unit) {
    when (this) {
        is UploadAvatarUseCase.Result.Success -> onSuccess(avatarDM)
        is UploadAvatarUseCase.Result.ErrorUnknown -> onFailure(throwable)
    }
}
