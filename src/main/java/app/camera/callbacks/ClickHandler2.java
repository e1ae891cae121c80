/*
 * Click listener whose branch is fixed by the kind set at construction: kind 0 returns at once,
 * and other kinds read SearchActivity.state before returning.
 */
package app.camera.callbacks;

import android.view.View;

import com.ixtalia.search.view.SearchActivity;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;

    public ClickHandler2(int i) {
        this.kind = i;
    }

    private final void handleClick(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                return;
            default:
                int state = SearchActivity.state;
                return;
        }
    }
}
