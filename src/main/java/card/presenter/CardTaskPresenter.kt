package card.presenter

/** The redesigned select-card screen's presenter, as its card rows' listener asks it to reload the cards. */
interface CardTaskPresenter {
    fun startRefresh()
}
