/*
 * Holds the editor's state and one-off actions, and uploads an edited image as an update of an
 * existing server image. saveImage raises the loading flag and builds UpdateImageParams from the
 * numeric id, the output path and the last segment of the current image path. It runs the update
 * use case on the IO scheduler and hands the result on main to SaveImageObserver, which clears the
 * flag and posts the action. The subscription is added to the base class's subscriptions.
 */
package app.imageeditor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.scheduler.MainSchedulers
import com.ixtalia.preferences.UserPreferences
import dispatchers.DispatcherProvider
import java.io.File
import app.chat.ui.BaseViewModel
import app.ui3.ImageUtil
import uk.co.lanridor.data.model.usecase.images.UpdateImageParams
import uk.co.lanridor.data.repositories.image.ImageRepository
import uk.co.lanridor.data.source.backend.images.PicassoImages
import uk.co.lanridor.screen.imageeditor.ImageEditorAction
import uk.co.lanridor.screen.imageeditor.ImageEditorState
import uk.co.lanridor.usecase.images.CreateImageUseCase
import uk.co.lanridor.usecase.images.UpdateImageUseCase
import app.imageviewer.ImageDto
import wq.IoSchedulers

class ImageEditorViewModel(
    val imageDto: ImageDto,
    val imageRepository: ImageRepository,
    val imageStorage: ImageUtil,
    val dispatchers: DispatcherProvider,
    val updateImage: UpdateImageUseCase,
    val picassoImages: PicassoImages,
    val createImage: CreateImageUseCase,
    val preferences: UserPreferences,
) : BaseViewModel() {
    /**
     * Starts from the image's current path with loading off. uiState passes on only states that
     * differ from the previous one.
     */
    val stateLiveData = MutableLiveData(ImageEditorState(imageDto.path, false))
    val uiState: LiveData<ImageEditorState> = stateLiveData
        .distinctUntilChanged()

    val actionLiveData = MutableLiveData<ImageEditorAction>()

    /** The edited image's remote id, handed back with the new path. */
    val remoteId: String get() = imageDto.remoteId

    /** The activity's done button: saves the painted image. */
    fun onSavePressed(output: File) = saveImage(output)

    fun saveImage(output: File) {
        // A non-numeric id returns silently, without setting loading or uploading anything.
        val id = imageDto.id.toLongOrNull() ?: return
        stateLiveData.value = stateLiveData.value?.copyWithLoading(true)

        val outputPath = output.path
        // Keeps the text after the last slash, so "/a/b/photo.jpg" gives "photo.jpg". An empty
        // path, or one ending in a slash, gives the default name.
        val fileName = imageDto.path.let {
            if (it.isEmpty()) DEFAULT_FILE_NAME
            else {
                val i = it.lastIndexOf("/")
                if (i + 1 < it.length) {
                    it.substring(i + 1)
                }
                else {
                    DEFAULT_FILE_NAME
                }
            }
        }
        val data = UpdateImageParams(id, outputPath, fileName)
        val subscriber = updateImage.run(data)
            .subscribeOn(IoSchedulers.IoScheduler)
            .observeOn(MainSchedulers.mainScheduler())
            .subscribeWith(SaveImageObserver(this, output, 0))
        subscriptions.add(subscriber)
    }

    companion object {
        private const val DEFAULT_FILE_NAME = "image_name.jpg"
    }
}
