/*
 * Text watcher that passes the current text to the SendMessageView on every change; the before and
 * after callbacks do nothing.
 */
package uk.co.lanridor.screen.chat.common.fragment.sendmessage;

import android.text.Editable;
import android.text.TextWatcher;

public final class MessageTextWatcher implements TextWatcher {
    public final SendMessageFragment.SendMessageView view;

    public MessageTextWatcher(SendMessageFragment.SendMessageView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s already holds the new text, and start, before and count are dropped, so the view gets
        // no edit range.
        view.onMessageTextChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
