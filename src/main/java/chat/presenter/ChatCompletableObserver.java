package chat.presenter;

import android.widget.Toast;

import app.chat.presenter.ChatFragmentPresenter;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;

/**
 * Reports a chat action that completes on the chat screen: kind 0 a chat image emailed, kind 1 the
 * pending messages resent. Either way the loading indicator goes; a failure shows its message.
 */
public final class ChatCompletableObserver extends io.reactivex.observers.a_2 {
    public final ChatFragmentPresenter presenter;
    public final int action;

    public ChatCompletableObserver(ChatFragmentPresenter presenter, int action) {
        super(0);
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void onComplete() {
        ChatBaseFragment view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        if (action == 0 && view.getContext() != null) {
            Toast.makeText(view.getContext(), R.string.chat_photo_to_email_sent, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable error) {
        ChatBaseFragment view = presenter.view;
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.showError(error.getMessage());
    }
}
