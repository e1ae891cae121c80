/*
 * Converts a left/top/right/bottom box into ViewStructure.setDimens arguments with zero scroll:
 * 10,20,110,70 gives width 100, height 50.
 */
package app.autofill

import android.view.ViewStructure

internal class SetDimensFunction(private val structure: ViewStructure) :
    Function4<Int, Int, Int, Int, Unit> {
    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }

}
