package mvp

/** The screen side a presenter talks to; each screen's view class implements it. */
interface MvpView
