package team

/** The presenter the team settings screen looks up in its Koin scope, given the screen. */
interface TeamPresenter
