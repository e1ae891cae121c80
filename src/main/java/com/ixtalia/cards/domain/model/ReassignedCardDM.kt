/*
 * Pairs a card with a boolean accessibility flag and holds no logic.
 */
package com.ixtalia.cards.domain.model

import card.Card

data class ReassignedCardDM(val card: Card,
                            val isAccessible: Boolean)
