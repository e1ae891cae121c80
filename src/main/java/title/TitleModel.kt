package title

/** The text of a pager list hint row. */
class TitleModel {
    @JvmField
    var text: String = ""
}
