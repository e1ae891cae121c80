/*
 * Wires the eleven keypad buttons of a KeyboardView to click listeners and removes them again. The
 * constructor gets each button from b_2.b using the source view and its id, keeps it in a field,
 * and attaches a KeyClickListener that holds the target and an integer. unbind() clears the
 * target, then detaches and drops every button. A binding can be unbound only once.
 */
package uk.co.lanridor.widget;

import android.view.View;

import butterknife.Unbinder;

import keypad.KeyClickListener;

import pa.b_2;

import uk.co.lanridor.R;

public class KeyboardView_ViewBinding implements Unbinder {
    /**
     * This field is non-null while bound and set to null by unbind(), which makes it the marker
     * for whether bindings are still live.
     */
    public KeyboardView target;
    public View viewOne;
    public View viewTwo;
    public View viewThree;
    public View viewFour;
    public View viewFive;
    public View viewSix;
    public View viewSeven;
    public View viewEight;
    public View viewNine;
    public View viewZero;
    public View viewBack;

    public KeyboardView_ViewBinding(KeyboardView target, View source) {
        this.target = target;
        viewOne = b_2.b(source, R.id.one, "method 'onClicked'");
        // Each button gets its own integer: one to nine get 2 to 10, zero gets 0 and back gets 1.
        // The integer is therefore not the digit on the button, and any new button needs a value
        // unused by the others.
        viewOne.setOnClickListener(new KeyClickListener(target, 2));
        viewTwo = b_2.b(source, R.id.two, "method 'onClicked'");
        viewTwo.setOnClickListener(new KeyClickListener(target, 3));
        viewThree = b_2.b(source, R.id.three, "method 'onClicked'");
        viewThree.setOnClickListener(new KeyClickListener(target, 4));
        viewFour = b_2.b(source, R.id.four, "method 'onClicked'");
        viewFour.setOnClickListener(new KeyClickListener(target, 5));
        viewFive = b_2.b(source, R.id.five, "method 'onClicked'");
        viewFive.setOnClickListener(new KeyClickListener(target, 6));
        viewSix = b_2.b(source, R.id.six, "method 'onClicked'");
        viewSix.setOnClickListener(new KeyClickListener(target, 7));
        viewSeven = b_2.b(source, R.id.seven, "method 'onClicked'");
        viewSeven.setOnClickListener(new KeyClickListener(target, 8));
        viewEight = b_2.b(source, R.id.eight, "method 'onClicked'");
        viewEight.setOnClickListener(new KeyClickListener(target, 9));
        viewNine = b_2.b(source, R.id.nine, "method 'onClicked'");
        viewNine.setOnClickListener(new KeyClickListener(target, 10));
        viewZero = b_2.b(source, R.id.zero, "method 'onClicked'");
        viewZero.setOnClickListener(new KeyClickListener(target, 0));
        // The string passed with each id names onClicked, which is the same handler for every
        // button, and back is wired like the digits.
        viewBack = b_2.b(source, R.id.back, "method 'onClicked'");
        viewBack.setOnClickListener(new KeyClickListener(target, 1));
    }

    @Override
    public final void unbind() {
        // A second unbind() throws IllegalStateException here instead of calling
        // setOnClickListener on views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so a repeated call is caught by the check above
        // even if a later step throws.
        target = null;
        // Each listener is detached before its field is nulled, so the button stops holding a
        // KeyClickListener that refers back to the KeyboardView.
        viewOne.setOnClickListener(null);
        viewOne = null;
        viewTwo.setOnClickListener(null);
        viewTwo = null;
        viewThree.setOnClickListener(null);
        viewThree = null;
        viewFour.setOnClickListener(null);
        viewFour = null;
        viewFive.setOnClickListener(null);
        viewFive = null;
        viewSix.setOnClickListener(null);
        viewSix = null;
        viewSeven.setOnClickListener(null);
        viewSeven = null;
        viewEight.setOnClickListener(null);
        viewEight = null;
        viewNine.setOnClickListener(null);
        viewNine = null;
        viewZero.setOnClickListener(null);
        viewZero = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
