/*
 * Plain data holder for a ward, with a static converter from WardModel that copies id, name and
 * hospital id, and maps null to null.
 */
package com.ixtalia.api.common.model.ward;

import androidx.annotation.Keep;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@Keep
public class WardEntity {
    private Long id;
    private String name;
    private Long hospital_id;

    public static WardEntity from(WardModel model) {
        if (model == null) return null;

        return new WardEntity(
                model.getId(),
                model.getName(),
                model.getHospitalId()
        );
    }

    public boolean canEqual(Object o) {
        return o instanceof WardEntity;
    }
}
