/*
 * Holds the image viewer's screen state and turns toolbar and option presses into one-shot events.
 * uiState carries an ImageViewerState, built in init from the image's kind and from whether the
 * viewer was opened for selection. events carries the actions and messages the screen reacts to.
 * Long work (email export, attaching to a patient, deleting, saving to the gallery) runs on
 * viewModelScope with the IO scheduler and reports back with postValue. Email export takes two
 * steps: exportImageToEmail saves the title and posts EmailExportReady, and onEmailExportReady
 * does the sending.
 */
package app.imageviewer

import android.util.Log
import imageviewer.ImageViewerOption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.coroutines.Schedulers
import app.gallery.ConsentState
import app.gallery.SaveImageScheduler
import app.rx.SchedulerProvider
import app.settings.ScopeProvider
import app.ui3.ImageUtil
import app.chat.background.ChatImageSharer
import app.viewmodel.ChatRouter
import app.viewmodel.Mapping
import com.ixtalia.preferences.UserPreferences
import model.binding.Binding
import uk.co.lanridor.R
import uk.co.lanridor.data.repositories.image.ImageRepository
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.usecase.images.UpdateImageTitleUseCase
import uk.co.lanridor.data.model.usecase.images.UpdateImageTitleParams

import kotlinx.coroutines.launch

import java.io.File

internal class ImageViewerViewModel(
  val applicationDir: String,
  val imageDto: CardsFragment,
  selectable: Boolean,
  val analyticsTracker: AnalyticsEvents,
  val schedulers: Schedulers,
  val schedulerProvider: SchedulerProvider,
  private val preferences: UserPreferences,
  val imageRepository: ImageRepository,
  private val chatRouter: ChatRouter,
  private val binding: Binding,
  val updateTitleUseCase: UpdateImageTitleUseCase,
  private val chatImageSharer: ChatImageSharer,
  val imageUtil: ImageUtil,
  val saveImageScheduler: SaveImageScheduler,
  private val scopeProvider: ScopeProvider
) : BaseChatViewModel() {

  
  /**
   * Starts from a blank state, so the null check in init passes and the later copy() calls have a
   * value to copy.
   */
  val uiState = MutableLiveData(
    ImageViewerState(
      isLoading = false,
      title = null,
      imageFile = null,
      editButtonVisible = false,
      selectButtonVisible = false,
      optionsBarVisible = false,
      isTitleEditable = false,
      imageViewerOptions = emptySet()
    )
  )
  /**
   * Observers only receive a state that differs from the previous one, so setting an equal copy
   * delivers nothing.
   */
  val uiStateLive: LiveData<ImageViewerState> = uiState.distinctUntilChanged()

  /**
   * One-shot signals of several types (ImageViewerAction, MessageSource and a result object),
   * which is why the type is Any.
   */
  val events = MutableLiveData<Any>()

  /**
   * Holds the path of the latest edited or newly taken photo.
   */
  var pendingTitle: String? = null

  init {
    run {
      val title = imageDto.title
      val imagePath =
        if (imageDto.imagePath.isEmpty()) {
          null
        } else {
          File(imageDto.imagePath)
        }
  
      // Selection mode shows the select button and hides editing and the options bar. For example,
      // selectable=true on a file image gives edit false, select true and options bar false. A
      // remote image never gets the edit button.
      val editButtonVisible = selectable.not() && imageDto !is RemoteImageDto
      val selectButtonVisible = selectable
      val optionsBarVisible = selectable.not()
      val titleEditable = imageDto !is RemoteImageDto
      // Each branch starts from every option and removes what that image kind can't do, then
      // removes the scope-gated ones. For example, a FileImageDto loses SAVE_TO_GALLERY, and also
      // ATTACH_TO_PATIENT_PROFILE when that scope is off.
      val newOptions = when (imageDto) {
        is FileImageDto -> {
          ImageViewerOption.values().toMutableSet().apply {
            
            remove(ImageViewerOption.SAVE_TO_GALLERY)
            removeRestrictedOptions(this)
          }
        }
        is ActivityEditForumBinding -> {
          ImageViewerOption.values().toMutableSet().apply {
            remove(ImageViewerOption.SAVE_TO_GALLERY)
            remove(ImageViewerOption.ATTACH_TO_PATIENT_PROFILE)
            remove(ImageViewerOption.SEND_TO_CHAT)
            removeRestrictedOptions(this)
          }
        }
        
        is RemoteImageDto -> {
          ImageViewerOption.values().toMutableSet().apply {
            remove(ImageViewerOption.DELETE)
            removeRestrictedOptions(this)
          }
        }
        // A chat's image is a remote one: the chat owns it, so it cannot be deleted here.
        is ChatImage -> {
          ImageViewerOption.values().toMutableSet().apply {
            remove(ImageViewerOption.DELETE)
            removeRestrictedOptions(this)
          }
        }
      }
      if (uiState.value != null)
        uiState.value = ImageViewerState(
          isLoading = false, title = title, imageFile = imagePath,
          editButtonVisible = editButtonVisible,
          selectButtonVisible = selectButtonVisible,
          optionsBarVisible = optionsBarVisible,
          isTitleEditable = titleEditable,
          imageViewerOptions = newOptions
        )
    }

    // Routes the sharer's title outcomes to snacks; because these use events.value, the callbacks
    // must arrive on the main thread.
    chatImageSharer.errorListener = object : Mapping() {
      override fun titleSaved() {
        events.value =
          ImageViewerAction.ShowSnack(R.string.saved_label)
      }

      override fun titleError() {
        events.value =
          ImageViewerAction.ShowErrorSnack(R.string.title_failed_label)
      }
    }
    // Started here and disposed in onCleared, so the sharer's work lasts only as long as this view
    // model.
    chatImageSharer.schedulerProvider.start()
    
  }

  override fun onCleared() {
    binding.cancel()
    chatImageSharer.schedulerProvider.disposable?.dispose()
    super.onCleared()
  }

  /** Saves the image's title with the backend and waits for it; gives back the updated image's id. */
  private fun UpdateImageTitleUseCase.updateSync(title: String?): Long? =
    run(UpdateImageTitleParams(imageDto.remoteId, title.orEmpty())).blockingGet().id

  /**
   * Changes the title locally and clears loading, then signals TitleUpdated; this method sends
   * nothing to the backend. If the state is null, uiState stays null.
   */
  fun title(title: String) {
    val state = uiState.value
    uiState.value = state?.copy(
        isLoading = false,
        title = title
    )
    events.value = MessageSource.TitleUpdated
  }

  fun exportImageToEmail(consentState: ConsentState, isNeedToUpdateConsent: Boolean) {
    // Maps the consent state to an analytics message and label; any other state gives null and
    // logs nothing.
    val msgAndLabel = when (consentState) {
      ConsentState.RECORDED -> Pair(
          "Exported image to email with consent accepted",
          "ACCEPT"
      )
      ConsentState.NOT_RECORDED -> Pair(
          "Exported image to email with consent not accepted",
          "NOT_ACCEPT"
      )
      ConsentState.NOT_APPLICABLE -> Pair(
          "Exported image to email with consent not applicable",
          "NOT_APPLICABLE"
      )
      else -> null
    }
    // The destructured consentState is the label string, and it shadows the parameter only inside
    // this lambda.
    msgAndLabel?.let { (msg, consentState) ->
      analyticsTracker.logValueEvent(
          "image_consent_exported", msg, consentState
      )
    }
    // Only a missing consent that also needs updating stops the export and asks for consent. For
    // example, NOT_RECORDED with isNeedToUpdateConsent=false still exports.
    if (isNeedToUpdateConsent && consentState == ConsentState.NOT_RECORDED) {
      events.value = MessageSource.ConsentRequired
    } else {
      // The state is captured before loading is set, so the title sent is the one on screen, or
      // the image's own title when that is null.
      val state = uiState.value
      uiState.value = state?.copy(
        isLoading = true
      )
      viewModelScope.launch(schedulers.io) {
        // updateSync blocks until the backend answers, which is why it runs on schedulers.io; any
        // exception inside it lands in the failure branch.
        runCatching { updateTitleUseCase.updateSync(state?.title ?: imageDto.title) }
          .fold(
            { id ->
              events.postValue(MessageSource.EmailExportReady(id))
            },
            { exception ->
              Log.e(TAG, "Failed to share image to email", exception)
              // Loading is cleared here only on failure, because success passes control to
              // onEmailExportReady, which clears it.
              uiState.postValue(uiState.value?.copy(isLoading = false))
              events.postValue(ImageViewerAction.ShowSnack(R.string.message_send_failed_label))
            }
          )
      }
    }
  }

  /** The image is ready to export (its title saved): the backend e-mails it to the user. */
  fun onEmailExportReady() {
    viewModelScope.launch(schedulers.io) {
      imageRepository.exportToEmail(imageDto, ConsentState.NOT_APPLICABLE,
        { events.postValue(ImageViewerAction.ShowSnack(R.string.image_viewer_image_to_email_sent)) },
        { events.postValue(ImageViewerAction.ShowErrorSnack(R.string.message_send_failed_label)) })
      // Clears the loading flag that exportImageToEmail set, once the exportToEmail call returns.
      uiState.postValue(uiState.value?.copy(isLoading = false))
    }
  }

  /** The editor's result: the edited image becomes the pending result and the shown file. */
  fun onPhotoEdited(result: uk.co.lanridor.screen.imageviewer.ImageViewerResult?) {
    // A result of any other type, or null, leaves everything unchanged.
    val edited = result as? uk.co.lanridor.screen.imageviewer.ImageViewerResult.ImageEdited ?: return
    pendingTitle = edited.path
    // copy keeps every other field, so only the shown file changes.
    uiState.value = uiState.value?.copy(imageFile = File(edited.path))
  }

  /** The toolbar's edit item opens the editor on the image file. */
  fun onEditPressed() {
    events.value = ImageViewerAction.ShowEditor(File(imageDto.photoPath), imageDto.remoteId)
  }

  /** The toolbar's close item closes the viewer with no result. */
  fun onClosePressed() {
    events.value = imageviewer.ImageViewerResultNone
  }

  /** Share sends the image by email, as the email option does. */
  fun onSharePressed() = onSendToEmailPressed()

  fun onSendToEmailPressed() {
    // Passing false means the consent-required branch is never taken for share or email.
    exportImageToEmail(ConsentState.NOT_APPLICABLE, false)
  }

  /** Sending to a chat closes the viewer with the image as its result; the caller sends it. */
  fun onSendToChatPressed() {
    events.value = ImageViewerAction.ImageEdited(imageDto.photoPath, imageDto.remoteId)
  }

  /** The patient card is picked first; onImagePicked attaches the image to it. */
  fun onAttachToPatientProfilePressed() {
    events.value = ImageViewerAction.ShowImagePicker(card.select.SelectCardContract.Params.ImagePicker)
  }

  /** The picked card's patient gets the image; no card (cancelled) does nothing. */
  fun onImagePicked(card: com.ixtalia.api.common.model.card.CardModel?) {
    card ?: return
    // The loader is shown on the main thread before the job starts. After attachToPatient returns,
    // postValue hides it, whichever callback ran.
    events.value = ImageViewerAction.ShowLoader(true)
    viewModelScope.launch(schedulers.io) {
      imageRepository.attachToPatient(
        uk.co.lanridor.data.model.usecase.images.ImageCreationParams(imageDto.photoPath, card.patientId),
        { events.postValue(ImageViewerAction.PatientImageExported(card.title.orEmpty())) },
        { message -> events.postValue(ImageViewerAction.Error(message)) }
      )
      events.postValue(ImageViewerAction.ShowLoader(false))
    }
  }

  /** A new photo from the camera is shown in place of the old one; a cancelled camera gives null. */
  fun onPhotoTaken(file: File?) {
    file ?: return
    pendingTitle = file.path
    uiState.value = uiState.value?.copy(imageFile = file)
  }

  /** Deletes the image and closes the viewer (ImageViewerCoroutine's delete). */
  fun onDeletePressed() {
    // Kind 0 is ImageViewerCoroutine's DELETE. viewModelScope cancels the job when the view model
    // is cleared.
    viewModelScope.launch(schedulers.io) { ImageViewerCoroutine(0, this@ImageViewerViewModel).run() }
  }

  /** Saves a copy of the photo and its thumbnail to the gallery (ImageViewerCoroutine's save). */
  fun onSaveToGalleryPressed() {
    // Any kind other than 0 saves, so 1 selects the gallery save.
    viewModelScope.launch(schedulers.io) { ImageViewerCoroutine(1, this@ImageViewerViewModel).run() }
  }

  companion object {
    private const val TAG = "ImageViewerViewModel"
  }

  /**
   * Runs after each branch's own removals; removing an option that is already absent does nothing,
   * so the order doesn't matter.
   */
  private fun removeRestrictedOptions(options: MutableSet<ImageViewerOption>) {
    if (scopeProvider.attachToPatientProfileEnabled.not()) options.remove(ImageViewerOption.ATTACH_TO_PATIENT_PROFILE)
    if (scopeProvider.sendToEmailEnabled.not()) options.remove(ImageViewerOption.SEND_TO_EMAIL)
  }
}
