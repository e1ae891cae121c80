package userdata

import boxes.ComponentBox

/** Holds the user data component built at start-up. */
object UserDataComponentHolder {
    lateinit var component: ComponentBox
}
