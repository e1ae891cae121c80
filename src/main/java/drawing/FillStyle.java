/*
 * Fill drawing style, shared through the single static fill instance.
 */
package drawing;

public final class FillStyle extends DrawStyle {

    public static final FillStyle fill = new FillStyle();
}
