// Short names TaggedHolder calls on library types, handing on to the libraries.
package app.task

import android.view.Gravity
import android.view.View
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/** The quirk of the class, or null. */
internal fun <T : Quirk> Quirks.g(quirkClass: Class<T>): T? = get(quirkClass)

/** The lock mode of the drawer view. */
internal fun DrawerLayout.f(drawerView: View): Int = getDrawerLockMode(drawerView)

/** Closes the drawer view. */
internal fun DrawerLayout.b(drawerView: View) = closeDrawer(drawerView)

/** Whether view is a drawer of its DrawerLayout (laid out at the start or end edge). */
internal fun isDrawerView(view: View): Boolean {
    val gravity = (view.layoutParams as? DrawerLayout.LayoutParams)?.gravity ?: return false
    val absolute = GravityCompat.getAbsoluteGravity(gravity, view.layoutDirection)
    return (absolute and Gravity.LEFT) != 0 || (absolute and Gravity.RIGHT) != 0
}

/** The public-key packet of the key (its algorithm). */
internal val org.bouncycastle.openpgp.PGPPublicKey.packet: org.bouncycastle.bcpg.PublicKeyPacket
    get() = publicKeyPacket
