package app.dispatch;

import chat.advice.ChatAdvicePresenter;
import uk.co.lanridor.screen.chat.common.fragment.redesigned.ChatBaseFragment;

/**
 * What runs once a chat's details have loaded (ChatCallbackObserver hands it the loaded value),
 * picked by kind. 22: the advice chat's details (target: the advice presenter, extra: the typing
 * flag it was refreshing with): the loading indicator goes and the base presenter's typing refresh
 * runs.
 */
public final class OnboardingViewModel implements io.reactivex.functions.Consumer<Object> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public OnboardingViewModel(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 22:
                ChatAdvicePresenter presenter = (ChatAdvicePresenter) target;
                ChatBaseFragment view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                ChatAdvicePresenter.callSuperRefresh(presenter, (Boolean) extra);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
