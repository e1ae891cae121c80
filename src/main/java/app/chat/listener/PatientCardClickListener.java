package app.chat.listener;

import chat.handler.PatientCardEventHandler;
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper;

/** A tap on a patient card shared in a chat. */
public interface PatientCardClickListener extends PatientCardEventHandler {
    void onPatientCardClick(ChatPatientCardWrapper chatPatientCardWrapper);

    @Override
    default void onPatientCardClicked(ChatPatientCardWrapper patientCard) {
        onPatientCardClick(patientCard);
    }
}
