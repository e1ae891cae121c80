/*
 * Backs the gallery screen: it keeps the feed rows in LiveData, derives selection, pending-sync
 * and loading state from them, and turns clicks into selection changes, sends, deletes and
 * exports. Construction creates the images and thumbnails folders under rootPath, then starts
 * syncImages. Helper classes such as SyncImagesJob and PhotoPathUpdateJob read and write this
 * object's public fields directly. Methods that set LiveData values must be called on the main
 * thread.
 */
package app.gallery

import android.content.res.Resources
import androidx.camera.core.CameraSelector
import app.analytics.FirebaseAnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.network2.ConnectivityMonitor
import dispatchers.DispatcherProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.HashSet
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.states.GalleryState
import uk.co.lanridor.data.model.view.GalleryFeedItem
import uk.co.lanridor.data.repositories.image.ImageRepository
import uk.co.lanridor.usecase.gallery.CreateBitmapUseCase

class GalleryViewModel(
    val rootPath: String,
    val resources: Resources,
    val imageRepository: ImageRepository,
    val analytics: FirebaseAnalyticsEvents,
    val dispatcherProvider: DispatcherProvider,
    val callbacks: FilesLoadObserver,
    val createBitmapUseCase: CreateBitmapUseCase,
    connectivityMonitor: ConnectivityMonitor,
    settings: AppSettings
) : BaseChatViewModel() {

    val feedItems: MutableLiveData<List<GalleryFeedItem>> = MutableLiveData()
    val imageLive: MutableLiveData<Image> = MutableLiveData()

    var generation = 0
    val stateLive = MutableLiveData<GalleryState>()
    val thumbnailLive = MutableLiveData<Any>()
    val events: MediatorLiveData<Any?> = MediatorLiveData()
    /**
     * Counts rows whose isSynced is false, and a null list counts as 0; like any map result, it is
     * only recomputed while observed.
     */
    val pendingCount: LiveData<Int> = feedItems.map { items -> items?.count { !it.isSynced } ?: 0 }
    val refreshEvent = MediatorLiveData<Any?>()
    val isEnabled = MutableLiveData((settings as AppSettingsImpl).isEnabled)
    val imagesLiveData: LiveData<Any?> = connectivityMonitor.connectivityFlow.asLiveData(Dispatchers.IO)

    var currentImage = Image()
    /**
     * syncImages, refreshFeed and clearSelection empty this set, and deselecting a row removes
     * that row's remoteId.
     */
    val inFlight = HashSet<Any>()
    private var syncJob: Job? = null
    private var feedJob: Job? = null
    val thumbnailDir: String

    /**
     * thumbnailDir must be assigned before syncImages, because the sync job it launches builds
     * thumbnail paths from it.
     */
    init {
        File("$rootPath/images").mkdirs()
        thumbnailDir = "$rootPath/thumbnails"
        File(thumbnailDir).mkdirs()
        syncImages()
    }

    /**
     * Returns an empty string, not null, when the target is outside the images folder or no bitmap
     * arrives, so callers test for empty.
     */
    suspend fun loadPhoto(remoteId: Long, fileName: String, onProgress: (Any?) -> Unit): String {
        val target = ImageFileHelper.path(rootPath, fileName)
        if (!isInsideDir("$rootPath/images", target)) return ""
        val bitmap = imageRepository.downloadImage(remoteId, onProgress)
        return if (bitmap == null) "" else ImageFileHelper.saveBitmap(target, bitmap)
    }

    suspend fun loadThumbnail(remoteId: Long, fileName: String): String? {
        val target = ImageFileHelper.thumbnailPath(rootPath, fileName)
        // Unlike loadPhoto, a bad name throws IllegalArgumentException here. The plain
        // thumbnailDir/fileName path is checked too, because SyncImagesJob stores that path.
        require(isInsideDir(thumbnailDir, target) && isInsideDir(thumbnailDir, "$thumbnailDir/$fileName")) {
            "Invalid image file name"
        }
        val bitmap = imageRepository.downloadThumbnail(remoteId)
        return ImageFileHelper.saveThumbnailBitmap(target, bitmap)
    }

    /**
     * Canonical paths resolve '..' and symlinks, and Path.startsWith compares whole elements. With
     * base /r/images, /r/images/a.jpg passes, while /r/images/../x.jpg (canonical /r/x.jpg),
     * /r/images2/a.jpg and the base itself fail.
     */
    private fun isInsideDir(base: String, path: String): Boolean {
        val baseDir = File(base).canonicalFile.toPath()
        val target = File(path).canonicalFile.toPath()
        return target != baseDir && target.startsWith(baseDir)
    }

    /**
     * If pendingCount has never been computed because nothing observes it, its value is null and
     * this returns false.
     */
    fun hasPendingWork(): Boolean = (pendingCount.value ?: 0) != 0

    /**
     * Cancelling both earlier jobs first means repeated calls restart the work instead of stacking
     * syncs or feed collectors. flowOn moves only the repository query to io; postFeed runs in
     * viewModelScope.
     */
    fun syncImages() {
        inFlight.clear()
        syncJob?.cancel()
        syncJob = viewModelScope.launch(dispatcherProvider.io) {
            SyncImagesJob(this@GalleryViewModel).run()
        }
        feedJob?.cancel()
        feedJob = imageRepository.getAllLocalImages()
            .flowOn(dispatcherProvider.io)
            .onEach { images -> postFeed(images) }
            .launchIn(viewModelScope)
    }

    /**
     * Rebuilds each thumbnail with copy(item.image, false) and keeps the other rows as they are. A
     * feed that was never set stays null.
     */
    fun refreshFeed() {
        inFlight.clear()
        val current = feedItems.value
        val updated = current?.map { item ->
            if (item !is GalleryFeedItem.Thumbnail) return@map item
            item.copy(item.image, false)
        }
        feedItems.value = updated
    }

    /**
     * Null comes back both when a photo path already exists and when the download fails, so null
     * does not mean failure. The repository gets the new path before the copy is returned.
     */
    suspend fun ensurePhotoPath(item: GalleryFeedItem.Thumbnail): Image? {
        if (item.image.photoPath.isNotEmpty()) return null

        stateLive.value = GalleryState.ShowLoading

        val fullPath = withContext(dispatcherProvider.io) {
            loadPhoto(item.image.remoteId, item.image.fileName) { }
        }

        if (fullPath.isEmpty()) return null

        imageRepository.updatePhotoPath(item.image.remoteId, fullPath)
        return withContext(dispatcherProvider.io) {
            item.image.withPhotoPath(fullPath)
        }
    }

    /** The thumbnails the user has picked in the grid. */
    val selectedItems: LiveData<List<GalleryFeedItem.Thumbnail>> =
        feedItems.map { items -> items.filterIsInstance<GalleryFeedItem.Thumbnail>().filter { it.isSelected } }
    val selectionCount: LiveData<Int> = selectedItems.map { it.size }
    /** Only images the user may edit can be deleted. */
    val canDelete: LiveData<Boolean> = selectedItems.map { it.isNotEmpty() && it.all { item -> item.image.editable } }
    val isLoading: LiveData<Boolean> = stateLive.map { it is GalleryState.ShowLoading }
    val errorMessage = MutableLiveData<Int>()
    val infoMessage = MutableLiveData<Int>()
    /** The images sent to the chat; the screen closes when this is set. */
    val mediaSent = MutableLiveData<List<Image>>()

    fun loadMedia() = syncImages()

    /** The home screen's refresh when the gallery tab is shown: the media list is loaded again. */
    fun refresh() = loadMedia()

    /** Stores each picked (file URL, name) pair as a new image; the feed then shows it. */
    fun importPhotos(items: List<Pair<String, String>>) {
        viewModelScope.launch(dispatcherProvider.io) {
            items.forEach { (path, name) ->
                imageRepository.saveImage(Image(title = name, fileName = name, photoPath = android.net.Uri.parse(path).path ?: path))
            }
        }
    }

    /**
     * A click on a thumbnail toggles its selection; other rows are ignored. Selecting runs
     * ToggleSelectionAction, which first fetches the photo of an image not yet on the device.
     */
    fun onItemClicked(position: Int, isSelectMode: Boolean) {
        val current = feedItems.value ?: return
        val item = current.getOrNull(position) as? GalleryFeedItem.Thumbnail ?: return
        // An unselected row goes to ToggleSelectionAction with !item.synced as its first argument.
        // Only an already selected row reaches the lines below, which drop its id from inFlight,
        // clear its flag and publish its image.
        if (!item.isSelected) {
            viewModelScope.launch { ToggleSelectionAction(!item.synced, this@GalleryViewModel, item, position).run() }
            return
        }
        inFlight -= item.image.remoteId
        val updated = current.toMutableList()
        updated[position] = item.copy(isSelected = false)
        setFeed(updated)
        imageLive.value = item.image
    }

    fun clearSelection() {
        inFlight.clear()
        setFeed(feedItems.value.orEmpty().map {
            if (it is GalleryFeedItem.Thumbnail && it.isSelected) it.copy(isSelected = false) else it
        })
    }

    fun showAlbums() {
        events.value = SHOW_ALBUMS
    }

    fun showActions() {
        events.value = SHOW_ACTIONS
    }

    fun sendSelectedMedia() {
        mediaSent.value = selectedItems.value.orEmpty().map { it.image }
    }

    /** Deletes the selected images; the feed drops them when the repository reports the change. */
    fun deleteSelectedMedia() {
        // The selection is read once here, so clicks made during the delete do not change what is
        // removed.
        val selected = selectedItems.value.orEmpty()
        if (selected.isEmpty()) return
        stateLive.value = GalleryState.ShowLoading
        viewModelScope.launch {
            // Deletes run in order, so an exception stops the loop after the earlier images are
            // gone. The error then carries the message, or an empty string, and the selection
            // stays.
            try {
                withContext(dispatcherProvider.io) {
                    selected.forEach { imageRepository.deleteImage(it.image) }
                }
                clearSelection()
                stateLive.value = GalleryState.Success(GalleryState.Event.Deletion)
            } catch (e: Exception) {
                stateLive.value = GalleryState.Error(e.message.orEmpty())
            }
        }
    }

    /** Sends the given images by e-mail; the outcome is posted to events. */
    suspend fun exportImages(images: List<GalleryFeedItem.Thumbnail>?) = ExportImagesAction(images, this).run()

    private fun setFeed(items: List<GalleryFeedItem>) {
        feedItems.value = items
    }

    companion object {
        const val SHOW_ALBUMS = "showAlbums"
        const val SHOW_ACTIONS = "showActions"
        /** The camera the photo screen opens with (the camera set-up selects it by this name). */
        @JvmField
        val DEFAULT: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    }
}
