package viewmodel

/** The name DispatchingHandler gives the archived advice chat's presenter (the list it updates). */
typealias MimChatViewModel = ixnevio.ArchivedAdvicePresenter
