/*
 * Builds the Images.notifyChatImageSharedToTelneRix call for one image and the TelneRix id in the
 * params, passing a newly made ResourceAccessEntity as the third argument.
 */
package uk.co.lanridor.usecase.teams;

import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity;
import uk.co.lanridor.data.model.usecase.images.NotifyChatImageSharedToTelneRixParams;
import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

/**
 * Returns whatever Images.notifyChatImageSharedToTelneRix returns, unchanged. Only the image id
 * and advice chat id are read from params.
 */
public class NotifyChatImageSharedToTelneRixUseCase extends BaseSessionCompletableUseCase<NotifyChatImageSharedToTelneRixParams> {
    private static final String TAG = "NotifyChImgSharedToACUC";
    private final Images images;

    public NotifyChatImageSharedToTelneRixUseCase(KeepSessionUseCase keepSessionUseCase, Images images) {
        super(keepSessionUseCase);
        this.images = images;
    }

    @Override
    public b_2 build(NotifyChatImageSharedToTelneRixParams params) {
        gm.b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        // A fresh ResourceAccessEntity is made on every build and none of its fields is set here,
        // so the call receives whatever its constructor leaves.
        ResourceAccessEntity resourceAccessEntity = new ResourceAccessEntity();
        // Both getters run on params before Images is reached, so a null params throws
        // NullPointerException at this line.
        return images.notifyChatImageSharedToTelneRix(params.getImageId(), params.getTelneRixId(), resourceAccessEntity);
    }
}
