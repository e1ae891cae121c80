package uk.co.lanridor.screen.chat.forum.activity

import app.dispatch7.DispatchHolder

/** What the forum screen's navigator holds (the activity it was built for). */
internal val DispatchHolder.target: Any? get() = payload
