package callbacks

import app.export.ExportCardResults
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import uk.co.lanridor.screen.carddetails.ExportResultHandler
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.screen.directory.BaseDirectoryFragment
import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity

/**
 * A callback picked by kind: 17 turns a failed card export into its result (UNPROCESSABLE for
 * HTTP 422, ERROR otherwise); 18 hands an export result to the screen's ExportResultHandler; 9 keeps
 * the directory screen's search text; 7 redraws a directory user whose availability changed.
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
            // A directory user's new availability (userId to availability): its row is redrawn.
            7 -> {
                val (userId, availability) = value as Pair<*, *>
                val adapter = (target as BaseDirectoryFragment<*>).adapter ?: return
                adapter.models.forEachIndexed { index, model ->
                    if (model is UserModel && model.identity == userId) {
                        model.status = availability as Availability
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
