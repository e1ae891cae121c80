package app.model2

/** A card's task as the task use cases hand it back. */
typealias TaskDM = com.ixtalia.api.common.model.task.TaskModel
