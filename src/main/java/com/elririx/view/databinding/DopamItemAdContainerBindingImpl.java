package com.elririx.view.databinding;

/** dopam_item_ad_container: no variables; the adapter puts the ad's own view in its root. */
public class DopamItemAdContainerBindingImpl extends SimpleBinding {
  public DopamItemAdContainerBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 0);
    root.setTag(null);
  }
}
