package com.elririx.view.databinding;

/** dopam_item_video: a video title, its cover and its info group. */
public class DopamItemVideoBindingImpl extends DopamItemBinding {
  public DopamItemVideoBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 1, com.elririx.view.R.layout.widget_video_info_group, false);
  }
}
