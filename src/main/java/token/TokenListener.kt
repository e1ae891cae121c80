package token

import receiver.TokenReceiver

/** Fetches a token and hands it to the receiver. */
fun interface TokenListener {
    fun fetchToken(tokenReceiver: TokenReceiver)
}
