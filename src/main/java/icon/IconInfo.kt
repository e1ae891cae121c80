package icon

/** The text and the icon visibility (a View visibility) of a pager list header. */
class IconInfo {
    @JvmField
    var text: String = ""

    @JvmField
    var visibility: Int = 0
}
