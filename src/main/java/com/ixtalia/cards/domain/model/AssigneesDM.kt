/*
 * Pairs two lists of domain entities: the results and the current selection.
 */
package com.ixtalia.cards.domain.model

import app.model2.DomainEntity

data class AssigneesDM(val results: List<DomainEntity>,
                       val selected: List<DomainEntity>)
