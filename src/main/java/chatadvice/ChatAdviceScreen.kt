package chatadvice

/** What the advice chat's fragment and presenter ask of the advice chat screen. */
interface ChatAdviceScreen {
    fun onExitAdvice()

    fun showResolveButton()

    fun hideResolveButton()
}
