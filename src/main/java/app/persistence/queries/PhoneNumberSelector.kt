package app.persistence.queries

import android.view.View
import videocall.ui.RemovablePhoneInputView

/** Reads a value from a view, by kind: 22 the number typed in a video call phone row. */
class PhoneNumberSelector(val kind: Int) : (View) -> String {
    override fun invoke(view: View): String = when (kind) {
        22 -> (view as RemovablePhoneInputView).phoneNumber
        else -> throw IllegalArgumentException("kind $kind")
    }
}
