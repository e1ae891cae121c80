/*
 * Turns user actions on chat message rows into work on the owning ChatBaseFragment and its
 * presenter. Simple events such as copying, saving images, confirming availability or selecting a
 * patient go straight to the presenter, while sharing and file opening start activities directly.
 * Longer operations (creating a meeting, retrying a message, loading a patient card, deleting a
 * file) first show loading on the presenter's view, then run a use case whose callback or observer
 * receives the presenter and a small integer tag. All state is read through the fragment, so its
 * presenter, view and child fragments must exist when events arrive.
 */
package chat.view

import android.content.Intent
import android.net.Uri
import chat.card.PatientCardObserver
import chat.forward.ChatForwardedFilesHandler
import chat.handler.FileMessageEventHandler
import chat.handler.ImageDownloadEventHandler
import chat.handler.ImageMessageEventHandler
import chat.handler.OldPatientEventHandler
import chat.handler.OpenAvailabilityEventHandler
import chat.handler.PatientCardEventHandler
import chat.handler.TextMessageEventHandler
import chat.hint.ChatHintEventHandler
import chat.presenter.ChatCompletableObserver
import chat.presenter.ChatUseCaseCallback
import com.ixtalia.files.domain.usecase.DeleteFileUseCase
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import com.ixtalia.share.view.VideoViewActivity
import com.ixtalia.videocall.domain.usecase.CreateMeetingUseCase
import files.FileType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import app.chat.ui.AppNavigation
import unavailable.UserUnavailableHintEventHandler
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.ChatPatientCard
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment
import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment
import uk.co.lanridor.screen.carddetails.a

class ChatEventHandler(
    val fragment: ChatBaseFragment
    ) : UserUnavailableHintEventHandler,
    ImageMessageEventHandler,
    ImageDownloadEventHandler,
    PatientCardEventHandler,
    OpenAvailabilityEventHandler,
    OldPatientEventHandler,
    FileMessageEventHandler,
    ChatHintEventHandler,
    ChatForwardedFilesHandler,
    TextMessageEventHandler {

    override fun copyMessage(messageModel: MessageModel) {
        fragment.copyToClipboard(R.string.chat_clipboard_clip_label, messageModel.message)
    }

    /**
     * Builds a plain-text ACTION_SEND intent with the message as body and a fixed subject, wrapped
     * in a chooser so the user picks the target app each time.
     */
    fun shareMessage(messageModel: MessageModel) {
        val message = Intent(Intent.ACTION_SEND)
        message.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.chat_share_weblink_title))
        message.putExtra(Intent.EXTRA_TEXT, messageModel.message)
        message.type = "text/plain"

        fragment.startActivity(
            Intent.createChooser(
                message,
                fragment.getString(R.string.share_chooser_choose_an_application)
            )
        )
    }

    override fun sendImageByEmail(imageUrl: String?) {
        fragment.presenter.sendImageToEmail(imageUrl)
    }

    override fun saveImageToGallery(imageUrl: String?) {
        fragment.presenter.saveImageToGallery(imageUrl)
    }

    /**
     * Requests a meeting for the current conversation, expiring seven days from now in the API
     * date pattern; its callback is tagged 0, unlike the 1 used for file deletion.
     */
    override fun onComplete() {
        val presenter = fragment.presenter
        val createMeetingUseCase = presenter.createMeetingUseCase
        val conversationId = presenter.conversationProvider.getConversation().id
        // The meeting stays valid for one week
        val expiryDate = LocalDateTime.now().plusDays(7L)
            .format(DateTimeFormatter.ofPattern(presenter.resources.getString(R.string.api_date_format)))
        presenter.view?.showLoading()
        createMeetingUseCase.request = CreateMeetingUseCase.Request(conversationId, expiryDate)
        createMeetingUseCase.execute(ChatUseCaseCallback(presenter, 0))
    }

    override fun onRetry(text: String) {
        val presenter = fragment.presenter
        presenter.analytics.logMessageRetry()
        presenter.view.showLoading()
        val disposables = presenter.disposables
        val request = presenter.retryMessageUseCase.run(text)
            .j(wq.e_2.c)
            .f(bq.b_2.a())
        // The observer gets the presenter and tag 1 and is also handed to the presenter's
        // disposables.
        val observer = ChatCompletableObserver(presenter, 1)
        request.h(observer)
        disposables.a(observer)
    }

    /**
     * Files arrive untyped and are cast unchecked to a nullable Uri list; a null list leaves the
     * fragment untouched.
     */
    override fun onFilesPicked(files: Any) {
        val uris = files as List<Uri>?
        if (uris != null) {
            // Set before any attachment is added, so even an empty list marks files as picked.
            fragment.hasPickedFiles = true
            // Each Uri is added as its own attachment in string form; afterwards
            // multiple-attachment mode is set only for more than one Uri, so three Uris give three
            // addAttachment calls then true, and one Uri gives false.
            for (uri in uris) {
                (fragment.sendMessageFragment.getMvpView() as SendMessageFragment.SendMessageView)
                    .getPresenter()
                    .addAttachment(uri.toString(), false)
            }
            (fragment.sendMessageFragment.getMvpView() as SendMessageFragment.SendMessageView)
                .getPresenter()
                .setMultipleAttachments(uris.size > 1)
        }
    }

    /**
     * A card with no version shows the unsupported-version dialog, version 1 loads the full card
     * by id, and any other version is ignored without feedback.
     */
    override fun onPatientCardClicked(patientCard: ChatPatientCardWrapper) {
        val presenter = fragment.presenter
        if (patientCard.version == null) {
            presenter.view.showUnsupportedVersionDialog()
            return
        }
        if (patientCard.version == 1) {
            // Version 1 cards must carry a ChatPatientCard, otherwise this cast throws
            // ClassCastException.
            val card = patientCard.patientCard as ChatPatientCard
            presenter.view.showLoading()
            val disposables = presenter.disposables
            val request = presenter.getCardUseCase.run(card.cardId)
                .h(wq.e_2.c)
                .d(bq.b_2.a())
            // Gets the presenter, the clicked card and tag 2, and is added to the disposables like
            // the retry observer.
            val observer = PatientCardObserver(presenter, card, 2)
            request.f(observer)
            disposables.a(observer)
        }
    }

    override fun onHintDismissed() {
        fragment.presenter.view.showUnsupportedVersionDialog()
    }

    override fun onAvailabilityConfirmed(availabilityId: Long?, availability: Availability?) {
        fragment.presenter.updateAvailability(availabilityId, availability)
    }

    override fun onPatientSelected(patientCardId: String) {
        fragment.presenter.selectPatient(patientCardId)
    }

    /**
     * Chooses a viewer by MIME type; the analytics event is logged whether or not anything opens.
     */
    override fun openFile(id: String, isDownloaded: Boolean, filename: String, mimeType: String) {
        fragment.presenter.analytics.logEvent("chat_file_message", "File Message in Chat")
        // Documents are checked first and need the presenter's view for a context; a null view
        // opens nothing.
        if (FileType.isDocument(mimeType)) {
            val view = fragment.presenter.view
            if (view != null) {
                val intent = DocsFileViewerActivity.createIntent(view.context, id, filename, isDownloaded)
                AppNavigation.startActivity(view.context, intent)
                return
            }
        } else {
            // PDF is tested before video, both with contains so longer MIME strings still match;
            // any other type opens nothing.
            if (mimeType.contains(FileType.PDF.mimeType)) {
                val intent = PDFsFileViewerActivity.createIntent(fragment.context, id, filename, isDownloaded)
                AppNavigation.startActivity(fragment.context, intent)
                return
            }
            if (mimeType.contains(FileType.VIDEO.mimeType)) {
                val intent = Intent(fragment.context, VideoViewActivity::class.java)
                // The file id itself is passed as the video address, without filename or download
                // state.
                intent.putExtra("videoUrl", id)
                AppNavigation.startActivity(fragment.context, intent)
            }
        }
    }

    /**
     * Shows loading and logs the tap, then deletes the file of the given message through the
     * delete use case, tagging its callback 1.
     */
    override fun deleteFile(messageId: String) {
        val presenter = fragment.presenter
        presenter.view.showLoading()
        presenter.analytics.logEvent("chat_delete_file_button", "Delete File Button in Chat")
        val deleteFileUseCase = presenter.deleteFileUseCase
        deleteFileUseCase.request = DeleteFileUseCase.Request(messageId)
        deleteFileUseCase.execute(ChatUseCaseCallback(presenter, 1))
    }
}
