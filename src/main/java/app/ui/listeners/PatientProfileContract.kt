package app.ui.listeners

/**
 * The patient profile screen as its presenter holds it; PatientProfileActivity.PatientProfileView
 * implements it and the presenter casts to that view for its fields.
 */
interface PatientProfileContract
