package app.chat.listener;

/** A patient card in a chat that could not be opened. */
public interface PatientCardErrorListener {
    void onPatientCardError();
}
