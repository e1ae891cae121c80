package zg

import w20.ErrorSource

/** The error source ErrorHelper passes for inline errors and snackbars. */
class ChatIdentity : ErrorSource
