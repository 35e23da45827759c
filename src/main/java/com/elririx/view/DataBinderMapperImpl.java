/*
 * Turns an inflated layout's root view into the matching typed binding object for the 23 layouts
 * of this package. A layout resource id is first narrowed to a local number from 1 to 23 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the expected
 * "layout/<name>_0" string before the binding class is built. Ids this mapper does not know yield
 * null, and collectDependencies supplies two further mappers. Two tables, loaded on first use,
 * serve the reverse direction: tag string to layout id, and binding variable id to its name.
 */
package com.elririx.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elririx.view.databinding.ActivityVideoWebDetailContainerBindingImpl;
import com.elririx.view.databinding.ActivityWebDetailContainerBindingImpl;
import com.elririx.view.databinding.DialogAskOpenThirdAppBindingImpl;
import com.elririx.view.databinding.DopamItemAdContainerBindingImpl;
import com.elririx.view.databinding.DopamItemAdImageOneBindingImpl;
import com.elririx.view.databinding.DopamItemAdImageThreeBindingImpl;
import com.elririx.view.databinding.DopamItemAdLargeImageBindingImpl;
import com.elririx.view.databinding.DopamItemImageOneBindingImpl;
import com.elririx.view.databinding.DopamItemImageThreeBindingImpl;
import com.elririx.view.databinding.DopamItemTextBindingImpl;
import com.elririx.view.databinding.DopamItemVideoBindingImpl;
import com.elririx.view.databinding.DopamRecycleViewBindingImpl;
import com.elririx.view.databinding.FragmentAppbarContainerBindingImpl;
import com.elririx.view.databinding.FragmentContainerBindingImpl;
import com.elririx.view.databinding.FragmentDopamListBindingImpl;
import com.elririx.view.databinding.WidgetAdInfoGroupBindingImpl;
import com.elririx.view.databinding.WidgetNewsInfoGroupBindingImpl;
import com.elririx.view.databinding.WidgetNormalWebBindingImpl;
import com.elririx.view.databinding.WidgetRefreshHeaderBindingImpl;
import com.elririx.view.databinding.WidgetToastBindingImpl;
import com.elririx.view.databinding.WidgetVideoFullScreenBindingImpl;
import com.elririx.view.databinding.WidgetVideoInfoGroupBindingImpl;
import com.elririx.view.databinding.WidgetWebToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 can mean
   * "not a layout of this module". The switch in getDataBinder uses these values as its case
   * labels.
   */
  private static final int LAYOUT_ACTIVITYVIDEOWEBDETAILCONTAINER = 1;

  private static final int LAYOUT_ACTIVITYWEBDETAILCONTAINER = 2;

  private static final int LAYOUT_DIALOGASKOPENTHIRDAPP = 3;

  private static final int LAYOUT_DOPAMITEMADCONTAINER = 4;

  private static final int LAYOUT_DOPAMITEMADIMAGEONE = 5;

  private static final int LAYOUT_DOPAMITEMADIMAGETHREE = 6;

  private static final int LAYOUT_DOPAMITEMADLARGEIMAGE = 7;

  private static final int LAYOUT_DOPAMITEMIMAGEONE = 8;

  private static final int LAYOUT_DOPAMITEMIMAGETHREE = 9;

  private static final int LAYOUT_DOPAMITEMTEXT = 10;

  private static final int LAYOUT_DOPAMITEMVIDEO = 11;

  private static final int LAYOUT_DOPAMRECYCLEVIEW = 12;

  private static final int LAYOUT_FRAGMENTAPPBARCONTAINER = 13;

  private static final int LAYOUT_FRAGMENTCONTAINER = 14;

  private static final int LAYOUT_FRAGMENTDOPAMLIST = 15;

  private static final int LAYOUT_WIDGETADINFOGROUP = 16;

  private static final int LAYOUT_WIDGETNEWSINFOGROUP = 17;

  private static final int LAYOUT_WIDGETNORMALWEB = 18;

  private static final int LAYOUT_WIDGETREFRESHHEADER = 19;

  private static final int LAYOUT_WIDGETTOAST = 20;

  private static final int LAYOUT_WIDGETVIDEOFULLSCREEN = 21;

  private static final int LAYOUT_WIDGETVIDEOINFOGROUP = 22;

  private static final int LAYOUT_WIDGETWEBTOOLBAR = 23;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the initial capacity of
   * 23 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each layout needs both an entry here and a case in getDataBinder. An entry without a case
    // makes getDataBinder fall through to null, and a case without an entry is never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_web_detail_container, LAYOUT_ACTIVITYVIDEOWEBDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_detail_container, LAYOUT_ACTIVITYWEBDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ask_open_third_app, LAYOUT_DIALOGASKOPENTHIRDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_container, LAYOUT_DOPAMITEMADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_image_one, LAYOUT_DOPAMITEMADIMAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_image_three, LAYOUT_DOPAMITEMADIMAGETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_ad_large_image, LAYOUT_DOPAMITEMADLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_image_one, LAYOUT_DOPAMITEMIMAGEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_image_three, LAYOUT_DOPAMITEMIMAGETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_text, LAYOUT_DOPAMITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_item_video, LAYOUT_DOPAMITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dopam_recycle_view, LAYOUT_DOPAMRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_appbar_container, LAYOUT_FRAGMENTAPPBARCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container, LAYOUT_FRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dopam_list, LAYOUT_FRAGMENTDOPAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_ad_info_group, LAYOUT_WIDGETADINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_news_info_group, LAYOUT_WIDGETNEWSINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_normal_web, LAYOUT_WIDGETNORMALWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_refresh_header, LAYOUT_WIDGETREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_toast, LAYOUT_WIDGETTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_video_full_screen, LAYOUT_WIDGETVIDEOFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_video_info_group, LAYOUT_WIDGETVIDEOINFOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_web_toolbar, LAYOUT_WIDGETWEBTOOLBAR);
  }

  /**
   * Builds the binding for a single root view. For example, with layoutId R.layout.widget_toast
   * the lookup gives 20. A tag of "layout/widget_toast_0" then returns a new
   * WidgetToastBindingImpl, while any other tag string throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or any id that is not a layout, is absent from the table, so get
    // returns 0 and the method skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a known layout whose root has no tag fails
      // with RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 23 local numbers has a case, and every case returns or throws. Once a known
      // layout reaches the switch, the method never returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOWEBDETAILCONTAINER: {
          // The tag must match exactly, including the "_0" suffix. Because equals is called on the
          // literal, a tag that is not a String simply fails the comparison and reaches the throw.
          if ("layout/activity_video_web_detail_container_0".equals(tag)) {
            return new ActivityVideoWebDetailContainerBindingImpl(component, view);
          }
          // The message names the layout and appends the received tag through string
          // concatenation, which uses the tag's toString.
          throw new IllegalArgumentException("The tag for activity_video_web_detail_container is invalid. Received: " + tag);
        }
        // Cases follow the order of the local numbers from 1 to 23. That order has no effect on
        // the switch, but it keeps the cases easy to compare with the constants.
        case  LAYOUT_ACTIVITYWEBDETAILCONTAINER: {
          if ("layout/activity_web_detail_container_0".equals(tag)) {
            return new ActivityWebDetailContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_detail_container is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGASKOPENTHIRDAPP: {
          if ("layout/dialog_ask_open_third_app_0".equals(tag)) {
            return new DialogAskOpenThirdAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ask_open_third_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMADCONTAINER: {
          if ("layout/dopam_item_ad_container_0".equals(tag)) {
            return new DopamItemAdContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_container is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMADIMAGEONE: {
          if ("layout/dopam_item_ad_image_one_0".equals(tag)) {
            return new DopamItemAdImageOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_image_one is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMADIMAGETHREE: {
          if ("layout/dopam_item_ad_image_three_0".equals(tag)) {
            return new DopamItemAdImageThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_image_three is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMADLARGEIMAGE: {
          if ("layout/dopam_item_ad_large_image_0".equals(tag)) {
            return new DopamItemAdLargeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_ad_large_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMIMAGEONE: {
          if ("layout/dopam_item_image_one_0".equals(tag)) {
            return new DopamItemImageOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_image_one is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMIMAGETHREE: {
          if ("layout/dopam_item_image_three_0".equals(tag)) {
            return new DopamItemImageThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_image_three is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMTEXT: {
          if ("layout/dopam_item_text_0".equals(tag)) {
            return new DopamItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMITEMVIDEO: {
          if ("layout/dopam_item_video_0".equals(tag)) {
            return new DopamItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_DOPAMRECYCLEVIEW: {
          if ("layout/dopam_recycle_view_0".equals(tag)) {
            return new DopamRecycleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dopam_recycle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPBARCONTAINER: {
          if ("layout/fragment_appbar_container_0".equals(tag)) {
            return new FragmentAppbarContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_appbar_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINER: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new FragmentContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOPAMLIST: {
          if ("layout/fragment_dopam_list_0".equals(tag)) {
            return new FragmentDopamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dopam_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETADINFOGROUP: {
          if ("layout/widget_ad_info_group_0".equals(tag)) {
            return new WidgetAdInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_ad_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETNEWSINFOGROUP: {
          if ("layout/widget_news_info_group_0".equals(tag)) {
            return new WidgetNewsInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_news_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETNORMALWEB: {
          if ("layout/widget_normal_web_0".equals(tag)) {
            return new WidgetNormalWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_normal_web is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETREFRESHHEADER: {
          if ("layout/widget_refresh_header_0".equals(tag)) {
            return new WidgetRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_refresh_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETTOAST: {
          if ("layout/widget_toast_0".equals(tag)) {
            return new WidgetToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIDEOFULLSCREEN: {
          if ("layout/widget_video_full_screen_0".equals(tag)) {
            return new WidgetVideoFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_video_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETVIDEOINFOGROUP: {
          if ("layout/widget_video_info_group_0".equals(tag)) {
            return new WidgetVideoInfoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_video_info_group is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETWEBTOOLBAR: {
          if ("layout/widget_web_toolbar_0".equals(tag)) {
            return new WidgetWebToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_web_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper does not handle layoutId, because the id was not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Handles layouts inflated with several root views. It returns null for every input, so its only
   * effect beyond null is the RuntimeException thrown when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null check comes before views.length, so a null array and an empty array both return
    // null without touching the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is inspected; the remaining views are never read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws here before the method's unconditional null return, so a known layout
      // whose root has no tag raises an error instead of returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this module binds to multiple root views.
    return null;
  }

  /**
   * Maps a root-view tag such as "layout/widget_toast_0" back to R.layout.widget_toast. It returns
   * 0 for a null tag or for any string not in the table, so "layout/widget_toast_1" also gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that null would throw
    // NullPointerException. The conditional below avoids this by mapping null to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id; for example, 5 gives "viewModel". Ids outside 0 to
   * 8 are absent, so SparseArray.get yields null for them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding two other mappers: the base-adapters mapper from
   * androidx.databinding.library and one from the com.chad.library package. The capacity of 2
   * matches these two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is filled only when the class is initialized. Java delays
   * that until sKeys is first used, so the cost falls on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Holds only ids 0 to 8, each paired with the same name the BR class gives that value.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "msg");
      sKeys.put(2, "askOpenThirdAppViewModel");
      sKeys.put(3, "webDetailViewModel");
      sKeys.put(4, "pageTitle");
      sKeys.put(5, "viewModel");
      sKeys.put(6, "model");
      sKeys.put(7, "state");
      sKeys.put(8, "normalWebWidgetUtil");
    }
  }

  /**
   * Reverses the tag check in getDataBinder. It holds the same 23 tag strings, each keyed to its
   * R.layout id, and is loaded on the first use of sKeys from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // A layout added to this module needs its tag here too, spelled exactly like the string
      // getDataBinder compares; otherwise getLayoutId returns 0 for it.
      sKeys.put("layout/activity_video_web_detail_container_0", R.layout.activity_video_web_detail_container);
      sKeys.put("layout/activity_web_detail_container_0", R.layout.activity_web_detail_container);
      sKeys.put("layout/dialog_ask_open_third_app_0", R.layout.dialog_ask_open_third_app);
      sKeys.put("layout/dopam_item_ad_container_0", R.layout.dopam_item_ad_container);
      sKeys.put("layout/dopam_item_ad_image_one_0", R.layout.dopam_item_ad_image_one);
      sKeys.put("layout/dopam_item_ad_image_three_0", R.layout.dopam_item_ad_image_three);
      sKeys.put("layout/dopam_item_ad_large_image_0", R.layout.dopam_item_ad_large_image);
      sKeys.put("layout/dopam_item_image_one_0", R.layout.dopam_item_image_one);
      sKeys.put("layout/dopam_item_image_three_0", R.layout.dopam_item_image_three);
      sKeys.put("layout/dopam_item_text_0", R.layout.dopam_item_text);
      sKeys.put("layout/dopam_item_video_0", R.layout.dopam_item_video);
      sKeys.put("layout/dopam_recycle_view_0", R.layout.dopam_recycle_view);
      sKeys.put("layout/fragment_appbar_container_0", R.layout.fragment_appbar_container);
      sKeys.put("layout/fragment_container_0", R.layout.fragment_container);
      sKeys.put("layout/fragment_dopam_list_0", R.layout.fragment_dopam_list);
      sKeys.put("layout/widget_ad_info_group_0", R.layout.widget_ad_info_group);
      sKeys.put("layout/widget_news_info_group_0", R.layout.widget_news_info_group);
      sKeys.put("layout/widget_normal_web_0", R.layout.widget_normal_web);
      sKeys.put("layout/widget_refresh_header_0", R.layout.widget_refresh_header);
      sKeys.put("layout/widget_toast_0", R.layout.widget_toast);
      sKeys.put("layout/widget_video_full_screen_0", R.layout.widget_video_full_screen);
      sKeys.put("layout/widget_video_info_group_0", R.layout.widget_video_info_group);
      // This last entry brings the count to 23, matching the capacity passed to the HashMap and
      // the size of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/widget_web_toolbar_0", R.layout.widget_web_toolbar);
    }
  }
}
