/*
 * Carries team and user id lists; neither list is checked for emptiness or duplicates.
 */
package com.ixtalia.cards.domain.model

data class ReassignCardDM(val teamIds: List<Long>,
                          val userIds: List<Long>)
