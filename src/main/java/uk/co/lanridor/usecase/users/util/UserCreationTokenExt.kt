package uk.co.lanridor.usecase.users.util

/**
 * getUserCreationToken runs only when isOnboarding is true; otherwise the result is null.
 */
fun getUserCreationToken(isOnboarding: Boolean, getUserCreationToken: () -> String): String? =
    if (isOnboarding) getUserCreationToken() else null
