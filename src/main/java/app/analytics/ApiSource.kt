package app.analytics

import uk.co.lanridor.R

/** The source a search page was loaded from; the load log lines name it by [labelRes]. */
enum class ApiSource(val labelRes: Int) {
    IXTALIA_API(R.string.api_source_ixtalia)
}
