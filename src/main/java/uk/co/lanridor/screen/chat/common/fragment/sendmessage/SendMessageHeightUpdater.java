/*
 * Animator listener that sets the send-message container's height to each animated value, so an
 * integer animation resizes the container frame by frame.
 */
package uk.co.lanridor.screen.chat.common.fragment.sendmessage;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class SendMessageHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SendMessageFragment.SendMessageView view;

    public SendMessageHeightUpdater(SendMessageFragment.SendMessageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // This cast needs an integer animator such as ValueAnimator.ofInt; a float animator would
        // throw ClassCastException.
        Integer animatedValue = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.elementSendMessageContainer.getLayoutParams();
        layoutParams.height = animatedValue;
        // Setting the params back is what requests a new layout.
        view.elementSendMessageContainer.setLayoutParams(layoutParams);
    }
}
