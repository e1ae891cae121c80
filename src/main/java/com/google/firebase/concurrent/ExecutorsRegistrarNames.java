package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The renamed names of ExecutorsRegistrar's shared executors: a the background pool, b the
 * lightweight pool, c the blocking pool. Each hands on to the registrar's own Lazy.
 */
public final class ExecutorsRegistrarNames {
    private ExecutorsRegistrarNames() {
    }

    public static final Lazy<ScheduledExecutorService> a = ExecutorsRegistrar.BG_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> b = ExecutorsRegistrar.LITE_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> c = ExecutorsRegistrar.BLOCKING_EXECUTOR;
}
