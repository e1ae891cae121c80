/*
 * Chat send-message fragment that must sit inside a SendMessageHostFragment parent. onAttach
 * checks the parent's type and keeps the parent as callback, and onDetach clears it. onCreate
 * reads the conversation id, title and recipient id from the arguments and builds the
 * ChatSendMessageView, which getSendMessageView then returns.
 */
package app.peldador;

import android.content.Context;
import android.os.Bundle;

import chat.sendmessage.SendMessageHostFragment;
import app.chat.sendmessage.SendMessageContract2;

import extras.IntentExtras;

import uk.co.lanridor.screen.chat.common.fragment.sendmessage.SendMessageFragment;

public class ChatSendMessageFragment extends SendMessageFragment {
    /**
     * Set only between onAttach and onDetach, and null at other times.
     */
    public SendMessageHostFragment callback;
    /**
     * Null until onCreate has run.
     */
    public ChatSendMessageView view;

    @Override
    public final SendMessageContract2 getSendMessageView() {
        ChatSendMessageView chatSendMessageView = this.view;
        return chatSendMessageView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment, not the activity, must be a SendMessageHostFragment, or attaching
        // fails with a RuntimeException.
        if (!SendMessageHostFragment.class.isAssignableFrom(getParentFragment().getClass())) {
            throw new RuntimeException(context + " must implement SendMessageAdviceCallback");
        }
        this.callback = (SendMessageHostFragment) getParentFragment();
    }

    @Override
    public final void onDetach() {
        // Cleared before super.onDetach, so the parent is not held after detaching.
        this.callback = null;
        super.onDetach();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = IntentExtras.getString(getContext(), "CONVERSATION_ID", getArguments());
        String conversationTitle = IntentExtras.getString(getContext(), "CONVERSATION_TITLE", getArguments());
        // Passed on as a Long that ChatSendMessageView unboxes, so a null value here fails there.
        Long recipientId = IntentExtras.getLong(getContext(), "RECIPIENT_ID", getArguments());
        this.view = new ChatSendMessageView(this, conversationId, conversationTitle, recipientId, this.uploadFailedMessage);
    }
}
