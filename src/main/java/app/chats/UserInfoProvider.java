/*
 * Factory that returns one view-model value per call, chosen by kind: kind 0 gives the config's
 * primary field, kind 1 its secondary field, and any other kind the stored user email.
 */
package app.chats;

import functions.Factory;

public final class UserInfoProvider implements Factory {
    public final int kind;
    public final InboxViewModel viewModel;

    public UserInfoProvider(InboxViewModel inboxViewModel, int i) {
        this.kind = i;
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invoke() {
        InboxViewModel inboxViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // getConfig() is called on every invoke and its result is not cached here.
                return inboxViewModel.featureFlags.getConfig().primary;
            case 1:
                return inboxViewModel.featureFlags.getConfig().secondary;
            default:
                return inboxViewModel.preferences.getUserEmail();
        }
    }
}
