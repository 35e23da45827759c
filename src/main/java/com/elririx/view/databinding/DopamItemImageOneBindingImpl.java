package com.elririx.view.databinding;

/** dopam_item_image_one: a news title, one rounded image and its info group. */
public class DopamItemImageOneBindingImpl extends DopamItemBinding {
  public DopamItemImageOneBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 1, com.elririx.view.R.layout.widget_news_info_group, true);
  }
}
