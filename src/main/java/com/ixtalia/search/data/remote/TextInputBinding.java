package com.ixtalia.search.data.remote;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import viewbinding.ViewBinding;

/**
 * View binding of a text input dialog's content: its root and the text field the dialog's
 * positive button reads.
 */
public final class TextInputBinding implements ViewBinding {
    public final View rootView;
    public final TextInputEditText input;

    public TextInputBinding(View rootView, TextInputEditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
