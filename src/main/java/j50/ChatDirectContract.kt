package j50

/** What the direct chat's fragment and presenter ask of the direct chat screen. */
interface ChatDirectContract {
    fun onCloseRequested()

    fun onTitleChanged(title: String)

    fun onLastActivityChanged()
}
