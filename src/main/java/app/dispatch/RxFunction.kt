package app.dispatch

/** The video call's SMS pipeline steps (kinds 14, 15, 16) are ActionDispatcher's. */
typealias RxFunction = ActionDispatcher
