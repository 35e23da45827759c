/*
 * Turns an Android layout resource id plus the root view inflated from it into the binding object
 * for that layout, for fifteen layouts in this package. getDataBinder first converts the resource
 * id to a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then checks that the root view's
 * tag equals the expected "layout/<name>_0" string before constructing the matching binding class.
 * getLayoutId runs the other way, from a tag string to a resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns a numeric binding property id into its name through InnerBrLookup.
 * collectDependencies returns three other mappers, from this app's own modules and libraries,
 * alongside this one.
 */
package com.elririx.feedvideo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.feedvideo.databinding.ActivityAboutUsBindingImpl;
import com.elririx.feedvideo.databinding.ActivityDebugBindingImpl;
import com.elririx.feedvideo.databinding.ActivityMainBindingImpl;
import com.elririx.feedvideo.databinding.ActivityRatingDialogBindingImpl;
import com.elririx.feedvideo.databinding.ActivityUpgradeBindingImpl;
import com.elririx.feedvideo.databinding.CustomizedDopamItemVideoBindingImpl;
import com.elririx.feedvideo.databinding.DialogSplashBindingImpl;
import com.elririx.feedvideo.databinding.DialogSplashPolicyReminderBindingImpl;
import com.elririx.feedvideo.databinding.DialogX5WebviewBindingImpl;
import com.elririx.feedvideo.databinding.LayoutTopbarImgBindingImpl;
import com.elririx.feedvideo.databinding.LoadEmptyViewBindingImpl;
import com.elririx.feedvideo.databinding.PopOperateBindingImpl;
import com.elririx.feedvideo.databinding.PopShareBindingImpl;
import com.elririx.feedvideo.databinding.WidgetRefreshHeaderVideoBindingImpl;
import com.elririx.feedvideo.databinding.WidgetSmartTabBarItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static lookup tables and no instance state, so separate instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers run from 1 to 15 and deliberately skip 0, because SparseIntArray.get
   * returns 0 for an absent key; getDataBinder treats 0 as "not one of these layouts" through its
   * "> 0" test.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYDEBUG = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYRATINGDIALOG = 4;

  private static final int LAYOUT_ACTIVITYUPGRADE = 5;

  private static final int LAYOUT_CUSTOMIZEDDOPAMITEMVIDEO = 6;

  private static final int LAYOUT_DIALOGSPLASH = 7;

  private static final int LAYOUT_DIALOGSPLASHPOLICYREMINDER = 8;

  private static final int LAYOUT_DIALOGX5WEBVIEW = 9;

  private static final int LAYOUT_LAYOUTTOPBARIMG = 10;

  private static final int LAYOUT_LOADEMPTYVIEW = 11;

  private static final int LAYOUT_POPOPERATE = 12;

  private static final int LAYOUT_POPSHARE = 13;

  private static final int LAYOUT_WIDGETREFRESHHEADERVIDEO = 14;

  private static final int LAYOUT_WIDGETSMARTTABBARITEM = 15;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above; the capacity of 15
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each layout needs a matching constant, an entry here, a case in the getDataBinder switch and
    // a tag entry in InnerLayoutIdLookup; missing any one makes that layout unresolvable by one of
    // the methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rating_dialog, LAYOUT_ACTIVITYRATINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customized_dopam_item_video, LAYOUT_CUSTOMIZEDDOPAMITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash, LAYOUT_DIALOGSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_policy_reminder, LAYOUT_DIALOGSPLASHPOLICYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_x5_webview, LAYOUT_DIALOGX5WEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_topbar_img, LAYOUT_LAYOUTTOPBARIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_empty_view, LAYOUT_LOADEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_operate, LAYOUT_POPOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_share, LAYOUT_POPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_refresh_header_video, LAYOUT_WIDGETREFRESHHEADERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_smart_tab_bar_item, LAYOUT_WIDGETSMARTTABBARITEM);
  }

  /**
   * Resolves a single root view, returning null for a layout id this mapper does not know and
   * throwing for a known layout whose root tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these fifteen, so views of
      // unknown layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch; every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case
      // below, so a known layout always either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the literal, so a tag that is not a String fails the comparison
          // and falls through to the IllegalArgumentException instead of throwing a
          // ClassCastException. For example, the layout activity_about_us with tag
          // "layout/activity_about_us_0" builds ActivityAboutUsBindingImpl, while the tag
          // "layout/activity_main_0" on that same layout throws.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRATINGDIALOG: {
          if ("layout/activity_rating_dialog_0".equals(tag)) {
            return new ActivityRatingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rating_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEDDOPAMITEMVIDEO: {
          if ("layout/customized_dopam_item_video_0".equals(tag)) {
            return new CustomizedDopamItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customized_dopam_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASH: {
          if ("layout/dialog_splash_0".equals(tag)) {
            return new DialogSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASHPOLICYREMINDER: {
          if ("layout/dialog_splash_policy_reminder_0".equals(tag)) {
            return new DialogSplashPolicyReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_policy_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGX5WEBVIEW: {
          if ("layout/dialog_x5_webview_0".equals(tag)) {
            return new DialogX5WebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_x5_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBARIMG: {
          if ("layout/layout_topbar_img_0".equals(tag)) {
            return new LayoutTopbarImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_topbar_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADEMPTYVIEW: {
          if ("layout/load_empty_view_0".equals(tag)) {
            return new LoadEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POPOPERATE: {
          if ("layout/pop_operate_0".equals(tag)) {
            return new PopOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_operate is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSHARE: {
          if ("layout/pop_share_0".equals(tag)) {
            return new PopShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_share is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETREFRESHHEADERVIDEO: {
          if ("layout/widget_refresh_header_video_0".equals(tag)) {
            return new WidgetRefreshHeaderVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_refresh_header_video is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETSMARTTABBARITEM: {
          if ("layout/widget_smart_tab_bar_item_0".equals(tag)) {
            return new WidgetSmartTabBarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_smart_tab_bar_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant for a layout whose inflated content is several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and the method returns null whether
    // or not that layout is known; no case here builds a binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its layout resource id, using 0 as the "not found" value.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The result stays boxed until it is null-checked, because unboxing a missing key directly
    // would throw a NullPointerException. For example, "layout/pop_share_0" gives
    // R.layout.pop_share, and "layout/pop_share_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 38, such as 39 or -1, are not in the SparseArray, and the method returns
    // null for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 equals the three mappers added, and each call creates new instances rather
    // than reusing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.elririx.view.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when sKeys is first read, through Java's
   * class-initialization rules, rather than when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds ids 0 to 38, which is 39 entries. The 39 is only an initial capacity and does not
     * limit the size.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      // Ids are dense and start at 0, so a property's position in this list is its numeric id;
      // "_all" holds id 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "msg");
      sKeys.put(2, "askOpenThirdAppViewModel");
      sKeys.put(3, "webDetailViewModel");
      sKeys.put(4, "pageTitle");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "model");
      sKeys.put(7, "state");
      sKeys.put(8, "normalWebWidgetUtil");
      sKeys.put(9, "showStars");
      sKeys.put(10, "privacyUrl");
      sKeys.put(11, "submitting");
      sKeys.put(12, "mail");
      sKeys.put(13, "negativeButtonText");
      sKeys.put(14, "shareViewModel");
      sKeys.put(15, "title");
      sKeys.put(16, "actionButtonText");
      sKeys.put(17, "content");
      sKeys.put(18, "buildConfig");
      sKeys.put(19, "positiveButtonText");
      sKeys.put(20, "userAgreementUrl");
      sKeys.put(21, "iconUrl");
      sKeys.put(22, "feedBackUrl");
      sKeys.put(23, "backgroundColor");
      sKeys.put(24, "showBottomTabBar");
      sKeys.put(25, "hasBadge");
      sKeys.put(26, "badgeValue");
      sKeys.put(27, "message");
      sKeys.put(28, "loading");
      sKeys.put(29, "version");
      sKeys.put(30, "clientParamsFetched");
      sKeys.put(31, "uiState");
      sKeys.put(32, "size");
      sKeys.put(33, "ratingState");
      sKeys.put(34, "showTopTabBar");
      sKeys.put(35, "webDetailMenuViewModel");
      sKeys.put(36, "name");
      sKeys.put(37, "time");
      sKeys.put(38, "selected");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: keys are the exact tag strings compared there and
   * values are the resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag accepted there
   * maps back to the same layout here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 15 is rounded up to 16 buckets with a default resize threshold of
     * 12, so putting the 15 entries below causes one resize during class initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_rating_dialog_0", R.layout.activity_rating_dialog);
      sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      sKeys.put("layout/customized_dopam_item_video_0", R.layout.customized_dopam_item_video);
      sKeys.put("layout/dialog_splash_0", R.layout.dialog_splash);
      sKeys.put("layout/dialog_splash_policy_reminder_0", R.layout.dialog_splash_policy_reminder);
      sKeys.put("layout/dialog_x5_webview_0", R.layout.dialog_x5_webview);
      sKeys.put("layout/layout_topbar_img_0", R.layout.layout_topbar_img);
      sKeys.put("layout/load_empty_view_0", R.layout.load_empty_view);
      sKeys.put("layout/pop_operate_0", R.layout.pop_operate);
      sKeys.put("layout/pop_share_0", R.layout.pop_share);
      sKeys.put("layout/widget_refresh_header_video_0", R.layout.widget_refresh_header_video);
      sKeys.put("layout/widget_smart_tab_bar_item_0", R.layout.widget_smart_tab_bar_item);
    }
  }
}
