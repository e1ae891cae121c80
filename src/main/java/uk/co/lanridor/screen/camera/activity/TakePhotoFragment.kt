/*
 * Camera capture screen. onCreateView looks up the preview, progress, torch, camera-switch and
 * capture views and wires their listeners. onViewCreated then asks for camera permission, and the
 * result goes to an ActionDispatcher. photoFile is a timestamped file under images/ in the cache
 * directory, fixed when the fragment is constructed. A main-looper Handler made with the view is
 * cleared in onDestroyView, so queued callbacks do not outlive it.
 */
package uk.co.lanridor.screen.camera.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.fragment.app.c1_2
import app.dispatch.CameraHandle
import app.camera.callbacks.CallbackFunction
import app.camera.callbacks.CameraClickListener
import app.camera.callbacks.DispatchFunction0
import app.camera.callbacks.ProgressBarClickListener
import app.clicks.AuthCallback
import app.dispatch.ActionDispatcher
import app.ui3.ImageUtil
import app.dispatch2.SwitchFunction0
import uk.co.lanridor.R
import java.io.File

class TakePhotoFragment : Fragment(R.layout.fragment_take_photo) {

    lateinit var previewView: PreviewView

    lateinit var progressBar: View

    lateinit var toggleTorchButton: ImageButton

    lateinit var toggleCameraButton: View

    lateinit var captureButton: View

    val lazyDispatch by lazy(DispatchFunction0(2, this))

    /**
     * SYNCHRONIZED, and first read by the photoFile initializer below, so its value is built
     * during construction.
     */
    val imageUtilHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SwitchFunction0(2, this))

    var camera: CameraHandle? = null

    /**
     * Property initializers run in declaration order, so imageUtilHolder must stay declared above
     * this block. Each fragment instance gets its own timestamped name.
     */
    val photoFile: File = run {
        val utilInstance = imageUtilHolder.value as ImageUtil
        // images/ under the cache: the confirm turns it into the gallery's files/images and files/thumbnails.
        val cacheDirectory = File(utilInstance.cacheDir.absolutePath, "images")
        // mkdirs returns false if the folder already exists; the result is ignored, so an existing
        // folder is fine.
        cacheDirectory.mkdirs()
        File(cacheDirectory, ImageUtil.createTimestampedFileName())
    }
    /**
     * Null until onCreateView, which is why onDestroyView uses a safe call.
     */
    var handler: Handler? = null

    lateinit var cameraController: androidx.camera.view.LifecycleCameraController

    val executorLazy: Lazy<java.util.concurrent.Executor> =
        lazy { DispatchFunction0(2, this).invoke() as java.util.concurrent.Executor }

    val executor: java.util.concurrent.Executor
        get() = executorLazy.value

    val file: File
        get() = photoFile

    /**
     * Registered as a property initializer, so it is done during construction, before the fragment
     * is created, as registerForActivityResult requires.
     */
    val permissionLauncher = registerForActivityResult(c1_2(2), ActionDispatcher(3, this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        this.previewView = view.findViewById(R.id.preview_view)
        this.progressBar = view.findViewById(R.id.progress_bar)
        this.toggleTorchButton = view.findViewById(R.id.toggle_torch_button)
        this.toggleCameraButton = view.findViewById(R.id.toggle_camera_button)
        this.captureButton = view.findViewById(R.id.capture_button)

        this.toggleCameraButton.setOnClickListener(CameraClickListener(this, 0))
        this.toggleTorchButton.setOnClickListener(CameraClickListener(this, 1))
        AuthCallback.attach(this.captureButton, CallbackFunction(0, this))
        this.progressBar.setOnClickListener(ProgressBarClickListener(0))
        this.handler = Handler(Looper.getMainLooper())

        return view
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message on this handler, not just one.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every new view, so returning to this fragment asks for permission again.
        permissionLauncher.launch("android.permission.CAMERA")
    }
}
