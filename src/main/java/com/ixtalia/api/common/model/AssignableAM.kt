package com.ixtalia.api.common.model

/**
 * Anything a card can be assigned to (a user, a team, or an entity the app does not know), known
 * by its id.
 */
abstract class AssignableAM(open var id: Long?)
