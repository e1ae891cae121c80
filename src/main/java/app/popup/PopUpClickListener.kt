package app.popup

import android.view.View
import uk.co.lanridor.data.model.ui.PopUpModel

/** A pop-up's button: kind 0 runs its "no" action, 1 its "yes" action (none set: nothing happens). */
class PopUpClickListener(private val popUp: PopUpModel, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val action = if (kind == 0) popUp.onNoButtonClickListener else popUp.onYesButtonClickListener
        action?.invoke()
    }
}
