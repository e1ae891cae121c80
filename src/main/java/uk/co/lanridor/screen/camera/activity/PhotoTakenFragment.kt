/*
 * Shows a captured photo for review, with confirm and retake buttons. onCreateView looks up the
 * image view and both buttons and attaches their click listeners. onViewCreated loads the photo
 * file into the image view through a Picasso-backed request. It then observes two LiveData streams
 * from the view model using the view lifecycle owner.
 */
package uk.co.lanridor.screen.camera.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.camera.callbacks.CallbackObserver
import app.camera.callbacks.DispatchFunction0
import app.camera.callbacks.LambdaSupplier
import app.camera.callbacks.PhotoClickListener
import app.camera.callbacks.PhotoResultCallback
import app.camera.callbacks.PhotoUriProvider
import app.camera.callbacks.ScreenViewModel
import app.camera.callbacks.ScreenViewModelFactory
import app.navigation.ChatStatusIndicator
import app.dispatch2.SwitchFunction0
import com.squareup.picasso.Picasso
import app.camera.callbacks.RequestCreator
import uk.co.lanridor.R
import java.io.File

class PhotoTakenFragment : Fragment(R.layout.fragment_photo_taken) {

    lateinit var imageView: ImageView

    lateinit var confirmButton: View

    lateinit var retakeButton: View

    /**
     * NONE mode has no locking, so viewModel must first be read on the main thread.
     */
    val viewModelHolder = lazy(
        LazyThreadSafetyMode.NONE,
        ScreenViewModelFactory(0, this, SwitchFunction0(1, this))
    )
    val viewModel: ScreenViewModel
        get() = viewModelHolder.value as ScreenViewModel

    val chatStatus = ChatStatusIndicator(
        PhotoUriProvider::class,
        LambdaSupplier(0, this)
    )

    /**
     * Every read goes through chatStatus, which is built from the PhotoUriProvider class and a
     * supplier bound to this fragment.
     */
    val args: PhotoUriProvider
        get() = chatStatus.value

    val photoFileHolder = lazy(DispatchFunction0(0, this))

    /**
     * Nullable; a null file still produces a request, only with a null Uri.
     */
    val photoFile: File?
        get() = photoFileHolder.value as File?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates fragment_photo_taken from the constructor argument, so the
        // non-null assertion holds for this layout.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        this.imageView = view.findViewById(R.id.image_view)
        this.confirmButton = view.findViewById(R.id.confirm_button)
        this.retakeButton = view.findViewById(R.id.retake_button)

        val confirmListener = PhotoClickListener(this, 0)
        this.confirmButton.setOnClickListener(confirmListener)

        val retakeListener = PhotoClickListener(this, 1)
        this.retakeButton.setOnClickListener(retakeListener)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both branches build a request with the same Picasso instance and 0, so a missing file
        // changes only the Uri passed.
        val picassoRequest = Picasso.get()
            .let { picasso ->
                photoFile?.let { file ->
                    RequestCreator(
                        picasso,
                        Uri.fromFile(file),
                        0
                    )
                } ?: RequestCreator(
                    picasso,
                    null,
                    0
                )
            }
        picassoRequest.into(imageView, null)

        // viewLifecycleOwner ties these observers to the view, so they stop once the view is
        // destroyed, even if the fragment lives on.
        viewModel.liveStateA.observe(
            viewLifecycleOwner,
            CallbackObserver(PhotoResultCallback(this, 0), 0)
        )
        viewModel.liveStateB.observe(
            viewLifecycleOwner,
            CallbackObserver(PhotoResultCallback(this, 1), 0)
        )
    }
}
