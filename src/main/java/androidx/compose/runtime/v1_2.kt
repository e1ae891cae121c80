// Renamed name: a no-argument action picked by kind. Kind 4 opens the avatar picker of the
// edit-profile screen (its "edit profile picture" menu entry).
package androidx.compose.runtime

import uk.co.lanridor.screen.userprofile.edit.EditUserProfileActivity

class v1_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        4 -> (first as EditUserProfileActivity).pickAvatar()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
