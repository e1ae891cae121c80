package export

import network.ObservableCall

/** The card export data source; source builds the export API. */
class CardExportRepository(val source: ObservableCall)
