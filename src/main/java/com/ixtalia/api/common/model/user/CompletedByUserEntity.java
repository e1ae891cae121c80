/*
 * Represents a task's completer in the Gson layout with separate first and last names, built from
 * a CompletedByUserModel.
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
public class CompletedByUserEntity {
    private long id;
    private String first_name;
    private String last_name;

    public static CompletedByUserEntity from(CompletedByUserModel completedByUserModel) {
        // Only the id is copied, so both names stay null; the argument must be non-null.
        CompletedByUserEntity completedByUserEntity = new CompletedByUserEntity();
        completedByUserEntity.setId(completedByUserModel.getId());
        return completedByUserEntity;
    }
}
