package app.messages

/** The listener the patient card message rows take (taps on the card): chat.handler.PatientCardEventHandler. */
typealias MessageCallbacks = chat.handler.PatientCardEventHandler
