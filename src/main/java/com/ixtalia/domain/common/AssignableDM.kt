/*
 * Immutable value holder wrapping one DomainEntity under the property assignees.
 */
package com.ixtalia.domain.common

import app.model2.DomainEntity

data class AssignableDM(val assignees: DomainEntity)
