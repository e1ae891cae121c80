/*
 * Maps an SSO user into a UserCreationModel; the email is dropped.
 */
@file:JvmName("UserCreationModelKt")

package com.ixtalia.api.common.model.auth

fun SsoUserEntity.toUserCreationModel(): UserCreationModel =
    UserCreationModel(firstname, surname)
