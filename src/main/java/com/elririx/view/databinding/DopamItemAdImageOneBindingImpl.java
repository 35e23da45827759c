package com.elririx.view.databinding;

/** dopam_item_ad_image_one: an ad title, one rounded image and the ad info group. */
public class DopamItemAdImageOneBindingImpl extends DopamItemBinding {
  public DopamItemAdImageOneBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 1, com.elririx.view.R.layout.widget_ad_info_group, true);
  }
}
