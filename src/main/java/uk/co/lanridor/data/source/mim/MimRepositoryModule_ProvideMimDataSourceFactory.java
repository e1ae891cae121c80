/*
 * Factory for the MimDataSource binding. get() delegates to the static provideMimDataSource, which
 * asks the module for a source, passes it to k.m and returns it. Instances come only from create,
 * since the constructor is private.
 */
package uk.co.lanridor.data.source.mim;

import jp.b_2;

import nz.k;

public final class MimRepositoryModule_ProvideMimDataSourceFactory implements b_2 {
    private final MimRepositoryModule module;

    @Override
    public MimDataSource get() {
        return provideMimDataSource(this.module);
    }

    public static MimRepositoryModule_ProvideMimDataSourceFactory create(MimRepositoryModule mimRepositoryModule) {
        return new MimRepositoryModule_ProvideMimDataSourceFactory(mimRepositoryModule);
    }

    public static MimDataSource provideMimDataSource(MimRepositoryModule mimRepositoryModule) {
        MimDataSource source = mimRepositoryModule.provideMimDataSource();
        k.m(source);
        return source;
    }

    private MimRepositoryModule_ProvideMimDataSourceFactory(MimRepositoryModule mimRepositoryModule) {
        this.module = mimRepositoryModule;
    }
}
