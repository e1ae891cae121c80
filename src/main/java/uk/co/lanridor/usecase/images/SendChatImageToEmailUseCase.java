/*
 * Asks the backend to email a chat image. build passes the image id string straight to
 * Images.sendChatImageToEmail and returns its completable, and the constructor hands
 * KeepSessionUseCase to the base class.
 */
package uk.co.lanridor.usecase.images;

import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

public class SendChatImageToEmailUseCase extends BaseSessionCompletableUseCase<String> {
    private final Images images;

    public SendChatImageToEmailUseCase(KeepSessionUseCase keepSessionUseCase, Images images) {
        super(keepSessionUseCase);
        this.images = images;
    }

    @Override
    public b_2 build(String imageId) {
        return this.images.sendChatImageToEmail(imageId);
    }
}
