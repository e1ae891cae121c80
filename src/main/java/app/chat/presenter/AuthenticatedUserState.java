/*
 * Pairs the chat presenter with the user identity obtained from a single run() call of the load
 * use case during construction; isActive and isLoaded start false and nothing here changes them.
 */
package app.chat.presenter;

import app.chat.gson.ChatEntryUtils;
import uk.co.lanridor.zaldemex.model.MimIdentity;
import uk.co.lanridor.usecase.mim.LoadAuthenticatedUserUseCase;

public final class AuthenticatedUserState {
    public boolean isActive;
    public boolean isLoaded;
    public final ChatFragmentPresenter presenter;
    public final MimIdentity identity;

    public AuthenticatedUserState(ChatFragmentPresenter chatFragmentPresenter, LoadAuthenticatedUserUseCase loadAuthenticatedUserUseCase, ChatEntryUtils chatEntryUtils) {
        this.presenter = chatFragmentPresenter;
        this.identity = loadAuthenticatedUserUseCase.run();
    }
}
