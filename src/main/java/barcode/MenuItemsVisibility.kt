package barcode

/** Which of the card menu's items show: all, only the patient ones, or none. */
enum class MenuItemsVisibility {
    ALL,
    PATIENT_ONLY,
    NONE,
}
