package com.google.android.material.datepicker;

import android.view.View;

import branch.config.ConfigWrapper;

/**
 * The search screen binding's click listener (app.databinding.MainActivityBindingImpl): the
 * create-pager icon hands its click on to the bound view model.
 */
public final class k implements View.OnClickListener {
  public ConfigWrapper d;

  @Override
  public void onClick(View view) {
    d.onCreatePagerClick(view);
  }
}
