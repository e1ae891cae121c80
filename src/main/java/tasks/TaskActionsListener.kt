package tasks

/** The task rows' edit callbacks under the name the card details screen implements them by. */
typealias TaskActionsListener = app.tasks.TaskEditListener
