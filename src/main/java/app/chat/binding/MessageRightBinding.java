/*
 * Holds the views of a sent file message row: the constructor stores each one as given, with no
 * lookups or null checks, and getRoot returns the root ConstraintLayout.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.lanridor.screen.chat.common.fragment.view.MessageHeaderLineRightView;
import uk.co.lanridor.screen.chat.common.fragment.view.MessageVerticalStatusBarView;

import viewbinding.ViewBinding;

/**
 * Views of a sent file message row: the file box, its name and size lines, the upload-failed
 * line, the header line and the vertical status bar.
 */
public final class MessageRightBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout fileContainer;
    public final TextView timeLabel;
    public final TextView nameLabel;
    public final TextView bodyLabel;
    public final MessageHeaderLineRightView headerLineRight;
    /**
     * Same view type as verticalStatusBar in MessageLeftBinding and statusBar in
     * MessageRightStatusBinding.
     */
    public final MessageVerticalStatusBarView statusBar;

    public MessageRightBinding(ConstraintLayout root, ConstraintLayout fileContainer, TextView timeLabel, TextView nameLabel, TextView bodyLabel, MessageHeaderLineRightView headerLineRight, MessageVerticalStatusBarView statusBar) {
        this.root = root;
        this.fileContainer = fileContainer;
        this.timeLabel = timeLabel;
        this.nameLabel = nameLabel;
        this.bodyLabel = bodyLabel;
        this.headerLineRight = headerLineRight;
        this.statusBar = statusBar;
    }

    @Override
    public View getRoot() {
        // The whole row is the binding's root, not fileContainer.
        return root;
    }
}
