/*
 * Sends an edited task to the backend and turns the HTTP reply into a result model: build puts the
 * task, as an entity, under its id, then maps the Retrofit Response.
 */
package uk.co.lanridor.usecase.tasks

import com.ixtalia.api.common.model.task.TaskEntity
import com.ixtalia.api.common.model.task.TaskModel
import retrofit2.Response
import uk.co.lanridor.data.model.backend.cards.UpdateTaskResultEntity
import uk.co.lanridor.data.model.ui.UpdateTaskResultModel
import uk.co.lanridor.data.source.backend.tasks.Tasks
import uk.co.lanridor.usecase.BaseSessionSingleUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import io.reactivex.Single as t_2

class UpdateTaskUseCase(
    keepSessionUseCase: KeepSessionUseCase,
    private val tasks: Tasks,
) : BaseSessionSingleUseCase<TaskModel, UpdateTaskResultModel>(keepSessionUseCase) {
    override fun build(taskModel: TaskModel): t_2<UpdateTaskResultModel> {
        return tasks
            .put(taskModel.id, TaskEntity.from(taskModel))
            .map(::mapTaskResponse)
    }

    companion object {
        /**
         * Reads the body and the Undo-Token header from the raw reply; either may be null, since
         * an error reply has no parsed body and a missing header looks up as null.
         */
        private fun mapTaskResponse(entity: Response<UpdateTaskResultEntity>) =
            UpdateTaskResultModel.from(entity.body(), entity.raw().headers["Undo-Token"])
    }
}
