/*
 * Factory for the WootricViewer binding. get() delegates to the static provideViewer, which asks
 * the module for a viewer, passes it to k.m and returns it. The private constructor leaves create
 * as the only way to get an instance.
 */
package uk.co.lanridor.data.source.nps;

import jp.b_2;

import nz.k;

public final class WootricViewerModule_ProvideViewerFactory implements b_2 {
    private final WootricViewerModule module;

    @Override
    public WootricViewer get() {
        return provideViewer(this.module);
    }

    public static WootricViewerModule_ProvideViewerFactory create(WootricViewerModule wootricViewerModule) {
        return new WootricViewerModule_ProvideViewerFactory(wootricViewerModule);
    }

    public static WootricViewer provideViewer(WootricViewerModule wootricViewerModule) {
        WootricViewer viewer = wootricViewerModule.provideViewer();
        k.m(viewer);
        return viewer;
    }

    private WootricViewerModule_ProvideViewerFactory(WootricViewerModule wootricViewerModule) {
        this.module = wootricViewerModule;
    }
}
