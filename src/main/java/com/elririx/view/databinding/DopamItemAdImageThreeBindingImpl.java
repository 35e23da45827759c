package com.elririx.view.databinding;

/** dopam_item_ad_image_three: an ad title, three rounded images and the ad info group. */
public class DopamItemAdImageThreeBindingImpl extends DopamItemBinding {
  public DopamItemAdImageThreeBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 3, com.elririx.view.R.layout.widget_ad_info_group, true);
  }
}
