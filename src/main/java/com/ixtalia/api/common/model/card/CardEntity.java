/*
 * A flat record of a card, its patient and its tasks, mirroring CardModel field for field. from()
 * copies the scalar fields and converts the patient and each task to entity form. It also merges
 * the model's two task lists into one list, with all uncompleted tasks before all completed ones.
 * equals, hashCode and toString each walk all nine fields in the same fixed order. canEqual lets a
 * subclass refuse equality with a plain CardEntity.
 */
package com.ixtalia.api.common.model.card;

import androidx.annotation.Keep;

import com.ixtalia.api.common.model.patient.PatientEntity;
import com.ixtalia.api.common.model.task.TaskEntity;
import com.ixtalia.api.common.model.task.TaskModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CardEntity {
    private Boolean editable;
    private Long id;
    private PatientEntity patient;
    private Long patient_id;
    private String subtitle;
    private List<TaskEntity> tasks;
    private Long team_id;
    private String title;
    private Long user_id;

    public CardEntity() {
    }

    /**
     * Appends one converted entity per model, in the models' order. A null models list adds
     * nothing and leaves the target list unchanged.
     */
    private static void addTasks(List<TaskEntity> list, List<TaskModel> models) {
        if (models != null) {
            for (TaskModel taskModel : models) {
                list.add(TaskEntity.from(taskModel));
            }
        }
    }

    /**
     * Presizes the merged list. For example, 2 completed plus 3 uncompleted gives 5. Either list
     * being null throws NullPointerException here, before addTasks ever runs.
     */
    private static int countTasksSize(CardModel cardModel) {
        return cardModel.getCompletedTasks().size() + cardModel.getUncompletedTasks().size();
    }

    /**
     * cardModel must be non-null, because its getters are called directly. The model's id is a
     * primitive long, so an entity built here always has a non-null id. For example, uncompleted
     * [B] and completed [A, C] give tasks [B, A, C].
     */
    public static CardEntity from(CardModel cardModel) {
        CardEntity cardEntity = new CardEntity();
        cardEntity.setId(cardModel.getId());
        cardEntity.setTitle(cardModel.getTitle());
        cardEntity.setSubtitle(cardModel.getSubtitle());
        cardEntity.setPatient_id(cardModel.getPatientId());
        cardEntity.setPatient(PatientEntity.from(cardModel.getPatient()));
        // This sets capacity only. The list starts empty and is filled by the next two calls,
        // which keeps the uncompleted-then-completed order.
        cardEntity.setTasks(new ArrayList(countTasksSize(cardModel)));
        addTasks(cardEntity.getTasks(), cardModel.getUncompletedTasks());
        addTasks(cardEntity.getTasks(), cardModel.getCompletedTasks());
        cardEntity.setEditable(cardModel.getEditable());
        cardEntity.setTeam_id(cardModel.getTeamId());
        cardEntity.setUser_id(cardModel.getUserId());
        return cardEntity;
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it keeps equality
     * symmetric.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof CardEntity;
    }

    /**
     * Fields are compared one by one, and the first mismatch returns false. Two nulls count as
     * equal. tasks uses List.equals, so the same tasks in a different order make two cards
     * unequal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CardEntity)) {
            return false;
        }
        CardEntity cardEntity = (CardEntity) obj;
        // Asking the other object, not this one, means a subclass that narrows canEqual is
        // rejected from either side of the comparison.
        if (!cardEntity.canEqual(this)) {
            return false;
        }
        Long id = getId();
        Long id2 = cardEntity.getId();
        if (id != null ? !id.equals(id2) : id2 != null) {
            return false;
        }
        String title = getTitle();
        String title2 = cardEntity.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        String subtitle = getSubtitle();
        String subtitle2 = cardEntity.getSubtitle();
        if (subtitle != null ? !subtitle.equals(subtitle2) : subtitle2 != null) {
            return false;
        }
        Long patient_id = getPatient_id();
        Long patient_id2 = cardEntity.getPatient_id();
        if (patient_id != null ? !patient_id.equals(patient_id2) : patient_id2 != null) {
            return false;
        }
        PatientEntity patient = getPatient();
        PatientEntity patient2 = cardEntity.getPatient();
        if (patient != null ? !patient.equals(patient2) : patient2 != null) {
            return false;
        }
        List<TaskEntity> tasks = getTasks();
        List<TaskEntity> tasks2 = cardEntity.getTasks();
        if (tasks != null ? !tasks.equals(tasks2) : tasks2 != null) {
            return false;
        }
        Boolean editable = getEditable();
        Boolean editable2 = cardEntity.getEditable();
        if (editable != null ? !editable.equals(editable2) : editable2 != null) {
            return false;
        }
        Long team_id = getTeam_id();
        Long team_id2 = cardEntity.getTeam_id();
        if (team_id != null ? !team_id.equals(team_id2) : team_id2 != null) {
            return false;
        }
        Long user_id = getUser_id();
        Long user_id2 = cardEntity.getUser_id();
        return user_id != null ? user_id.equals(user_id2) : user_id2 == null;
    }

    public Boolean getEditable() {
        return this.editable;
    }

    public Long getId() {
        return this.id;
    }

    public PatientEntity getPatient() {
        return this.patient;
    }

    public Long getPatient_id() {
        return this.patient_id;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public List<TaskEntity> getTasks() {
        return this.tasks;
    }

    public Long getTeam_id() {
        return this.team_id;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getUser_id() {
        return this.user_id;
    }

    /**
     * Folds the fields in the same order as equals. It starts from the id's hash, or 43 if id is
     * null. For each later field it multiplies the running value by 59 and adds that field's hash,
     * or 43 for null. Overflow wraps silently in int arithmetic.
     */
    public int hashCode() {
        Long id = getId();
        int hashCode = id == null ? 43 : id.hashCode();
        String title = getTitle();
        // Adding 59 before multiplying matches a running value that starts at 1: (1*59 +
        // idHash)*59 + titleHash. For example, null id and null title give (43+59)*59+43 = 6061.
        int hashCode2 = ((hashCode + 59) * 59) + (title == null ? 43 : title.hashCode());
        String subtitle = getSubtitle();
        int hashCode3 = (hashCode2 * 59) + (subtitle == null ? 43 : subtitle.hashCode());
        Long patient_id = getPatient_id();
        int hashCode4 = (hashCode3 * 59) + (patient_id == null ? 43 : patient_id.hashCode());
        PatientEntity patient = getPatient();
        int hashCode5 = (hashCode4 * 59) + (patient == null ? 43 : patient.hashCode());
        List<TaskEntity> tasks = getTasks();
        int hashCode6 = (hashCode5 * 59) + (tasks == null ? 43 : tasks.hashCode());
        Boolean editable = getEditable();
        int hashCode7 = (hashCode6 * 59) + (editable == null ? 43 : editable.hashCode());
        Long team_id = getTeam_id();
        int hashCode8 = (hashCode7 * 59) + (team_id == null ? 43 : team_id.hashCode());
        Long user_id = getUser_id();
        return (hashCode8 * 59) + (user_id != null ? user_id.hashCode() : 43);
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPatient(PatientEntity patient) {
        this.patient = patient;
    }

    public void setPatient_id(Long patient_id) {
        this.patient_id = patient_id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list show through
     * getTasks and change equals and hashCode results.
     */
    public void setTasks(List<TaskEntity> tasks) {
        this.tasks = tasks;
    }

    public void setTeam_id(Long team_id) {
        this.team_id = team_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    /**
     * patient and tasks are printed with their own toString, so the output grows with the number
     * of tasks.
     */
    public String toString() {
        return "CardEntity(id=" + getId() + ", title=" + getTitle() + ", subtitle=" + getSubtitle() + ", patient_id=" + getPatient_id() + ", patient=" + getPatient() + ", tasks=" + getTasks() + ", editable=" + getEditable() + ", team_id=" + getTeam_id() + ", user_id=" + getUser_id() + ")";
    }

    /**
     * Stores each argument exactly as given, with no null checks. The tasks list reference is
     * shared with the caller.
     */
    public CardEntity(Long id, String title, String subtitle, Long patient_id, PatientEntity patient, List<TaskEntity> tasks, Boolean editable, Long team_id, Long user_id) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.patient_id = patient_id;
        this.patient = patient;
        this.tasks = tasks;
        this.editable = editable;
        this.team_id = team_id;
        this.user_id = user_id;
    }
}
