/*
 * Abstract holder whose constructor passes null for both ItemViewHolder constructor arguments.
 */
package uk.co.lanridor.screen.common.search;

import app.ui.base.ItemViewHolder;

public abstract class SearchUserViewHolder extends ItemViewHolder {
    protected SearchUserViewHolder() {
        super(null, null);
    }
}
