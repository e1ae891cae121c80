package uk.co.lanridor.screen.patientprofile

/** Told when a file of the patient profile is tapped. */
fun interface FileClickListener {
    fun onFileClick(file: Any?)
}
