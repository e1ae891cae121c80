/*
 * Builds ResendPendingChatMessages objects: create holds one b_2 provider, and get reads it on
 * every call, casts the value to MimDataSource and constructs a new instance through newInstance.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class ResendPendingChatMessages_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private ResendPendingChatMessages_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    @Override
    public ResendPendingChatMessages get() {
        // The cast is checked only at run time and throws ClassCastException for a provider of
        // another type.
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }

    public static ResendPendingChatMessages_Factory create(b_2 mimRepositoryProvider) {
        return new ResendPendingChatMessages_Factory(mimRepositoryProvider);
    }

    public static ResendPendingChatMessages newInstance(MimDataSource mimRepository) {
        return new ResendPendingChatMessages(mimRepository);
    }
}
