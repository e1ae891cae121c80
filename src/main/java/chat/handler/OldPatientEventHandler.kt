package chat.handler

/** Events of an old-format patient row: choosing the patient. */
interface OldPatientEventHandler {
    fun onPatientSelected(patientCardId: String)
}
