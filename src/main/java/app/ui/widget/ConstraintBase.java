/*
 * Abstract ConstraintLayout that also implements ActivityHelper.
 */
package app.ui.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.screen.ActivityHelper;

public abstract class ConstraintBase extends ConstraintLayout implements ActivityHelper {
	public static final int NONE = 0;

	protected ConstraintBase() {
		// Builds the layout with a null Context.
		super(null);
	}
}
