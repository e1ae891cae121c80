package e90

import android.content.Context

/** A direct chat screen's navigator: its context starts the screens it opens; remoteConfig gives the remote configuration. */
class ChatRouter(val context: Context, val remoteConfig: Any?)
