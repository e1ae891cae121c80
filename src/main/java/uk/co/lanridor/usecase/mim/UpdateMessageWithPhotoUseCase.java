/*
 * Asks the MIM data source to update a message so that it carries an image. build unpacks the
 * conversation, message id, team flag, recipient name and image id from UpdateMessageParams.
 * updateMessage packs those values into an ImageMessageInfo labelled IMAGE_JPEG and returns the
 * data source's result. The constructor hands the KeepSessionUseCase to BaseSessionSingleUseCase.
 */
package uk.co.lanridor.usecase.mim;

import app.mapper.ImageMessageInfo;

import uk.co.lanridor.data.model.ui.MessageMimeType;
import uk.co.lanridor.data.model.usecase.mim.UpdateMessageParams;
import uk.co.lanridor.data.source.mim.MimDataSource;
import uk.co.lanridor.zaldemex.model.MimMessageId;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class UpdateMessageWithPhotoUseCase extends BaseSessionSingleUseCase<UpdateMessageParams, MimMessageId> {

    private static final String TAG = "UpdateMessageWithPhotoUse";

    /**
     * The field is protected, so subclasses can make their own repository calls.
     */
    protected final MimDataSource mimRepository;

    public UpdateMessageWithPhotoUseCase(KeepSessionUseCase keepSessionUseCase, MimDataSource mimRepository) {
        super(keepSessionUseCase);
        this.mimRepository = mimRepository;
    }

    @Override
    public t_2<MimMessageId> build(UpdateMessageParams params) {
        // The params are unpacked here, so updateMessage sees only plain values.
        return updateMessage(params.getConversationId(), params.getMessageId(), params.isTeamConversation(), params.getRecipientDisplayName(), params.getImageId());
    }

    private t_2<MimMessageId> updateMessage(String conversationUri, MimMessageId messageId, boolean isChatATeamMessage, String conversationName, String imageId) {
        // Every update is labelled IMAGE_JPEG. The mime type sits between conversationName and
        // messageId in the constructor call, so reordering these arguments would put values in the
        // wrong fields.
        return mimRepository.updateMessage(new ImageMessageInfo(conversationUri, isChatATeamMessage, conversationName, MessageMimeType.IMAGE_JPEG.type, messageId, imageId));
    }
}
