/*
 * Abstract ItemViewHolder base for conversation rows, built with two null superclass arguments.
 */
package uk.co.lanridor.screen.common.chat;

import app.ui.base.ItemViewHolder;

public abstract class ConversationViewHolder extends ItemViewHolder {

    protected ConversationViewHolder() {
        super(null, null);
    }

}
