/*
 * Reports an updated task together with a count of tasks remaining, as a mutable value with
 * field-based equality, hashing and a text form.
 */
package uk.co.lanridor.data.model.backend.cards;

import com.ixtalia.api.common.model.task.TaskEntity;

import java.util.Objects;

public class UpdateTaskResultEntity {

    /**
     * A plain int with no range check, so a negative count is stored as given.
     */
    private int tasks_remaining;
    private TaskEntity updated_task;

    public UpdateTaskResultEntity(int tasks_remaining, TaskEntity updated_task) {
        this.tasks_remaining = tasks_remaining;
        this.updated_task = updated_task;
    }

    public boolean canEqual(Object other) {
        return other instanceof UpdateTaskResultEntity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UpdateTaskResultEntity)) {
            return false;
        }
        final UpdateTaskResultEntity other = (UpdateTaskResultEntity) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // The count is compared first, so a differing count returns false without calling
        // TaskEntity.equals.
        if (this.getTasks_remaining() != other.getTasks_remaining()) {
            return false;
        }
        // Two null tasks count as equal.
        if (!Objects.equals(this.getUpdated_task(), other.getUpdated_task())) {
            return false;
        }
        return true;
    }

    public int getTasks_remaining() {
        return this.tasks_remaining;
    }

    public TaskEntity getUpdated_task() {
        return this.updated_task;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The count is added directly; with 3 remaining and a null task the result is
        // (1*59+3)*59+43 = 3701.
        result = result * PRIME + this.getTasks_remaining();
        final Object $updated_task = this.getUpdated_task();
        result = result * PRIME + ($updated_task == null ? 43 : $updated_task.hashCode());
        return result;
    }

    public void setTasks_remaining(int tasks_remaining) {
        this.tasks_remaining = tasks_remaining;
    }

    public void setUpdated_task(TaskEntity updated_task) {
        this.updated_task = updated_task;
    }

    @Override
    public String toString() {
        return "UpdateTaskResultEntity(tasks_remaining=" + this.getTasks_remaining() + ", updated_task=" + this.getUpdated_task() + ")";
    }

    /**
     * Leaves the count at 0 and the task null until the setters run.
     */
    public UpdateTaskResultEntity() {
    }
}
