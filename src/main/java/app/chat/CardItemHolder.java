/*
 * Ties a recycler row to a name-and-image binding, whose root view becomes the row's view, and
 * keeps the owning list adapter alongside it.
 */
package app.chat;

import app.chat.binding.AbstractNameImageBinding;
import app.home.conversations.MultiTypeListAdapter;
import listview.RecyclerHolder;

public final class CardItemHolder extends RecyclerHolder {
    public final MultiTypeListAdapter model;
    public final AbstractNameImageBinding settings;

    public CardItemHolder(MultiTypeListAdapter multiTypeListAdapter, AbstractNameImageBinding abstractNameImageBinding) {
        super(abstractNameImageBinding.getRoot());
        this.model = multiTypeListAdapter;
        this.settings = abstractNameImageBinding;
    }
}
