package pa;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Renamed name of ButterKnife's DebouncingOnClickListener: a gets the click that passed the debounce.
 */
public abstract class a_2 extends DebouncingOnClickListener {

    public abstract void a(View v);

    @Override
    public void doClick(View v) {
        a(v);
    }
}
