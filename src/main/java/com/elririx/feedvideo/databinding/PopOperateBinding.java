package com.elririx.feedvideo.databinding;

import android.view.View;

public abstract class PopOperateBinding extends SimpleBinding {
  protected PopOperateBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
