/*
 * Represents a task's completer with one display name, built from the completer entity.
 */
package com.ixtalia.api.common.model.user;

import androidx.annotation.Keep;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CompletedByUserModel {
    private long id;
    private String displayName;

    public static CompletedByUserModel from(CompletedByUserEntity completedByUserEntity) {
        // A missing completer maps to null, which TaskModel.from stores as it is.
        if (completedByUserEntity == null)
            return null;
        CompletedByUserModel completedByUserModel = new CompletedByUserModel();
        completedByUserModel.setId(completedByUserEntity.getId());
        // Joins the names with one space, so "first" and "last" give "first last"; a null part
        // appears as the text "null".
        completedByUserModel.setDisplayName(completedByUserEntity.getFirst_name() + " " + completedByUserEntity.getLast_name());
        return completedByUserModel;
    }
}
