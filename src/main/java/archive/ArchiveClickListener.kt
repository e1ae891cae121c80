package archive

/** The pager chat's archive button listener (app.ui.listeners2.DialogClickListener, mode 1: the archive confirmation). */
typealias ArchiveClickListener = app.ui.listeners2.DialogClickListener
