package adviceview

/** The name the archived advice details activity implements the presenter's view by. */
typealias ArchivedAdviceDetailsMvpView = app.archive.mvp.ArchivedAdviceDetailsMvpView
