/*
 * Presents a swappable `VideoCapabilities` with width and height exchanged: every width query
 * answers from the delegate's matching height query, and every height query from its width query.
 * Bitrate range and the swappable flag pass through unchanged. The constructor calls
 * `Validation.require` on the delegate's `isSwappable()` before storing it, so the swapped view is
 * only built over capabilities that report they may be swapped.
 */
package app.camera;

import android.util.Range;

import app.validation.Validation;

public final class ForwardingVideoCapabilities implements VideoCapabilities {
    public final VideoCapabilities delegate;

    public ForwardingVideoCapabilities(VideoCapabilities capabilities) {
        Validation.require(capabilities.isSwappable());
        this.delegate = capabilities;
    }

    @Override
    public final Range getSupportedHeights() {
        return this.delegate.getSupportedWidths();
    }

    @Override
    public final int getHeightAlignment() {
        return this.delegate.getWidthAlignment();
    }

    @Override
    public final Range getBitrateRange() {
        return this.delegate.getBitrateRange();
    }

    @Override
    public final boolean isSwappable() {
        return this.delegate.isSwappable();
    }

    @Override
    public final Range getSupportedWidthsFor(int height) {
        // A request for widths at a given height asks the delegate for heights at that value,
        // because the delegate's axes are the transpose of this view's.
        return this.delegate.getSupportedHeightsFor(height);
    }

    @Override
    public final Range getSupportedHeightsFor(int width) {
        return this.delegate.getSupportedWidthsFor(width);
    }

    @Override
    public final int getWidthAlignment() {
        return this.delegate.getHeightAlignment();
    }

    @Override
    public final Range getSupportedWidths() {
        return this.delegate.getSupportedHeights();
    }

    @Override
    public final boolean isSizeSupported(int width, int heigth) {
        // Arguments are reversed, so asking about 1080 by 1920 here asks the delegate about 1920
        // by 1080.
        return this.delegate.isSizeSupported(heigth, width);
    }
}
