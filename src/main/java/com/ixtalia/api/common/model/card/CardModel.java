/*
 * A serializable card view model that keeps its tasks split into uncompleted and completed lists.
 * from() maps a CardEntity's fields across and converts the patient. It routes each task by
 * isCompleted into one of two fresh LinkedLists, keeping entity order within each list. The copy
 * constructor duplicates the two lists but not the tasks inside them. equals and hashCode cover
 * all ten fields in the same order.
 */
package com.ixtalia.api.common.model.card;

import androidx.annotation.Keep;

import com.ixtalia.api.common.model.patient.PatientModel;
import com.ixtalia.api.common.model.task.TaskEntity;
import com.ixtalia.api.common.model.task.TaskModel;
import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@Keep
public class CardModel extends BaseModel implements Serializable {
    /**
     * Holds -1. Nothing in this class assigns it, so a model from new CardModel() has id 0 rather
     * than this value.
     */
    public static final long UNKNOWN_CARD_ID = -1;
    private Boolean editable;
    private long id;
    private PatientModel patient;
    private Long patientId;
    /**
     * Both task lists start as empty LinkedLists, so a default-constructed model returns non-null
     * lists. The setters and the all-args constructor can still store null.
     */
    private List<TaskModel> completedTasks = new LinkedList();
    private List<TaskModel> uncompletedTasks = new LinkedList();
    private String subtitle;
    private Long teamId;
    private String title;
    private Long userId;

    /**
     * Returns null for a null entity instead of throwing. A null entity id throws
     * NullPointerException when it is unboxed into setId(long). A null entity task list leaves
     * both lists empty.
     */
    public static CardModel from(CardEntity cardEntity) {
        if (cardEntity == null) {
            return null;
        }
        CardModel cardModel = new CardModel();
        cardModel.setId(cardEntity.getId());
        cardModel.setTitle(cardEntity.getTitle());
        cardModel.setSubtitle(cardEntity.getSubtitle());
        cardModel.setPatientId(cardEntity.getPatient_id());
        cardModel.setPatient(PatientModel.from(cardEntity.getPatient()));
        // Fresh lists replace the initializer ones before filling. The model never holds the
        // entity's own tasks list, only new TaskModel objects built from its elements.
        cardModel.uncompletedTasks = new LinkedList();
        cardModel.completedTasks = new LinkedList();
        if (cardEntity.getTasks() != null) {
            for (TaskEntity taskEntity : cardEntity.getTasks()) {
                // For example, entity tasks [A done, B open, C done] give completedTasks [A, C]
                // and uncompletedTasks [B].
                if (taskEntity.isCompleted()) {
                    cardModel.completedTasks.add(TaskModel.from(taskEntity));
                } else {
                    cardModel.uncompletedTasks.add(TaskModel.from(taskEntity));
                }
            }
        }
        cardModel.setEditable(cardEntity.getEditable());
        cardModel.setTeamId(cardEntity.getTeam_id());
        cardModel.setUserId(cardEntity.getUser_id());
        return cardModel;
    }

    public boolean canEqual(Object obj) {
        return obj instanceof CardModel;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CardModel)) {
            return false;
        }
        CardModel cardModel = (CardModel) obj;
        // Ids are compared with != because id is a primitive long. The other object's canEqual is
        // checked first, so a subclass can opt out of equality.
        if (!cardModel.canEqual(this) || getId() != cardModel.getId()) {
            return false;
        }
        String title = getTitle();
        String title2 = cardModel.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        String subtitle = getSubtitle();
        String subtitle2 = cardModel.getSubtitle();
        if (subtitle != null ? !subtitle.equals(subtitle2) : subtitle2 != null) {
            return false;
        }
        Long patientId = getPatientId();
        Long patientId2 = cardModel.getPatientId();
        if (patientId != null ? !patientId.equals(patientId2) : patientId2 != null) {
            return false;
        }
        PatientModel patient = getPatient();
        PatientModel patient2 = cardModel.getPatient();
        if (patient != null ? !patient.equals(patient2) : patient2 != null) {
            return false;
        }
        // Both task lists compare with List.equals, so order within each list matters. A task
        // moved from one list to the other also breaks equality.
        List<TaskModel> uncompletedTasks = getUncompletedTasks();
        List<TaskModel> uncompletedTasks2 = cardModel.getUncompletedTasks();
        if (uncompletedTasks != null ? !uncompletedTasks.equals(uncompletedTasks2) : uncompletedTasks2 != null) {
            return false;
        }
        List<TaskModel> completedTasks = getCompletedTasks();
        List<TaskModel> completedTasks2 = cardModel.getCompletedTasks();
        if (completedTasks != null ? !completedTasks.equals(completedTasks2) : completedTasks2 != null) {
            return false;
        }
        Boolean editable = getEditable();
        Boolean editable2 = cardModel.getEditable();
        if (editable != null ? !editable.equals(editable2) : editable2 != null) {
            return false;
        }
        Long teamId = getTeamId();
        Long teamId2 = cardModel.getTeamId();
        if (teamId != null ? !teamId.equals(teamId2) : teamId2 != null) {
            return false;
        }
        Long userId = getUserId();
        Long userId2 = cardModel.getUserId();
        return userId != null ? userId.equals(userId2) : userId2 == null;
    }

    public List<TaskModel> getCompletedTasks() {
        return this.completedTasks;
    }

    public Boolean getEditable() {
        return this.editable;
    }

    public long getId() {
        return this.id;
    }

    public PatientModel getPatient() {
        return this.patient;
    }

    public Long getPatientId() {
        return this.patientId;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Long getTeamId() {
        return this.teamId;
    }

    public String getTitle() {
        return this.title;
    }

    public List<TaskModel> getUncompletedTasks() {
        return this.uncompletedTasks;
    }

    public Long getUserId() {
        return this.userId;
    }

    public int hashCode() {
        long id = getId();
        // Folds the long id to an int the way Long.hashCode does, then follows the same
        // multiply-by-59 chain as CardEntity. For example, id 5 gives (5+59)*59 = 3776, and the
        // title's hash (43 if null) is added to that. The field order matches equals.
        int base = (((int) (id ^ (id >>> 32))) + 59) * 59;
        String title = getTitle();
        int hashCode = base + (title == null ? 43 : title.hashCode());
        String subtitle = getSubtitle();
        int hashCode2 = (hashCode * 59) + (subtitle == null ? 43 : subtitle.hashCode());
        Long patientId = getPatientId();
        int hashCode3 = (hashCode2 * 59) + (patientId == null ? 43 : patientId.hashCode());
        PatientModel patient = getPatient();
        int hashCode4 = (hashCode3 * 59) + (patient == null ? 43 : patient.hashCode());
        List<TaskModel> uncompletedTasks = getUncompletedTasks();
        int hashCode5 = (hashCode4 * 59) + (uncompletedTasks == null ? 43 : uncompletedTasks.hashCode());
        List<TaskModel> completedTasks = getCompletedTasks();
        int hashCode6 = (hashCode5 * 59) + (completedTasks == null ? 43 : completedTasks.hashCode());
        Boolean editable = getEditable();
        int hashCode7 = (hashCode6 * 59) + (editable == null ? 43 : editable.hashCode());
        Long teamId = getTeamId();
        int hashCode8 = (hashCode7 * 59) + (teamId == null ? 43 : teamId.hashCode());
        Long userId = getUserId();
        return (hashCode8 * 59) + (userId != null ? userId.hashCode() : 43);
    }

    /**
     * Stores the given list itself, including null. With null, hashCode uses 43 for that list and
     * equals matches another null list. CardEntity.from on such a model throws when it sizes its
     * list.
     */
    public void setCompletedTasks(List<TaskModel> completedTasks) {
        this.completedTasks = completedTasks;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    /**
     * Takes a primitive, so a caller that passes a null Long gets NullPointerException at the call
     * site.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setPatient(PatientModel patient) {
        this.patient = patient;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same sharing and null rules as setCompletedTasks. The list is stored as given and is not
     * checked.
     */
    public void setUncompletedTasks(List<TaskModel> uncompletedTasks) {
        this.uncompletedTasks = uncompletedTasks;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * The two task lists are printed with uncompleted first, matching the field order used by
     * equals and hashCode.
     */
    public String toString() {
        return "CardModel(id=" + getId() + ", title=" + getTitle() + ", subtitle=" + getSubtitle() + ", patientId=" + getPatientId() + ", patient=" + getPatient() + ", uncompletedTasks=" + getUncompletedTasks() + ", completedTasks=" + getCompletedTasks() + ", editable=" + getEditable() + ", teamId=" + getTeamId() + ", userId=" + getUserId() + ")";
    }

    public CardModel() {
    }

    /**
     * Keeps the given list references as they are, so the model and the caller share those lists.
     * Null lists are accepted.
     */
    public CardModel(long id, String title, String subtitle, Long patientId, PatientModel patient, List<TaskModel> uncompletedTasks, List<TaskModel> completedTasks, Boolean editable, Long teamId, Long userId) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.patientId = patientId;
        this.patient = patient;
        this.uncompletedTasks = uncompletedTasks;
        this.completedTasks = completedTasks;
        this.editable = editable;
        this.teamId = teamId;
        this.userId = userId;
    }

    /**
     * Copies each task list into a new LinkedList, so adding or removing tasks on the copy leaves
     * the source lists untouched. The TaskModel objects themselves are shared between the two
     * models. The source must be non-null, and a null task list in it makes the LinkedList
     * constructor throw NullPointerException.
     */
    public CardModel(CardModel cardModel) {
        this.id = cardModel.getId();
        this.title = cardModel.getTitle();
        this.subtitle = cardModel.getSubtitle();
        this.patientId = cardModel.getPatientId();
        // The patient is rebuilt through PatientModel's copy constructor rather than shared by
        // reference.
        this.patient = new PatientModel(cardModel.getPatient());
        this.uncompletedTasks = new LinkedList(cardModel.getUncompletedTasks());
        this.completedTasks = new LinkedList(cardModel.getCompletedTasks());
        this.editable = cardModel.getEditable();
        this.teamId = cardModel.getTeamId();
        this.userId = cardModel.getUserId();
    }
}
