/*
 * Abstract ItemViewHolder base for advice conversation rows, built with two null superclass
 * arguments.
 */
package uk.co.lanridor.screen.common.chat;

import app.ui.base.ItemViewHolder;

public abstract class AdviceConversationViewHolder extends ItemViewHolder {

    protected AdviceConversationViewHolder() {
        super(null, null);
    }
}
