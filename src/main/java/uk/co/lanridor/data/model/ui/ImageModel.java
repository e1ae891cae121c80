/*
 * Holds an image's display data and builds it from a backend ImageEntity, copying the id, title,
 * patient id, editable flag and creation time.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.domain.common.BaseModel;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import uk.co.lanridor.data.model.backend.images.ImageEntity;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ImageModel extends BaseModel implements Serializable {
    private Long id;
    private String title;
    private Long patientId;
    private Date createdAt;
    private Boolean editable;

    /** A model that so far knows only the image's id (as returned by an upload). */
    public ImageModel(Long id) {
        this.id = id;
    }

    public static ImageModel from(ImageEntity imageEntity) {
        // A null entity gives a null model, so callers of from must check the result.
        if (imageEntity == null) {
            return null;
        }
        ImageModel imageModel = new ImageModel();
        imageModel.setId(imageEntity.getId());
        imageModel.setTitle(imageEntity.getTitle());
        imageModel.setPatientId(imageEntity.getPatient_id());
        // Date(long) reads the creation time as milliseconds since the epoch; when it is absent,
        // createdAt stays null.
        if (imageEntity.getCreated_at() != null) {
            imageModel.setCreatedAt(new Date(imageEntity.getCreated_at()));
        }
        imageModel.setEditable(imageEntity.getEditable());
        return imageModel;
    }

}
