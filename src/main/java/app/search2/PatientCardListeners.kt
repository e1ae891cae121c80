package app.search2

import app.chat.listener.PatientCardClickListener
import chat.handler.PatientCardEventHandler
import chat.viewholder.LeftMessageViewHolder
import chat.viewholder.RightMessageViewHolder

/** The card row's tap listener as a PatientCardClickListener (a plain card event handler is handed the tap). */
private fun Any?.asPatientCardClickListener(): PatientCardClickListener? = when (this) {
    null -> null
    is PatientCardClickListener -> this
    else -> PatientCardClickListener { card -> (this as PatientCardEventHandler).onPatientCardClicked(card) }
}

/** The left patient card row's listener (kept as listener2). */
val LeftMessageViewHolder.patientCardListener: PatientCardClickListener?
    get() = listener2.asPatientCardClickListener()

/** The right patient card row's listener. */
val RightMessageViewHolder.patientCardListener: PatientCardClickListener?
    get() = listener.asPatientCardClickListener()
