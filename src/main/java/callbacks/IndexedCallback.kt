package callbacks

import app.export.ExportCardResults
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import uk.co.lanridor.screen.carddetails.ExportResultHandler
import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity

/**
 * A callback picked by kind: 17 turns a failed card export into its result (UNPROCESSABLE for
 * HTTP 422, ERROR otherwise); 18 hands an export result to the screen's ExportResultHandler; 9 keeps
 * the directory screen's search text.
 */
class IndexedCallback(val kind: Int, val target: Any?) : functional.Function2<Any?, Any?>, Consumer<Any?> {

    override fun apply(value: Any?): Any? = when (kind) {
        17 -> if (value is HttpException && value.code() == 422) ExportCardResults.UNPROCESSABLE else ExportCardResults.ERROR
        else -> throw IllegalArgumentException("kind $kind")
    }

    override fun accept(value: Any?) {
        when (kind) {
            18 -> (target as ExportResultHandler).invoke(value)
            // The directory screen keeps the searched text (restored after a rotation).
            9 -> (target as SelectUserFromDirectoryActivity).searchQuery = value.toString()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
