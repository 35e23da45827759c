/*
 * Fills the single debug text view with build details once a BuildConfig object is set. The object
 * only switches the text on, because every value is read from BuildConfig's static fields and from
 * Channel.
 */
package com.elririx.feedvideo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elririx.feedvideo.BuildConfig;
import com.elririx.lib.foundation.Channel;

/**
 * Slot 1 shows the build's BuildConfig values and the channel.
 */
public class ActivityDebugBindingImpl extends ActivityDebugBinding {
  @NonNull
  private final TextView mboundView1;

  public ActivityDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, map(bindingComponent, root, 1));
  }

  private ActivityDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, so the text changes only when
    // setBuildConfig is called again.
    super(bindingComponent, root, 0);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (18 != variableId) return false;
    setBuildConfig((BuildConfig) variable);
    return true;
  }

  @Override
  public void setBuildConfig(@Nullable BuildConfig buildConfig) {
    this.mBuildConfig = buildConfig;
    changed(18);
  }

  @Override
  protected void bind() {
    // A null BuildConfig clears the text. Otherwise the text has one line per value, and the
    // version name is followed by the code in parentheses: name n with code c gives "VERSION_NAME:
    // n (c)".
    TextViewBindingAdapter.setText(mboundView1, mBuildConfig == null ? null
        : "APPLICATION_ID: " + BuildConfig.APPLICATION_ID
        + "\nVERSION_NAME: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
        + "\nBUILD_TYPE: " + BuildConfig.BUILD_TYPE
        + "\nFLAVOR: " + BuildConfig.FLAVOR
        + "\nAPP_ID: " + BuildConfig.APP_ID
        + "\nDEBUG: " + BuildConfig.DEBUG
        + "\nChannel: " + Channel.INSTANCE.getValue());
  }
}
