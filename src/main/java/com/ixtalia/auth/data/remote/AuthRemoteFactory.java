/*
 * Provider whose get() builds a new RefreshAccessTokenRemoteSource on each call, wrapping the
 * object from the held ServiceFactory cast to that same type.
 */
package com.ixtalia.auth.data.remote;

import app.changeaware.ServiceFactory;
import provider.Provider2;

public final class AuthRemoteFactory implements Provider2 {
    public final ServiceFactory provider;

    public AuthRemoteFactory(ServiceFactory provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return new RefreshAccessTokenRemoteSource(
                (RefreshAccessTokenRemoteSource) this.provider.get()
        );
    }
}
