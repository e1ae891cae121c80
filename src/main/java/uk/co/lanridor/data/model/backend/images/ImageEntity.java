/*
 * Lombok data holder for an image record with snake_case fields, plus a static factory that copies
 * a UI ImageModel into it field by field.
 */
package uk.co.lanridor.data.model.backend.images;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import uk.co.lanridor.data.model.ui.ImageModel;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ImageEntity {
    private Long id;
    private String title;
    private Long patient_id;
    private Long created_at;
    private Boolean editable;

    public static ImageEntity from (ImageModel model) {
        // A null model gives back null rather than an empty entity.
        if (model == null) {
            return null;
        }
        ImageEntity entity = new ImageEntity();
        entity.setId(model.getId());
        entity.setTitle(model.getTitle());
        entity.setPatient_id(model.getPatientId());
        // created_at stores the Long returned by getTime() on the model's created-at value, so
        // that value must be present here.
        entity.setCreated_at(model.getCreatedAt().getTime());
        entity.setEditable(model.getEditable());

        return entity;
    }
}
