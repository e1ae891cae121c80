package app.ui.listeners2

/** The card list's undo of a completed task (the snackbar's undo button): sends the undo token. */
internal fun cards.CardsListPresenter.dismissBottomSheetMenu(undoToken: String?) = undoTask(undoToken)
