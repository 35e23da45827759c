package com.elririx.view.databinding;

/** widget_ad_info_group: the ad's brand (beside the fixed ad label). */
public class WidgetAdInfoGroupBindingImpl extends DopamItemBinding {
  public WidgetAdInfoGroupBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 1);
  }
}
