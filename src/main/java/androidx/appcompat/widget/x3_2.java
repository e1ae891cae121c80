package androidx.appcompat.widget;

/**
 * Renamed name of appcompat's Toolbar.OnMenuItemClickListener.
 */
public interface x3_2 extends Toolbar.OnMenuItemClickListener {
}
