/*
 * Lets an implementer treat clicks and long clicks alike: both defaults pass the card to
 * handleCardAction.
 */
package app.chat;

import com.ixtalia.api.common.model.card.CardModel;

public interface CardActionListener {
    default void onCardClicked(CardModel cardModel) {
        handleCardAction(cardModel);
    }

    default void onCardLongClicked(CardModel cardModel) {
        handleCardAction(cardModel);
    }

    void handleCardAction(CardModel cardModel);
}
