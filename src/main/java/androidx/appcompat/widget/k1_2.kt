package androidx.appcompat.widget

import android.view.MenuItem
import menu.MenuEntry
import menu.MenuModel

/** Renamed name of appcompat's MenuItemHoverListener: a is the hover exit, o the hover enter. */
interface k1_2 {
    fun a(menu: MenuModel, item: MenuItem)

    fun o(menu: MenuModel, item: MenuEntry)
}
