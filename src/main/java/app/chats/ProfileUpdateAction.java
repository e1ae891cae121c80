/*
 * Handles the answer to a profile-update pop-up. Both kinds first remove the given pop-up from the
 * view model, then report the answer: kind 0 reports false and any other kind reports true.
 */
package app.chats;

import kotlin.Unit;

import functions.Factory;

import uk.co.lanridor.data.model.ui.PopUpModel;

public final class ProfileUpdateAction implements Factory {
    public final int kind;
    public final PopUpModel.UpdateProfile profile;
    public final InboxViewModel viewModel;

    public ProfileUpdateAction(InboxViewModel inboxViewModel, PopUpModel.UpdateProfile updateProfile, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
        this.profile = updateProfile;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        InboxViewModel inboxViewModel = this.viewModel;
        PopUpModel.UpdateProfile updateProfile = this.profile;
        switch (this.kind) {
            case 0:
                // In both branches the pop-up is removed before the answer is passed to
                // onUpdateProfileAnswered.
                inboxViewModel.removePopUp(updateProfile);
                inboxViewModel.onUpdateProfileAnswered(false);
                return unit;
            // Any kind other than 0, for example 1, reports true.
            default:
                inboxViewModel.removePopUp(updateProfile);
                inboxViewModel.onUpdateProfileAnswered(true);
                return unit;
        }
    }
}
