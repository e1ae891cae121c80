/*
 * Tells the AutofillManager in the session config that virtual view viewId was entered, passing
 * the four edges unchanged as its Rect bounds.
 */
package app.autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

internal class ViewEnteredFunction(
    private val session: AutofillContext,
    private val viewId: Int
) :
    Function4<Int, Int, Int, Int, Unit> {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        (session.config.autofillManager as AutofillManager)
            .notifyViewEntered(session.view, viewId, Rect(left, top, right, bottom))
    }
}
