package com.elririx.view.databinding;

/** dopam_item_text: a news title and its info group. */
public class DopamItemTextBindingImpl extends DopamItemBinding {
  public DopamItemTextBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 0, com.elririx.view.R.layout.widget_news_info_group, false);
  }
}
