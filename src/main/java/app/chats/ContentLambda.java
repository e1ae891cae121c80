/*
 * Composable callback whose behaviour depends on kind. Kind 0 shows the display content around a
 * nested kind-1 callback for the same fragment. Kind 1 reads the fragment's view model
 * adviceEventsView as state and animates it only when it is non-null. The fragment field links
 * both kinds, so the nested callback reads the same view model.
 */
package app.chats;

import androidx.compose.runtime.t_2;

import app.mapper.ChatState;

import app.util6.CertificatePinsKt;

import kotlin.Unit;

import composables.ComposableLambdas;

import functions.Continuation;

import helpers.Logger2;

import app.provider.ImageFileHelper;

public final class ContentLambda implements Continuation {
    public final int kind;
    public final ChatsListFragment fragment;

    public ContentLambda(ChatsListFragment chatsListFragment, int i) {
        this.kind = i;
        this.fragment = chatsListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                t_2 composer = (t_2) obj;
                int intValue = ((Integer) obj2).intValue();
                String str = ChatsListFragment.TAG;
                // The second argument is false only when the low two bits equal 2. For example, 6
                // & 3 = 2 gives false, while 5 & 3 = 1 gives true.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // The remembered callback is built with kind 1, so the content it shows comes
                    // from the default branch below.
                    ImageFileHelper.DisplayContent(false, ComposableLambdas.remember(1828444078, new ContentLambda(this.fragment, 1), composer), composer, 48);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                t_2 composer2 = (t_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                String str2 = ChatsListFragment.TAG;
                // This uses the same bit test as case 0. A result of false takes the Q path and
                // collects no state.
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ChatState chatState = (ChatState) Logger2.collectAsState(this.fragment.getViewModel().adviceEventsView, composer2).getValue();
                    // A null state draws nothing. The null and non-null branches pass different
                    // keys to V, and both continue to p(false).
                    if (chatState == null) {
                        composer2.V(-1892605071);
                    } else {
                        composer2.V(-1892605070);
                        CertificatePinsKt.animateSizeTransition(chatState, null, composer2, 48);
                    }
                    composer2.p(false);
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
