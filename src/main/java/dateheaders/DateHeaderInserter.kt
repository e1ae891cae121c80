package dateheaders

import java.util.Date
import uk.co.lanridor.data.model.ui.BaseChatEntryModel
import uk.co.lanridor.data.model.ui.common.DateModel

object DateHeaderInserter {
    /** Puts a date header for date at position in entries (the entries from there move down one); no date, no header. */
    @JvmStatic
    fun insertDateHeader(position: Int, date: Date?, entries: ArrayList<BaseChatEntryModel>) {
        if (date == null) return
        entries.add(position, DateModel(date))
    }
}
