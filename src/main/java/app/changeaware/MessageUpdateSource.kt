package app.changeaware

/** The name the sync and send code gives MessageSource (INBOX, INTERNAL...). */
typealias MessageUpdateSource = MessageSource
