package app.share

/** The list of share-target apps (the launcher rows of MultiTypeListAdapter). */
typealias ShareTargetAdapter = app.home.conversations.MultiTypeListAdapter
