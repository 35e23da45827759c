/*
 * Fills the web widget's views from a NormalWebWidgetUtil. setNormalWebWidgetUtil registers the
 * util as observed field 0, stores it and marks variable 8 changed. bind then copies the util's
 * background colour, source text, colour and visibility, and its progress onto the views.
 * setVariable sends id 8 to the same setter.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elririx.view.R;
import com.elririx.view.component.web.NormalWebWidgetUtil;

/** Root background, source line (slot 1) and progress bar (2) from normalWebWidgetUtil (observed, field 0). */
public class WidgetNormalWebBindingImpl extends WidgetNormalWebBinding {
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final ProgressBar mboundView2;

  public WidgetNormalWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // In the mapped array, index 3 is the web container, and indices 1 and 2 are the source
    // TextView and the progress bar, as the private constructor's casts require.
    this(bindingComponent, root, map(bindingComponent, root, 2, R.id.web_container));
  }

  private WidgetNormalWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[3]);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView2 = (ProgressBar) bindings[2];
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (8 != variableId) return false;
    setNormalWebWidgetUtil((NormalWebWidgetUtil) variable);
    return true;
  }

  @Override
  public void setNormalWebWidgetUtil(@Nullable NormalWebWidgetUtil NormalWebWidgetUtil) {
    updateRegistration(0, NormalWebWidgetUtil);
    this.mNormalWebWidgetUtil = NormalWebWidgetUtil;
    changed(8);
  }

  @Override
  protected void bind() {
    NormalWebWidgetUtil util = mNormalWebWidgetUtil;
    // With no util set, bind returns early and the views keep whatever they last showed.
    if (util == null) return;
    ViewBindingAdapter.setBackground(getRoot(), Converters.convertColorToDrawable(util.getBgColor()));
    TextViewBindingAdapter.setText(mboundView1, util.getSource());
    mboundView1.setTextColor(util.getSourceColor());
    mboundView1.setVisibility(util.isSourceShown() ? View.VISIBLE : View.GONE);
    mboundView2.setProgress(util.getProgress());
    // The bar hides once loading completes, even when the flag says to show it. Progress 40 with
    // the flag set gives VISIBLE, and progress 100 gives GONE. A cleared flag gives GONE at any
    // progress.
    mboundView2.setVisibility(util.isProgressShown() && util.getProgress() < 100 ? View.VISIBLE : View.GONE);
  }
}
