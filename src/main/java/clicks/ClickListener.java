package clicks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import uk.co.lanridor.common.error.ErrorHelper;

/**
 * ButterKnife click binding of ErrorHelper_ViewBinding; index picks the target's click method:
 * 0 the details button, 1 the retry button.
 */
public final class ClickListener extends DebouncingOnClickListener {
    public final Object target;
    public final int index;

    public ClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        switch (index) {
            case 0:
                ((ErrorHelper) target).detailsButton();
                break;
            case 1:
                ((ErrorHelper) target).retryButton();
                break;
        }
    }
}
