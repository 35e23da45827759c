package com.elririx.view.databinding;

/** widget_video_info_group: source and read count of the row's model. */
public class WidgetVideoInfoGroupBindingImpl extends DopamItemBinding {
  public WidgetVideoInfoGroupBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 2);
  }
}
