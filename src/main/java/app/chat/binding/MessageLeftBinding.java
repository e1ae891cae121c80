/*
 * View binding of the received image message row: inflate builds the row from
 * element_image_message_left_redesigned and hands it to bind. bind looks up four children by id,
 * fails on the first missing one and stores them with the root. The photo view is kept under the
 * name avatar, and the class writes nothing to its views.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineLeftView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;
import viewbinding.ViewBinding;

/**
 * Views of the element_image_message_left_redesigned row layout.
 */
public final class MessageLeftBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MessageHeaderLineLeftView headerLineView;
    public final ImageView avatar;
    public final ProgressBar progressBar;
    public final MessageVerticalStatusBarView verticalStatusBar;

    public MessageLeftBinding(ConstraintLayout root, MessageHeaderLineLeftView headerLineView, ImageView avatar, ProgressBar progressBar, MessageVerticalStatusBarView verticalStatusBar) {
        this.root = root;
        this.headerLineView = headerLineView;
        this.avatar = avatar;
        this.progressBar = progressBar;
        this.verticalStatusBar = verticalStatusBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MessageLeftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the row rather than the parent, so bind
        // gets the row's own root. parent must be non-null when attachToParent is true, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.element_image_message_left_redesigned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child throws and names its id.
     */
    public static MessageLeftBinding bind(View rootView) {
        // Lookups run in field order, so a row missing several ids reports headerLineView first.
        MessageHeaderLineLeftView headerLineView = ViewBindings.findChildViewById(rootView, R.id.headerLineView);
        if (headerLineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLineView));
        }
        // The avatar field is read from R.id.photoView, not from an avatar id.
        ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.photoView);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.photoView));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
        }
        MessageVerticalStatusBarView verticalStatusBar = ViewBindings.findChildViewById(rootView, R.id.verticalStatusBar);
        if (verticalStatusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.verticalStatusBar));
        }
        // Throws ClassCastException if the row root is not a ConstraintLayout, or if a found view
        // does not have the type it is assigned to above.
        return new MessageLeftBinding((ConstraintLayout) rootView, headerLineView, avatar, progressBar, verticalStatusBar);
    }
}
