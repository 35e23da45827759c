/*
 * Abstract binding for the debug screen. It holds a bindable BuildConfig instance whose setter a
 * subclass implements, and it exposes no view fields and no getter.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.elririx.feedvideo.BuildConfig;
import com.elririx.view.databinding.SimpleBinding;

public abstract class ActivityDebugBinding extends SimpleBinding {
  @Bindable
  protected BuildConfig mBuildConfig;

  protected ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBuildConfig(@Nullable BuildConfig buildConfig);
}
