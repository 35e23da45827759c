/*
 * Shared binding for the Dopam rows and for their info groups, told apart by what ends the view
 * array. A row's array holds the root, the title, its images, then the included info group
 * binding; an info group's array holds the root, then its text views. A row keeps the info group
 * as a contained binding, so invalidation, pending checks and execution reach both. Each row bind
 * hands the same model down to the info group.
 */
package com.elririx.view.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feedvideo.utils.NumberUtils;
import com.elririx.feedvideo.utils.TimeUtils;
import com.elririx.view.BR;
import com.elririx.view.R;
import com.elririx.view.component.dopamList.DopamItemModel;
import com.elririx.view.databindadatper.BindingAdapters;

import java.util.List;

/**
 * Base of the Dopam list bindings, whose one variable is model. A row binds its title (slot 1, grey
 * once clicked) and images (slots 2 on) and hands the model to its info group (last slot); an info
 * group binds source, read count and publish time to its slots 1 on.
 */
public abstract class DopamItemBinding extends SimpleBinding {
  @Bindable
  protected DopamItemModel mModel;
  private final Object[] views;
  private final boolean rounded;
  @Nullable
  private final DopamItemBinding info;

  /** A row: title, images image views (rounded or not), then the included infoLayout. */
  protected DopamItemBinding(DataBindingComponent c, View root, int images, int infoLayout, boolean rounded) {
    // Slots for a three-image row: 0 root, 1 title, 2 to 4 images, 5 the info group, so six
    // entries with the include at slot 5.
    this(c, root, mapBindings(c, root, images + 3, includes(root, images + 2, infoLayout), null), rounded);
  }

  /** An info group of texts text views. */
  protected DopamItemBinding(DataBindingComponent c, View root, int texts) {
    this(c, root, mapBindings(c, root, texts + 1, null, null), false);
  }

  private DopamItemBinding(DataBindingComponent c, View root, Object[] views, boolean rounded) {
    super(c, root, 1);
    this.views = views;
    this.rounded = rounded;
    Object last = views[views.length - 1];
    // Only a row ends in a binding; an info group ends in a text view, so info is null there.
    info = last instanceof DopamItemBinding ? (DopamItemBinding) last : null;
    if (info != null) setContainedBinding(info);
    // Clears the plain tags that mapBindings read from the mapped views.
    for (Object v : views) if (v instanceof View) ((View) v).setTag(null);
    invalidateAll();
  }

  private static IncludedLayouts includes(View root, int slot, int layout) {
    IncludedLayouts includes = new IncludedLayouts(slot + 1);
    // The include sits under the root (index 0), and its binding is stored at slot.
    includes.setIncludes(0, new String[] {root.getResources().getResourceEntryName(layout)}, new int[] {slot},
        new int[] {layout});
    return includes;
  }

  @Override
  public void invalidateAll() {
    super.invalidateAll();
    if (info != null) info.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    return super.hasPendingBindings() || info != null && info.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.model != variableId) return false;
    setModel((DopamItemModel) variable);
    return true;
  }

  public void setModel(@Nullable DopamItemModel model) {
    mModel = model;
    markDirty();
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    super.executeBindings();
    // Runs after the row's own bind, which has just given info the new model, so the info texts
    // update in the same pass.
    if (info != null) executeBindingsOn(info);
  }

  @Override
  protected void bind() {
    DopamItemModel m = mModel;
    if (info == null) {
      for (int i = 1; i < views.length; i++) TextViewBindingAdapter.setText((TextView) views[i], infoText(m, i));
      return;
    }
    ObservableBoolean clicked = m == null ? null : m.isClicked();
    // Observing the clicked flag turns the title grey as soon as it flips, without a new model.
    updateRegistration(0, clicked);
    TextView title = (TextView) views[1];
    TextViewBindingAdapter.setText(title, m == null ? null : m.getTitle());
    title.setTextColor(getColorFromResource(title,
        clicked != null && clicked.get() ? R.color.dopam_title_clicked : R.color.dopam_title));
    List<String> images = m == null ? null : m.getImages();
    for (int i = 2; i < views.length - 1; i++) {
      // Image slot i shows images[i - 2], and getFromList gives null for a short or null list; for
      // example, two URLs on a three-image row leave the third view with null.
      if (rounded) BindingAdapters.bindImageViewWithRadius((ImageView) views[i], getFromList(images, i - 2));
      else BindingAdapters.bindImageView((ImageView) views[i], getFromList(images, i - 2));
    }
    info.setModel(m);
  }

  /** Slot 1 the source, 2 the read count ("N阅读"), 3 the publish time ("x前"); empty when unknown. */
  @Nullable
  private CharSequence infoText(@Nullable DopamItemModel m, int slot) {
    if (m == null || slot == 1) return m == null ? null : m.getSource();
    // Slot 2 reads read_count; any other slot reads the publish time.
    Long value = slot == 2 ? m.getRead_count() : m.getTime();
    // A missing read count or time leaves the text null, as a null model does.
    if (value == null) return null;
    return slot == 2 ? getRoot().getResources().getString(R.string.dopam_read_count, NumberUtils.abbreviate(value))
        : TimeUtils.fromNow(value);
  }
}
