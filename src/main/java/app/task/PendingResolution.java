/*
 * ResolutionPicker with no result yet: resolve always throws IllegalStateException, so callers
 * must not resolve it.
 */
package app.task;

import app.dispatch9.PagerStateHolder;
import channel.ResolutionPicker;

public final class PendingResolution extends ResolutionPicker {
    @Override
    public final PagerStateHolder resolve() {
        throw new IllegalStateException("Resolution is pending");
    }
}
