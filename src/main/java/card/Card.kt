package card

/** A patient card as the card use cases hand it back. */
typealias Card = com.ixtalia.api.common.model.card.CardModel
