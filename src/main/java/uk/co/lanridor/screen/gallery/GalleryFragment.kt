/*
 * Shows the media gallery as a grid and passes the user's taps and button presses to a
 * GalleryViewModel, whose LiveData streams drive the list, the selection count, the button states,
 * the messages and the closing of the screen. Two result launchers registered in onAttach open the
 * camera and an image picker, and picked files are handed to the view model for import. The host
 * activity's "isSelectIntent" extra switches the screen between sending the selection to a chat
 * and deleting it. The binding and all observers are set up in onCreateView and tied to the view
 * lifecycle, so showMessage and the launcher callbacks need that view to exist.
 */
package uk.co.lanridor.screen.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.c1_2
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.gallery.GalleryAdapter
import gallery.GalleryViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui2.GridSpacingDecoration
import app.ui2.ItemClickSupport
import androidx.activity.result.ActivityResultLauncher
import com.google.android.material.snackbar.Snackbar
import uk.co.lanridor.R
import uk.co.lanridor.databinding.LayoutGalleryBinding
import app.di4.SnackbarUtils
import app.conversation.ConversationAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.gallery.GalleryStateObserver
import app.settings.ScopeProvider
import injection.ComponentRegistry
import uk.co.lanridor.data.model.states.GalleryState

class GalleryFragment : Fragment() {

    /**
     * Set in onCreateView, and read by showMessage and the picker callback, so those need the view
     * to have been created first.
     */
    lateinit var dataBinding: LayoutGalleryBinding
    private val viewModel: GalleryViewModel by viewModel()

    lateinit var galleryAdapter: GalleryAdapter

    private var shouldLoad = true

    /** Set by the home screen while the gallery tab is the page shown. */
    @JvmField
    var isActive = false

    /** What the home screen refreshes when the gallery tab is shown: the gallery's view model. */
    fun getPresenter(): GalleryViewModel = viewModel

    private val fileHandler: FileHandler by inject()

    /** The app's settings scope, which the satisfaction survey is shown with. */
    val sharedDelegate: Lazy<ScopeProvider> = lazy { ComponentRegistry.get(ScopeProvider::class.java) }

    /**
     * Both launchers are assigned in onAttach and cannot be launched before it runs.
     */
    private lateinit var takePhotoLauncher: ActivityResultLauncher<Any?>
    private lateinit var pickImagesLauncher: ActivityResultLauncher<Unit?>

    /**
     * Takes a string resource ID, as the error and info message streams deliver it, and shows that
     * text in a short snackbar on the root view.
     */
    fun showMessage(messageRes: Int) {
        val view = dataBinding.root
        Snackbar.make(view, view.resources.getText(messageRes), Snackbar.LENGTH_SHORT).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens in onAttach because the activity-result API requires it before the
        // fragment is created; every camera return reloads the media, whatever its outcome.
        takePhotoLauncher = registerForActivityResult(c1_2(7)) {
            viewModel.loadMedia()
        }
        // The back button is turned on again on every picker return because the send button turned
        // it off before launching; a null result means nothing was picked, so nothing is imported.
        pickImagesLauncher = registerForActivityResult(ImportPhotoContract(true)) { result ->
            dataBinding.buttonBack.isEnabled = true
            if (result != null) {
                viewModel.importPhotos(result.items)
            }
        }
    }

    /**
     * Only this request and result pair is handled here, and the early return keeps it from the
     * superclass; every other result goes to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The camera screen reports that its permission was rejected
        if (requestCode == 48048 && resultCode == 101) {
            SnackbarUtils.showSnackbar(
                requireContext(),
                dataBinding.root,
                R.string.take_photo_camera_permission_rejected
            )
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = LayoutGalleryBinding.inflate(layoutInflater, container, false)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        // The adapter starts with an empty list until feedItems delivers one.
        galleryAdapter = GalleryAdapter().apply {
            items = mutableListOf()
        }
        dataBinding.recyclerViewGallery.apply {
            layoutManager = StaggeredGridLayoutManager()
            addItemDecoration(GridSpacingDecoration(requireActivity()))
            adapter = galleryAdapter
        }
        // Select mode is read from the host activity's intent and is false when the extra is
        // absent; it goes to the view model with every clicked position.
        val isSelectMode = requireActivity().intent.getBooleanExtra("isSelectIntent", false)
        ItemClickSupport.addTo(dataBinding.recyclerViewGallery).apply {
            onItemClickListener = { _, position, _ ->
                viewModel.onItemClicked(position, isSelectMode)
            }
        }
        val isSelectIntent =
            requireActivity().intent.getBooleanExtra("isSelectIntent", false)
        // In select mode the send and back buttons show, and delete becomes INVISIBLE so it keeps
        // its layout space; otherwise send and back are GONE.
        dataBinding.sendToChatButton.visibility = if (isSelectIntent) View.VISIBLE else View.GONE
        dataBinding.deleteButton.visibility = if (isSelectIntent) View.INVISIBLE else View.VISIBLE
        dataBinding.buttonBack.visibility = if (isSelectIntent) View.VISIBLE else View.GONE
        dataBinding.buttonBack.setOnClickListener {
            requireActivity().finishAfterTransition()
        }
        // A null or empty selection turns off whichever action button the mode shows; canDelete
        // also sets the delete button, so whichever of the two emits last decides it.
        viewModel.selectedItems.observe(viewLifecycleOwner) { selected ->
            val hasSelection = !selected.isNullOrEmpty()
            if (isSelectIntent) {
                dataBinding.sendToChatButton.isEnabled = hasSelection
            } else {
                dataBinding.deleteButton.isEnabled = hasSelection
            }
        }
        dataBinding.cameraButton.setOnClickListener {
            // The camera launcher takes no input, so null is passed.
            takePhotoLauncher.launch(null)
        }
        dataBinding.galleryTitle.setOnClickListener {
            viewModel.showAlbums()
        }
        dataBinding.selectedCount.setOnClickListener {
            viewModel.clearSelection()
        }
        dataBinding.actionsIcon.setOnClickListener {
            viewModel.showActions()
        }
        dataBinding.sendToChatButton.setOnClickListener {
            // Back stays off while sending or picking, and only the picker callback turns it on
            // again; with nothing selected, this button opens the image picker instead of sending.
            dataBinding.buttonBack.isEnabled = false
            if (viewModel.selectedItems.value.orEmpty().isNotEmpty()) {
                viewModel.sendSelectedMedia()
            } else {
                pickImagesLauncher.launch(null)
            }
        }
        dataBinding.deleteButton.setOnClickListener {
            viewModel.deleteSelectedMedia()
        }
        // The e-mail button shows when the user may send images by e-mail; it exports the selection.
        viewModel.isEnabled.observe(viewLifecycleOwner) { ConversationAction(6, this, false)(it) }
        dataBinding.sendToEmailButton.setOnClickListener {
            // The export runs in the view model's coroutine scope, so it follows the view model's
            // lifetime rather than this view's, and it uses the selection as it stands at the
            // moment of the click.
            viewModel.viewModelScope.launch { viewModel.exportImages(viewModel.selectedItems.value) }
        }
        // The view model's outcomes (export, errors) and states (loading, deletion, an edited
        // thumbnail) are shown by the gallery's state observer.
        viewModel.events.observe(viewLifecycleOwner) { if (it is GalleryState.MultiEvent) GalleryStateObserver(this, 0)(it) }
        // Events other than MultiEvent are dropped, and a new GalleryStateObserver is built for
        // every emission, with 0 for events and 2 for states.
        viewModel.stateLive.observe(viewLifecycleOwner) { GalleryStateObserver(this, 2)(it) }
        // Each feed list replaces the adapter's items, while a card from imageLive forces a full
        // redraw only when it has photos.
        viewModel.feedItems.observe(viewLifecycleOwner, ::updateFeedItems)
        viewModel.imageLive.observe(viewLifecycleOwner, ::onSearchStateChange)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::showMessage)
        viewModel.infoMessage.observe(viewLifecycleOwner, ::showMessage)
        viewModel.selectionCount.observe(viewLifecycleOwner) { count ->
            dataBinding.selectedCount.text = count.toString()
        }
        viewModel.canDelete.observe(viewLifecycleOwner) { canDelete ->
            dataBinding.deleteButton.isEnabled = canDelete
        }
        // Any emission of mediaSent closes the host activity, whatever its value.
        viewModel.mediaSent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
        // The grid is turned off while loading is true.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            dataBinding.recyclerViewGallery.isEnabled = !loading
        }
        return dataBinding.root
    }

    /**
     * A null list becomes empty, and the items are copied into a new mutable list so the adapter
     * does not hold the view model's list.
     */
    private fun updateFeedItems(items: List<CardData>?) {
        val feedList = items ?: emptyList()
        galleryAdapter.items = feedList.toMutableList()
    }

    /**
     * A card with no photos leaves the grid untouched.
     */
    private fun onSearchStateChange(cardData: CardData) {
        if (cardData.photos.isNotEmpty()) {
            galleryAdapter.notifyDataSetChanged()
        }
    }
}
