package n

/** Renamed name of appcompat's MenuItemWrapperICS (context, support menu item). */
typealias q_2 = androidx.appcompat.view.menu.MenuItemWrapperICS
