/*
 * Dispatches a retry press by an int kind fixed at construction; the target is stored untyped and
 * cast only when retry is pressed, so a mismatched target or any kind but 14 fails at that moment.
 */
package callback;

import uk.co.lanridor.common.recycler.BaseListFragment;
import w20.ConfirmCallback;

/** The retry of an inline error: kind 14 reloads a list fragment. */
public final class IndexedCallback implements ConfirmCallback {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRetryClicked() {
        switch (kind) {
            case 14:
                ((BaseListFragment<?, ?, ?>) target).onRetry();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
