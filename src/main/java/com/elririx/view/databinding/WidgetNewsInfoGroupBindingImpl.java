package com.elririx.view.databinding;

/** widget_news_info_group: source, read count and publish time of the row's model. */
public class WidgetNewsInfoGroupBindingImpl extends DopamItemBinding {
  public WidgetNewsInfoGroupBindingImpl(androidx.databinding.DataBindingComponent c, android.view.View root) {
    super(c, root, 3);
  }
}
