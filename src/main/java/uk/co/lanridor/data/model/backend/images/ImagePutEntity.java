/*
 * Lombok data holder carrying only a title, with no-arg and all-args constructors.
 */
package uk.co.lanridor.data.model.backend.images;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ImagePutEntity {
    private String title;
}
