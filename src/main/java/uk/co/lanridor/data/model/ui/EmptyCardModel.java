/*
 * Declares a CardModel subclass with no members of its own.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.api.common.model.card.CardModel;

public class EmptyCardModel extends CardModel {

}
