package app.chat.listener;

import com.ixtalia.domain.common.BaseModel;

import listeners.MessageListener;
import uk.co.lanridor.data.model.ui.MessageModel;

/** A tap on a chat image: the image message rows hand on its url. */
public interface ImageClickListener extends MessageListener {
    void onImageClick(String imageUrl);

    /** A tap on an image message row: its image url, when it has one. */
    @Override
    default void onImageClick(BaseModel model) {
        if (model instanceof MessageModel && ((MessageModel) model).getImageUrl() != null) {
            onImageClick(((MessageModel) model).getImageUrl());
        }
    }
}
