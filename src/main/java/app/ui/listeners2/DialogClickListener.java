/*
 * View click listener whose three untyped fields are read according to mode. Mode 0 dismisses a
 * MessageDialog and passes the text of a TextInputBinding's input to a TextCallback. Any other
 * mode opens a confirmation dialog for archiving a pager conversation from a ChatPagerView.
 * Callers must pass objects of the types the chosen mode casts to, or onClick throws
 * ClassCastException.
 */
package app.ui.listeners2;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.ixtalia.search.data.remote.TextInputBinding;

import app.chat.pager.ArchivePagerConversationListener;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogBuilder;
import app.ui.listeners.DialogDismissListener;

import uk.co.lanridor.R;
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final Object data;
    public final Object extra;
    public final int mode;
    public final Object target;

    /**
     * The arguments become target, data and extra in that order, matching the casts in onClick.
     */
    public DialogClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.mode = i;
        this.target = obj;
        this.data = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BaseDialog dialog = (MessageDialog) this.target;
                TextInputBinding binding = (TextInputBinding) this.data;
                TextCallback textCallback = (TextCallback) this.extra;
                // The dialog is dismissed before the callback runs.
                dialog.dismiss();
                Editable text = ((TextInputEditText) binding.input).getText();
                // A null Editable is submitted as an empty string, so the callback never receives
                // null.
                textCallback.onTextSubmitted(text == null ? "" : text.toString());
                return;
            default:
                ChatPagerActivity.ChatPagerView chatPagerView = (ChatPagerActivity.ChatPagerView) this.target;
                String conversationId = (String) this.data;
                String pagerId = (String) this.extra;
                // The view's activity serves as the Context for the dialog theme and all strings.
                Context context = chatPagerView.activity;
                MessageDialogBuilder builder = new MessageDialogBuilder(context, R.style.RedesignedDialogTheme)
                        .setTitle(context.getString(R.string.pager_archive_dialog_title));
                String string = context.getString(R.string.pager_archive_dialog_message);
                builder.params.message = string;
                // The positive button hands both ids to ArchivePagerConversationListener together
                // with the view. The negative button uses DialogDismissListener built with 3.
                MessageDialogBuilder confirmBuilder = builder.setPositiveButton(R.string.pager_archive_dialog_positive_button, new ArchivePagerConversationListener(chatPagerView, conversationId, pagerId)).setNegativeButton(R.string.pager_archive_dialog_negative_button, new DialogDismissListener(3));
                confirmBuilder.params.cancelable = false;
                confirmBuilder.create().show();
                return;
        }
    }
}
