package chat.handler

import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper

/** Events of a patient card row: a tap on the card. */
interface PatientCardEventHandler {
    fun onPatientCardClicked(patientCard: ChatPatientCardWrapper)
}
