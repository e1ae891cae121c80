/*
 * Domain form of a single-use URL, where the URL can never be null.
 */
package com.ixtalia.files.domain.model

data class SingleUseUrlDM(
    val singleUseUrl: String,
)
