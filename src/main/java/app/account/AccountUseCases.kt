package app.account

import app.saver.UseCaseExecutor
import uploads.UploadProviders

/** The advice chat's upload executor (ChatFragmentPresenter's uploadFileExecutor). */
class AccountUseCases {

    fun accountUseCase(): UseCaseExecutor = UploadProviders.instance.uploadProvider()

    companion object {
        @JvmField
        val instance = AccountUseCases()
    }
}
