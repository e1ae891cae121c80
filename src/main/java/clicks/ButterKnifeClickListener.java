package clicks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import uk.co.lanridor.screen.updateapp.UpdateAppActivity;

/**
 * ButterKnife click binding shared by several generated _ViewBinding classes; kind picks the
 * target's click method.
 */
public final class ButterKnifeClickListener extends DebouncingOnClickListener {
    public final int kind;
    public final Object target;

    public ButterKnifeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        switch (kind) {
            case 0:
                ((UpdateAppActivity) target).onUpdateButtonClicked();
                break;
        }
    }
}
