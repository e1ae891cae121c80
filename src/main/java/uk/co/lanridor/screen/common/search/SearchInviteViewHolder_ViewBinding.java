/*
 * Finds the invite button by id, keeps it in a field and gives it a new InviteClickListener as its
 * click handler. unbind throws IllegalStateException on every call, and the listener is never
 * cleared.
 */
package uk.co.lanridor.screen.common.search;

import android.view.View;

import binding.ViewUtils;

import butterknife.Unbinder;

import invite.InviteClickListener;

import uk.co.lanridor.R;

public class SearchInviteViewHolder_ViewBinding implements Unbinder {
    public final View inviteButton;

    public SearchInviteViewHolder_ViewBinding(final SearchInviteViewHolder target, View source) {
        this.inviteButton = ViewUtils.findRequiredView(source, R.id.inviteButton, "method 'onInviteButtonClicked'");
        this.inviteButton.setOnClickListener(new InviteClickListener());
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
