package card

import androidx.camera.core.impl.m_2
import card.select.CardTaskListener

/** What a card row's invite click hands its card to: the listener's screen. */
val CardTaskListener.clickHandler: m_2 get() = activity
