/*
 * Holds a new pager's name and description, both as required non-null strings.
 */
package com.ixtalia.pagers.domain.model

data class CreatePagerDM(val name: String, val description: String)
