package com.ixtalia.api.common.model.auth

/** The names a new user is created with, kept in the preferences until the account exists. */
data class UserCreationModel(
    val firstname: String,
    val surname: String,
)
