/*
 * Abstract BaseViewHolder subclass that is built around a single item view.
 */
package app.home.conversations;

import android.view.View;

import recycler.BaseViewHolder;

public abstract class UiModelViewHolder extends BaseViewHolder {
    public UiModelViewHolder(View view) {
        super(view);
    }
}
