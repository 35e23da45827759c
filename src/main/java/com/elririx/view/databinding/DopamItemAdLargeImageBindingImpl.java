package com.elririx.view.databinding;

/** dopam_item_ad_large_image: an ad title, one large image and the ad info group. */
public class DopamItemAdLargeImageBindingImpl extends DopamItemBinding {
  public DopamItemAdLargeImageBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 1, com.elririx.view.R.layout.widget_ad_info_group, false);
  }
}
