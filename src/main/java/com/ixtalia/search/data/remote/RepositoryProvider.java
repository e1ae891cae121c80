package com.ixtalia.search.data.remote;

import app.changeaware.ServiceFactory;

import inject.Provider2;

public final class RepositoryProvider implements Provider2 {

    /** The analytics container LanriDor sets up at start. */
    public static containers.ComponentContainer component;

    public final ServiceFactory delegate;

    public RepositoryProvider(ServiceFactory serviceFactory) {
        this.delegate = serviceFactory;
    }

    @Override
    public final Object get() {
        // Builds a new PagerRepository on every call. The delegate's result must be a
        // SearchClient, or the cast throws.
        return new PagerRepository((SearchClient) this.delegate.get());
    }
}
