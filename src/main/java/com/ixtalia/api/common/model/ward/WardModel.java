/*
 * Serializable ward model on BaseModel, built from a WardEntity by from(), which maps null to null
 * rather than to NONE. Generated equality leaves out BaseModel fields, since callSuper is false.
 */
package com.ixtalia.api.common.model.ward;

import androidx.annotation.Keep;

import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@Keep
@EqualsAndHashCode(callSuper = false)
@AllArgsConstructor
@NoArgsConstructor
public class WardModel extends BaseModel implements Serializable {

    public static final WardModel NONE = new WardModel();

    private Long id;
    private String name;
    private long hospitalId = 0;


    public static WardModel from(WardEntity entity) {
        if (entity == null) return null;

        WardModel model = new WardModel();
        model.setId(entity.getId());
        model.setName(entity.getName());
        // A null hospital_id becomes 0 because the model field is a primitive long, so after
        // conversion null and 0 read the same.
        model.setHospitalId(entity.getHospital_id() == null ? 0 : entity.getHospital_id());

        return model;
    }

    public boolean canEqual(Object o) {
        return o instanceof WardModel;
    }

}
