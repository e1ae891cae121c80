/*
 * Binds an inflated loading overlay to its frame root and progress bar, looking the bar up by its
 * id.
 */
package layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import viewbinding.ViewBinding;

import uk.co.lanridor.R;

/**
 * Binding of the included loading overlay (layout element_toggle): a frame holding one progress bar.
 */
public final class ElementToggleBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar progressBar;

    public ElementToggleBinding(FrameLayout rootView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ElementToggleBinding bind(View rootView) {
        ProgressBar progressBar = rootView.findViewById(R.id.progress_view);
        // A missing bar throws here instead of producing a binding with a null field; the message
        // names the id's resource entry.
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.progress_view));
        }
        // The root must itself be the FrameLayout; any other root type throws ClassCastException.
        return new ElementToggleBinding((FrameLayout) rootView, progressBar);
    }
}
