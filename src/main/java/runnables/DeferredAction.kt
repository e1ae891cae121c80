package runnables

import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu

/**
 * An action posted for later. Kind 1: a hovered menu item; the menu shown after the hovered one
 * closes, and the item's sub-menu opens when it has one.
 */
class DeferredAction(
    val owner: Any?,
    val next: ShownMenu?,
    val item: MenuEntry,
    val menu: MenuModel,
    val kind: Int
) : Runnable {
    override fun run() {
        next?.menu?.close(false)
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, 4)
        }
    }
}
