package patients

/** The states of the patient profile screen. */
enum class PatientProfileState { LOADING, LOADED, ERROR }
