/*
 * Holds only a Result type whose Success case carries a TaskDM.
 */
package com.ixtalia.task.domain.usecase

import app.model2.TaskDM

internal class DeleteTaskUseCase(

) {

    sealed class Result {
        data class Success(
            val taskDM: TaskDM
        ): Result()
    }
}
