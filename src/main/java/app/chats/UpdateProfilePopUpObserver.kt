/*
 * Turns a loaded user into an update-profile pop-up, wires its no and yes buttons to
 * PopUpButtonListener kinds 0 and 1, appends it to the view model's pop-up list and publishes that
 * list.
 */
package app.chats

import app.collections.CollectionUtils
import io.reactivex.observers.b_2
import uk.co.lanridor.data.model.ui.PopUpModel
import uk.co.lanridor.data.model.ui.UserModel

class UpdateProfilePopUpObserver(val viewModel: InboxViewModel) :
    b_2<UserModel>() {
    override fun onError(e: Throwable) {
        // do nothing...
    }

    override fun onSuccess(user: UserModel) {
        // A user without a role gets no pop-up.
        val role = user.role ?: return

        val type = PopUpModel.UpdateProfile(user.hospital?.name, role.description, user.firstName)
        type.setOnNoButtonClickListener(PopUpButtonListener(viewModel, type, 0))
        type.setOnYesButtonClickListener(PopUpButtonListener(viewModel, type, 1))

        val list = viewModel.popUps

        // Inserting at list.size appends, so the newest pop-up goes last.
        list.add(list.size, type)
        viewModel.popUpsData.i(CollectionUtils.copyOf(list))
    }
}
