/*
 * Factory whose invoke() asks the held Scope2 to create a RefreshAccessTokenApi on every call.
 */
package com.ixtalia.auth.data.remote;

import scope.Scope2;
import function.Factory;

public final class AuthServiceProvider implements Factory {
    public final Scope2 scope;

    public AuthServiceProvider(Scope2 scope) {
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.create(RefreshAccessTokenApi.class);
    }
}
