/*
 * Holds one menu action: title text, click callback, optional icon.
 */
package chat.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Action(
    @StringRes val title: Int,
    val onActionClicked: () -> Unit,
    @DrawableRes val icon: Int?
)
