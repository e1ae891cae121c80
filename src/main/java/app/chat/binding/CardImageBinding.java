/*
 * Holds direct references to the views of one inflated card layout (a divider, an image and a
 * text) under a ConstraintLayout root. The constructor takes the root first and stores each view
 * exactly as received, and getRoot hands back that same root.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
    public final View cardImageDivider;
    public final ImageView cardImageImage;
    public final TextView cardImageText;
    public final ConstraintLayout rootView;

    public CardImageBinding(ConstraintLayout rootView, View cardImageDivider, ImageView cardImageImage, TextView cardImageText) {
        this.rootView = rootView;
        this.cardImageDivider = cardImageDivider;
        this.cardImageImage = cardImageImage;
        this.cardImageText = cardImageText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
