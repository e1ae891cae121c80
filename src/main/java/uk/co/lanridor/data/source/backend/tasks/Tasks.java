/*
 * Retrofit calls that update and delete a task by its id.
 */
package uk.co.lanridor.data.source.backend.tasks;

import com.ixtalia.api.common.model.task.TaskEntity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import retrofit2.Response;

import uk.co.lanridor.data.model.backend.cards.UpdateTaskResultEntity;

import zp.t_2;

public interface Tasks {
    /**
     * Wrapped in Response so callers can read the HTTP status and headers along with the
     * UpdateTaskResultEntity body.
     */
    @PUT("api/v4/tasks/{id}")
    t_2<Response<UpdateTaskResultEntity>> put(@Path("id") long id, @Body TaskEntity taskEntity);

    @DELETE("api/v4/tasks/{id}")
    t_2<TaskEntity> delete(@Path("id") long id);
}
