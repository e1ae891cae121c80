package app.logout

import androidx.lifecycle.ViewModel
import app.auth.TokenRepository

/** The sign-out screen's view model, over the session store that holds the tokens. */
class LogoutViewModel(val tokenRepository: TokenRepository) : ViewModel()
