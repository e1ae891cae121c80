/*
 * View binding of the sent image message row: inflate builds the row from
 * element_image_message_right_redesigned and hands it to bind, which looks up six children by id
 * and throws on the first missing one. The constructor first passes root, timeLabel, progressBar
 * and avatar to ProgressImageBinding, then stores all seven views in its own fields. The photo
 * view is stored as avatar and the recipient status view as status.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import uk.co.lanridor.R;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageStatusView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;
import viewbinding.ViewBinding;

/**
 * Views of the element_image_message_right_redesigned row layout.
 */
public final class MessageRightStatusBinding extends ProgressImageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MessageHeaderLineRightView headerLineView;
    public final ImageView avatar;
    public final ProgressBar progressBar;
    public final TextView timeLabel;
    public final MessageStatusView status;
    public final MessageVerticalStatusBarView statusBar;

    /**
     * Callers may build it directly, and nothing here checks the arguments for null.
     */
    public MessageRightStatusBinding(ConstraintLayout root, MessageHeaderLineRightView headerLineView, ImageView avatar, ProgressBar progressBar, TextView timeLabel, MessageStatusView status, MessageVerticalStatusBarView statusBar) {
        // The image load callback (ObjectHolder) sees the time label as the overlay over the photo.
        super(root, timeLabel, progressBar, avatar);
        // These fields belong to this class and are set after the superclass has received four of
        // the same views.
        this.root = root;
        this.headerLineView = headerLineView;
        this.avatar = avatar;
        this.progressBar = progressBar;
        this.timeLabel = timeLabel;
        this.status = status;
        this.statusBar = statusBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MessageRightStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that inflate returns the row rather than the parent, which
        // means bind gets the row's own root.
        View root = inflater.inflate(R.layout.element_image_message_right_redesigned, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child throws and names its id.
     */
    public static MessageRightStatusBinding bind(View rootView) {
        // Checked in field order, so if both timeLabel and recipientStatusView are absent, the
        // message names timeLabel.
        MessageHeaderLineRightView headerLineView = ViewBindings.findChildViewById(rootView, R.id.headerLineView);
        if (headerLineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLineView));
        }
        // avatar is read from R.id.photoView, as in MessageLeftBinding.
        ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.photoView);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.photoView));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
        }
        TextView timeLabel = ViewBindings.findChildViewById(rootView, R.id.timeLabel);
        if (timeLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.timeLabel));
        }
        // status is read from R.id.recipientStatusView.
        MessageStatusView status = ViewBindings.findChildViewById(rootView, R.id.recipientStatusView);
        if (status == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recipientStatusView));
        }
        MessageVerticalStatusBarView statusBar = ViewBindings.findChildViewById(rootView, R.id.verticalStatusBar);
        if (statusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.verticalStatusBar));
        }
        // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
        return new MessageRightStatusBinding((ConstraintLayout) rootView, headerLineView, avatar, progressBar, timeLabel, status, statusBar);
    }
}
