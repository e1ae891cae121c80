/*
 * Abstract BaseViewHolder subclass that is built around one item view.
 */
package app.telnerix.sink;

import android.view.View;

import recycler.BaseViewHolder;

public abstract class ReplyViewHolder extends BaseViewHolder {
    public ReplyViewHolder(View view) {
        super(view);
    }
}
