/*
 * Handles the image viewer's toolbar menu clicks and, as a ResultCallback, the results that come
 * back to the viewer, with actionType choosing how accept reads its argument. Menu clicks and
 * every accept branch act through the activity's viewModel, by emitting actions or updating
 * uiState, and ImageViewerObserver handles those actions. Type 0 takes a new file path, type 1
 * takes a chosen patient card and uploads the image for that patient, and every other type takes a
 * list of selected chats and sends the photo to each one.
 */
package app.imageviewer

import app.analytics.FirebaseAnalyticsEvents
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import background.BackgroundSchedulers
import callbacks.SwitchedFunction
import chats.ChatType
import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.images.domain.usecase.PostImageUseCase
import com.ixtalia.team.data.remote.MappingFunction
import filebodies.FileBody
import functions.FunctionAdapter
import http.MultipartPayload
import http.Payloads
import app.util2.ImageApi
import imagedata.ImageDataSource
import imagefiles.ImageFiles
import imageremote.ImageRemoteSource
import app.core2.SwitchedLambda
import lazyinit.SyncLazy
import logging.AppLog
import mainthread.MainThreadScheduler
import mappers.ResponseMapper
import messaging.PhotoMessageSender
import messaging.SendPhotoObserver
import multipart.FormParts
import observers.ConsumerObserver
import operators.SingleOperator
import results.ResultCallback
import java.io.File
import java.io.FileOutputStream
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.chat.select.BaseSelectedChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedDirectChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedTeamChat
import uk.co.lanridor.data.model.usecase.mim.SendMessageParams
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity

/**
 * actionType is read only by accept; onMenuItemClick behaves the same for every instance.
 */
class ImageViewerEventHandler(
    private val activity: ImageViewerActivity,
    private val actionType: Int
) : Toolbar.OnMenuItemClickListener, ResultCallback<Any?> {
    /**
     * Returns true for the edit and select items and false for any other id, so only those two
     * clicks are reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ImageViewerActivity.companionMarker
        val analyticsTracker: FirebaseAnalyticsEvents
        return when (item.itemId) {
            R.id.edit -> {
                val viewModel = activity.viewModel
                // The cast expects the view model's tracker to be a FirebaseAnalyticsEvents; any
                // other type throws ClassCastException before the press is logged.
                analyticsTracker =
                    viewModel.analyticsTracker as FirebaseAnalyticsEvents
                analyticsTracker.logButtonPress(
                    "image_viewer_edit_button",
                    "Edit button in Image Viewer"
                )
                // ImageViewerObserver answers an EditImage action by launching the edit launcher
                // with the carried image, so the editor starts from the current imageDto.
                viewModel.events.k(
                    ImageViewerAction.EditImage(
                        viewModel.imageDto
                    )
                )
                true
            }

            R.id.select -> {
                // ImageViewerObserver handles SELECT_IMAGE by finishing the viewer with
                // EmptyParcelable.EMPTY as its result.
                activity.viewModel.events.k(MessageSource.SELECT_IMAGE)
                true
            }

            else -> false
        }
    }

    /**
     * t is cast unchecked in each branch, so a value of the wrong type for this actionType throws
     * ClassCastException, while a null value is ignored in every branch.
     */
    override fun accept(t: Any?) {
        when (actionType) {
            // Type 0 receives a file path such as "/cache/photo.jpg", which becomes both
            // pendingTitle and the state's imageFile; ImageViewerObserver loads the picture
            // whenever imageFile is non-null.
            0 -> {
                val str = t as String?
                ImageViewerActivity.companionMarker
                if (str != null) {
                    val viewModel = activity.viewModel
                    viewModel.pendingTitle = str
                    val uiState = viewModel.uiState
                    // If uiState holds no value yet, copy is skipped and null is passed on in
                    // place of a state.
                    val value = uiState.d() as ImageViewerState?
                    uiState.k(
                        value?.copy(
                            imageFile = File(str)
                        )
                    )
                }
            }

            // Type 1 receives the patient card picked for this image and starts an upload of the
            // photo for that patient.
            1 -> {
                val cardModel = t as CardModel?
                ImageViewerActivity.companionMarker
                if (cardModel != null) {
                    val viewModel = activity.viewModel
                    val disposables = viewModel.disposables
                    val uiState = viewModel.uiState
                    // isLoading set to true makes ImageViewerObserver show the progress bar.
                    val value = uiState.d() as ImageViewerState?
                    uiState.k(
                        value?.copy(
                            isLoading = true
                        )
                    )
                    val photoPath = viewModel.imageDto.photoPath
                    // Compression comes from the current profile and the pixel limit from the
                    // image quality preference.
                    val request = PostImageUseCase.Request(
                        photoPath,
                        cardModel.patientId.toLong(),
                        viewModel.profileRepository.current().compressImages,
                        viewModel.preferences.imageQuality.maxPixels
                    )
                    // Combines the view model and card; it receives the upload result through the
                    // ConsumerObserver below.
                    val switchedLambda = SwitchedLambda(19, viewModel, cardModel)
                    val schedulers = disposables.schedulers
                    // The form's file name is the text after the last slash, e.g.
                    // "/data/imgs/p1.jpg" gives "p1.jpg"; a path without a slash is used whole.
                    val fileName = request.photoPath.substringAfterLast('/')
                    val patientIdText = request.patientId.toString()
                    val formType = MultipartPayload.FORM
                    val patientIdBody = Payloads.create(patientIdText, formType)
                    // Scaling and the optional JPEG recompression run here on the calling thread,
                    // because only the upload Single below is moved to the io scheduler by
                    // subscribeOn.
                    val file = ImageFiles.createScaled(request.photoPath, request.maxPixels)
                    // With compression on, the scaled copy is decoded and written as JPEG at
                    // quality 75. FileOutputStream truncates the scaled file, so this replaces its
                    // contents.
                    if (request.compressImage) {
                        val bitmap = BitmapFactory.decodeFile(file.toString())
                        FileOutputStream(file).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out)
                        }
                    }
                    val fileNameBody = Payloads.create(fileName, formType)
                    // The request carries three parts: the image file under the field name
                    // "image", plus bodies built from the file name and patient id text, all with
                    // the FORM type.
                    val imagePart = FormParts.create("image", fileName, FileBody(formType, file, 1))
                    // Each cast in this chain has to match the runtime type, or ClassCastException
                    // is thrown before any request is made.
                    val api = ((((disposables.imageRepository.dataSource as ImageDataSource).remote
                            as ImageRemoteSource).apiLazy as SyncLazy<*>).value as ImageApi)
                    val upload = api.uploadImage(imagePart, fileNameBody, patientIdBody)
                    // The response passes through three SingleOperator stages in order,
                    // ResponseMapper, then MappingFunction, then a function tied to disposables;
                    // changing the order changes the value that reaches the observer.
                    val responseMapper = ResponseMapper(7)
                    val mapFunction = FunctionAdapter(16, responseMapper)
                    val mapped = SingleOperator(upload, mapFunction, 1)
                    val mappingFunction = MappingFunction(7)
                    val remapped = SingleOperator(mapped, SwitchedFunction(27, mappingFunction), 1)
                    val single = SingleOperator(remapped, SwitchedFunction(28, disposables), 2)
                        .subscribeOn(schedulers.io())
                        .observeOn(MainThreadScheduler.get())
                    val observer = ConsumerObserver(SwitchedFunction(29, switchedLambda))
                    single.subscribe(observer)
                    // Adding the observer to the composite disposable lets that container dispose
                    // the subscription when it is cleared.
                    val compositeDisposable = disposables.getCompositeDisposable()
                    compositeDisposable.add(observer)
                }
            }

            else -> {
                // Every other actionType receives the chats the user selected as a list.
                val chats = t as List<*>?
                ImageViewerActivity.companionMarker
                if (chats != null) {
                    val viewModel = activity.viewModel
                    val eventStream = viewModel.events
                    // One FilesLoadObserver with the chat count is emitted before any send, and
                    // ImageViewerObserver shows a sending message and a survey for userEmail from
                    // it; an empty list emits a count of 0 and sends nothing.
                    eventStream.k(FilesLoadObserver(chats.size, viewModel.preferences.userEmail))
                    for (next in chats) {
                        // Every element must be a BaseSelectedChat, or the cast throws partway
                        // through the loop after sends for earlier chats were already subscribed.
                        val chat = next as BaseSelectedChat
                        val sender = viewModel.resultHandler
                        val photoPath = viewModel.imageDto.photoPath
                        val message = "sendMessageWithPhoto: photoPath: $photoPath"
                        val logger = AppLog.logger
                        logger.tag("h")
                        logger.log(4, null, message)
                        val chatId = PhotoMessageSender.chatId(chat)
                        val isTeamChat = PhotoMessageSender.isTeamChat(chat)
                        val chatKey = PhotoMessageSender.chatKey(chat)
                        // DIRECT for a direct chat, TEAM for a team chat, and null for any other
                        // BaseSelectedChat subclass.
                        val chatType = if (chat is SelectedDirectChat) ChatType.DIRECT
                        else if (chat is SelectedTeamChat) ChatType.TEAM else null
                        // Each chat gets its own Single, run on BackgroundSchedulers.IO and
                        // observed on the main thread by a SendPhotoObserver bound to that chat
                        // and the same photo path.
                        sender.sendMessage.run(SendMessageParams(photoPath, chatId, isTeamChat, chatKey, chatType))
                            .subscribeOn(BackgroundSchedulers.IO)
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(SendPhotoObserver(sender, chat, photoPath))
                    }
                }
            }
        }
    }
}
