/*
 * Lets the user pick a profile photo from the gallery, preview it and upload it before the finish
 * step. The picker registered on attach hands each chosen image to the view model, and the view
 * model's imageSelected stream drives the preview. Next starts an upload, and its uploadError
 * outcome either shows a toast or moves to finish. Skip goes straight to finish. Both buttons
 * first show the host activity's loading overlay, which is hidden again when an image arrives or
 * an upload fails.
 */
package uk.co.lanridor.screen.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import transition.SharedElementTransition
import contracts.GalleryPickContract
import app.chat.binding.AbstractAvatarSelectBinding as LayoutProfilePictureBinding
import onboarding.OnboardingFragment
import app.support2.AppUtils.Companion.sharedElementsOf
import views.setClickAction
import uk.co.lanridor.R

class ProfilePictureFragment : OnboardingFragment() {
    lateinit var dataBinding: LayoutProfilePictureBinding
    private lateinit var imagePicker: ActivityResultLauncher<String>

    /** The photo picker launched with no input: it asks the gallery for one image. */
    val importPhotoLauncher: ActivityResultLauncher<Unit> = object : ActivityResultLauncher<Unit>() {
        // Needs imagePicker, so it works only after onAttach has registered it; the Unit input is
        // replaced with the image MIME filter.
        override fun launch(input: Unit, options: ActivityOptionsCompat?) = imagePicker.launch("image/*", options)

        override fun unregister() = imagePicker.unregister()

        override val contract: ActivityResultContract<Unit, *>
            get() = object : ActivityResultContract<Unit, Uri?>() {
                override fun createIntent(context: Context, input: Unit) = GalleryPickContract(false).createIntent(context, "image/*")

                override fun parseResult(resultCode: Int, intent: Intent?) = GalleryPickContract(false).parseResult(resultCode, intent)
            }
    }
    override val fieldName = "Profile Picture Screen in Onboarding"
    override val fieldType = "PROFILE_PICTURE"
    override val stepIndex = 10

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registration happens in onAttach because activity-result launchers must be registered
        // before the fragment is started. A cancelled pick gives a null uri and changes nothing.
        imagePicker = registerForActivityResult(GalleryPickContract(false)) { uri ->
            uri?.let {
                viewModel.updateImageUri(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = SharedElementTransition(requireContext()).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dataBinding = LayoutProfilePictureBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onBindComplete() {
        dataBinding.selectImage.setClickAction {
            imagePicker.launch("image/*")
        }

        dataBinding.next.setClickAction {
            // The overlay goes up first and comes down through the uploadError observer on
            // failure; on success the flow navigates away with it still shown.
            setProgressVisible(true)
            viewModel.uploadProfilePhoto()
        }

        dataBinding.skip.setClickAction {
            setProgressVisible(true)
            navigateToFinish()
        }
    }

    override fun onSetupComplete() {
        viewModel.imageSelected.observe(viewLifecycleOwner) {
            // An empty value means no image yet, so the preview falls back to the app logo.
            if (it.isNotEmpty()) {
                setProgressVisible(false)
                dataBinding.previewImage.setImage(it)
            } else {
                dataBinding.previewImage.setImageResource(R.drawable.logo)
            }
        }

        viewModel.uploadError.observe(viewLifecycleOwner) {
            // False is the success signal: the upload finished and the flow moves on to finish.
            if (it) {
                setProgressVisible(false)
                Toast.makeText(requireContext(), R.string.error_uploading_image, Toast.LENGTH_SHORT).show()
            } else {
                navigateToFinish()
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // Throws ClassCastException if the host is not OnboardingActivity. Showing sets the
        // overlay directly, while hiding goes through hideProgress.
        if (visible) {
            (activity as OnboardingActivity).dataBinding.loadingLayout.root.isVisible = true
        } else {
            (activity as OnboardingActivity).hideProgress()
        }
    }

    fun navigateToFinish() =
        findNavController().navigate(
            resId = R.id.action_profile_picture_to_finish,
            args = null,
            navOptions = null,
            navigatorExtras = sharedElementsOf(dataBinding.next to "confirmButton")
        )
}
