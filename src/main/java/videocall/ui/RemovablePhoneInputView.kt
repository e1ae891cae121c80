package videocall.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.chat.binding.ViewRemovablePhoneInputBinding

/**
 * A phone number row the video call screen adds under its number field. target is who hears the
 * row's delete click (the screen); holder.target is the row itself.
 */
class RemovablePhoneInputView(context: Context) : FrameLayout(context) {

    class Holder(val target: View)

    lateinit var binding: ViewRemovablePhoneInputBinding

    var target: Any? = null

    val holder = Holder(this)

    /** The number typed in this row. */
    val phoneNumber: String
        get() = binding.specialistPhoneInput.text.toString()

    fun setOnDeleteClickedListener(listener: Any?) {
        target = listener
    }
}
