/*
 * UI model that pairs a role string with its description string.
 */
package com.ixtalia.ui.model.common

data class RoleUIM(val role: String, val description: String)
