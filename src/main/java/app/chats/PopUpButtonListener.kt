package app.chats

import functions.Factory
import uk.co.lanridor.data.model.ui.PopUpModel

/**
 * A pop-up's answer in the chats tab: kind 0 is "No" (the profile is not up to date), 1 is "Yes".
 * Either answer removes the pop-up.
 */
class PopUpButtonListener(val viewModel: InboxViewModel, val popUp: PopUpModel, val kind: Int) : Factory {
    override fun invoke(): Any? {
        viewModel.onUpdateProfileAnswered(kind == 1)
        viewModel.removePopUp(popUp)
        return Unit
    }
}
