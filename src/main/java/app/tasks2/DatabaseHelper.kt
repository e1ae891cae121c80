package app.tasks2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.room.RoomDatabase
import app.ui.listeners2.Callback
import app.ui.listeners2.TextCallback
import android.content.Context
import androidx.sqlite.SQLiteConnection

/**
 * Runs a block on one of the database's connections and blocks the caller until it is done,
 * handed on to Room's performBlocking; the result is the block's.
 */
object DatabaseHelper {

    /** The app's Koin container (started in LanriDor.onCreate), for the services that resolve from it. */
    @JvmStatic
    fun container(): container.DependencyContainer = container.DependencyContainer(org.koin.core.context.GlobalContext.get())

    @JvmStatic
    fun <R> performBlocking(
        database: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R
    ): R = androidx.room.util.performBlocking(database, isReadOnly, inTransaction, block)

    @JvmStatic
    fun <R> runQuery(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(database, isReadOnly, inTransaction, block)

    @JvmStatic
    fun <R> runWithConnection(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performBlocking(database, isReadOnly, inTransaction, block)

    /**
     * A yes/no dialog: title, message and the two button labels are string resources; each
     * button runs its callback (none given: the button only closes the dialog).
     */
    @JvmStatic
    fun showConfirmDialog(
        activity: Activity,
        titleRes: Int,
        messageRes: Int,
        positiveRes: Int,
        negativeRes: Int,
        onPositive: Callback?,
        onNegative: Callback?
    ) {
        AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes) { _, _ -> onPositive?.onComplete() }
            .setNegativeButton(negativeRes) { _, _ -> onNegative?.onComplete() }
            .show()
    }

    /**
     * A dialog with a title, a message and two buttons (string resources). With [hasInput] it
     * also holds a text field hinted by [hintRes], whose text the positive button hands to
     * [onPositive]; without it the positive button hands on null. The negative button hands on
     * null to [onNegative].
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        cancelable: Boolean,
        titleRes: Int,
        messageRes: Int,
        positiveRes: Int,
        negativeRes: Int,
        hintRes: Int,
        hasInput: Boolean,
        onPositive: TextCallback?,
        onNegative: TextCallback?
    ) {
        val input = if (hasInput) android.widget.EditText(context).apply { setHint(hintRes) } else null
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setView(input)
            .setCancelable(cancelable)
            .setPositiveButton(positiveRes) { _, _ -> onPositive?.onTextSubmitted(input?.text?.toString()) }
            .setNegativeButton(negativeRes) { _, _ -> onNegative?.onTextSubmitted(null) }
            .show()
    }
}
