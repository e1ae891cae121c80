package chatlisteners

/** Another name of app.chat.listener.PatientCardClickListener (a tap on a chat's patient card). */
typealias PatientCardClickListener = app.chat.listener.PatientCardClickListener
