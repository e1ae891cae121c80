package uk.co.lanridor.usecase.users.util

/**
 * getToken runs only when shouldSendToken is true; otherwise the result is null.
 */
fun getUserCreationToken(shouldSendToken: Boolean, getToken: () -> String): String? =
    if (shouldSendToken) getToken() else null
