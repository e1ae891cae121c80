/*
 * Holds the root ConstraintLayout of a text card layout with its text view and two divider views.
 * All are stored once by the constructor and never reassigned, and getRoot returns the same root
 * instance on each call.
 */
package app.chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
    public final TextView cardText;
    public final View divider1;
    public final View divider2;
    public final ConstraintLayout rootView;

    public CardTextBinding(ConstraintLayout rootView, TextView cardText, View divider1, View divider2) {
        this.rootView = rootView;
        this.cardText = cardText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
