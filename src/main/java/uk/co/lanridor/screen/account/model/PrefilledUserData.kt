package uk.co.lanridor.screen.account.model

/** The signed-in user's name and address, put into the account deletion e-mail. */
data class PrefilledUserData(val name: String, val email: String)
