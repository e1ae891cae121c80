package menu

import android.os.Handler
import android.os.Looper

/** appcompat's menu (MenuBuilder) and menu item (MenuItemImpl), under the names the popups use. */
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
typealias MenuEntry = androidx.appcompat.view.menu.MenuItemImpl

/** A menu a cascading popup shows. */
class ShownMenu(val menu: MenuModel)

/** A popup that shows sub-menus side by side; hovering an item opens its sub-menu after a delay. */
class CascadingPopup {
    /** Posts the delayed sub-menu openings, each with its menu as the token. */
    val hoverHandler = Handler(Looper.getMainLooper())

    /** The menus shown, the outermost first. */
    val showingMenus: MutableList<ShownMenu> = ArrayList()
}
