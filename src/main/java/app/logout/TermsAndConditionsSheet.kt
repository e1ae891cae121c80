/*
 * Shows a full-screen bottom sheet whose checkbox enables its action button through
 * CheckedChangeDispatcher kind 0, and whose label links can be tapped. The dialog opens expanded
 * and cannot be dragged, and dismissing it first slides and fades the content out.
 */
package app.logout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.camera.callbacks.ClickHandler
import app.chat.binding.CheckboxBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uk.co.lanridor.R
import uk.co.lanridor.screen.home.bottombar.HomeExtrasLoader

class TermsAndConditionsSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so reading it earlier, including from dismiss, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: CheckboxBaseBinding
    var bottomBarNavigator: HomeExtrasLoader? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FullScreenBottomSheetDialog(requireContext(), R.style.FullScreenBottomSheet).apply {
            setOnShowListener(ExpandBottomSheetListener())
        }
    }

    override fun dismiss() {
        // Over 300 ms the content drops by a third of the screen height while it fades to
        // transparent, for example 800 px on a 2400 px screen. The dialog closes only when the
        // animation ends.
        dataBinding.root.animate()
            .setDuration(300)
            .translationY(Resources.getSystem().displayMetrics.heightPixels.toFloat() / 3)
            .alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(p0: Animator) {
                    super@TermsAndConditionsSheet.dismiss()
                }
            })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding = CheckboxBaseBinding.inflate(layoutInflater, container, false)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets taps on links in the label text open them.
        dataBinding.label.movementMethod = LinkMovementMethod.getInstance()

        dataBinding.checkBox.setOnCheckedChangeListener(CheckedChangeDispatcher(0, this))

        dataBinding.actionButton.setOnClickListener(ClickHandler(2, this))
    }
}
