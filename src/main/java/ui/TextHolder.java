package ui;

import android.widget.TextView;

import app.dispatch9.PagerStateHolder;

import recycler.ViewHolder;

/** {@link ViewHolder} whose item view is a {@link TextView}. */
public final class TextHolder extends ViewHolder {

  public final ViewUtils adapter;
  public final PagerStateHolder binding;

  public TextHolder(ViewUtils adapter, PagerStateHolder binding) {
    // The item view is binding.first, which must be a TextView or this cast throws.
    super((TextView) binding.first);
    this.adapter = adapter;
    this.binding = binding;
  }
}
