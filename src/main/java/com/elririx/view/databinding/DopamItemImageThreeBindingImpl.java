package com.elririx.view.databinding;

/** dopam_item_image_three: a news title, three rounded images and its info group. */
public class DopamItemImageThreeBindingImpl extends DopamItemBinding {
  public DopamItemImageThreeBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 3, com.elririx.view.R.layout.widget_news_info_group, true);
  }
}
