/*
 * Holds one Scope2 as the platform canvas, fixed at construction.
 */
package canvasholder;

import scopes.Scope2;

public final class CanvasHolder {
    public final Scope2 platformCanvas;

    public CanvasHolder(Scope2 platformCanvas) {
        this.platformCanvas = platformCanvas;
    }
}
