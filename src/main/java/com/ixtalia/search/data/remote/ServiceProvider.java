/*
 * Asks the held Scope2 container for the object keyed by SearchApi.class on each invoke call and
 * returns it cast to SearchApi.
 */
package com.ixtalia.search.data.remote;

import scope.Scope2;

import factory.Factory;

public final class ServiceProvider implements Factory {

    public final Scope2 container;

    public ServiceProvider(Scope2 scope) {
        this.container = scope;
    }

    @Override
    public final Object invoke() {
        Scope2 scope = this.container;
        return (SearchApi) scope.get(SearchApi.class);
    }
}
