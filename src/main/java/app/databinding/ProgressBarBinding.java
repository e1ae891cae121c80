/*
 * Abstract binding that keeps the single progress bar passed to its constructor, after handing
 * version 0, the root and the component to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

public abstract class ProgressBarBinding extends l5.g_2 {
  public final ProgressBar progressBar;

  public ProgressBarBinding(l5.b_2 _bindingComponent, View _root,
      ProgressBar progressBar) {
    super(0, _root, _bindingComponent);
    this.progressBar = progressBar;
  }


  public static final int DEFAULT_INT = 0;
}
