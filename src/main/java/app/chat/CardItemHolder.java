package app.chat;

import app.chat.binding.AbstractNameImageBinding;
import app.home.conversations.MultiTypeListAdapter;
import app.ui.base.ItemViewHolder;

/**
 * The binding's root becomes the item view. The adapter is kept in model and the binding in
 * settings.
 */
public final class CardItemHolder extends ItemViewHolder {
    public final MultiTypeListAdapter model;
    public final AbstractNameImageBinding settings;

    public CardItemHolder(MultiTypeListAdapter multiTypeListAdapter, AbstractNameImageBinding abstractNameImageBinding) {
        super(abstractNameImageBinding.root);
        this.model = multiTypeListAdapter;
        this.settings = abstractNameImageBinding;
    }
}
