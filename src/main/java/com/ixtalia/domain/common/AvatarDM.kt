/*
 * Immutable value pairing a key with a url string; equality and hashing use both.
 */
package com.ixtalia.domain.common

data class AvatarDM(
    val key: String,
    val url: String
)
