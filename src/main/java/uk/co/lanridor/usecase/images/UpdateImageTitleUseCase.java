/*
 * Changes an image's title. build wraps the title from the params in an ImagePutEntity, sends it
 * through Images.put with the image id, and returns the resulting single of ImageEntity.
 */
package uk.co.lanridor.usecase.images;

import uk.co.lanridor.data.model.backend.images.ImageEntity;
import uk.co.lanridor.data.model.backend.images.ImagePutEntity;
import uk.co.lanridor.data.model.usecase.images.UpdateImageTitleParams;
import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class UpdateImageTitleUseCase extends BaseSessionSingleUseCase<UpdateImageTitleParams, ImageEntity> {
    private final Images images;

    public UpdateImageTitleUseCase(KeepSessionUseCase keepSessionUseCase, Images images) {
        super(keepSessionUseCase);
        this.images = images;
    }

    @Override
    public t_2<ImageEntity> build(UpdateImageTitleParams updateImageTitleParams) {
        // The put body is built from the title only, and the image id goes as a separate argument.
        return this.images.put(updateImageTitleParams.getImageId(), new ImagePutEntity(updateImageTitleParams.getTitle()));
    }
}
