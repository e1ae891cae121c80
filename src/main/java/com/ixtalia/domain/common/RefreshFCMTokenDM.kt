/*
 * Single-field wrapper carrying an fcmToken string, compared by value as a data class.
 */
package com.ixtalia.domain.common

data class RefreshFCMTokenDM(
    val fcmToken: String
)
