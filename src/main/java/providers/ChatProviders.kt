package providers

import app.saver.UseCaseExecutor
import uploads.UploadProviders

/**
 * Hands a chat screen its chat, media and draft executors (ChatFragmentPresenter keeps them). The
 * files a chat sends go through the upload kind, so each is a new upload executor.
 */
class ChatProviders {

    fun chatProvider(): UseCaseExecutor = UploadProviders.instance.uploadProvider()

    fun mediaProvider(): UseCaseExecutor = UploadProviders.instance.uploadProvider()

    fun draftProvider(): UseCaseExecutor = UploadProviders.instance.uploadProvider()

    companion object {
        @JvmField
        val instance = ChatProviders()
    }
}
