package app.ui.listeners

/**
 * The patient profile screen as its presenter holds it; PatientProfileActivity.PatientProfileView
 * implements it, and the presenter casts to that view for its bound fields.
 */
interface PatientProfileContract {
    /** The header's second line, built from the ward name and bed number. */
    fun setSubtitle(wardName: String?, bedNumber: String?)

    /** The pager's tab titles; the files tab shows filesCount once known. */
    fun getTabTitles(filesCount: Int?): List<String>

    fun showProgress()

    fun hideProgress()
}
