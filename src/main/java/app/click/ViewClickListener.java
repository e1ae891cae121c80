package app.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** A click listener that lets one click through at a time (ButterKnife's debounce); onViewClicked gets it. */
public abstract class ViewClickListener extends DebouncingOnClickListener {

    public abstract void onViewClicked(View v);

    @Override
    public void doClick(View v) {
        onViewClicked(v);
    }
}
