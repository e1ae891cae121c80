package model

/** An advice chat as the advice use cases hand it back (app.model2.NewTelneRixDM). */
typealias ViewUtils = app.model2.NewTelneRixDM
