package uk.co.lanridor.screen.chat.common.fragment.redesigned

/** The chat list's message taps, as the link preview rows use them (they open tapped links). */
typealias LinkClickHandler = MessageLifecycleHandler
