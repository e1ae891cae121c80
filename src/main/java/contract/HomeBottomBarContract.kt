package contract

import mvp.MvpView

/** The home screen as its presenter and the presenter's observers hold it. */
interface HomeBottomBarContract : MvpView
