package ixnevio

/** The name the archived advice details activity holds its export presenter by. */
typealias ArchivedAdviceDetailsPresenter = app.archive.ArchivedAdviceDetailsPresenter
