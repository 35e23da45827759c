package com.elririx.feedvideo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elririx.feedvideo.mrrb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "commonBaixingvideoNohaotu";
  public static final int VERSION_CODE = 3363;
  public static final String VERSION_NAME = "1.41";
  public static final String APP_ID = "baixingvideo";
  public static final String BAIDU_LOCATION_IP_AK = "YOUR_BAIDU_LOCATION_IP_AK";
  public static final String BAIDU_LOCATION_IP_SK = "YOUR_BAIDU_LOCATION_IP_SK";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
  public static final String UMENG_PUSH_SECRET = "";
  public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
  public static final String YILAN_ACCESSKEY = "YOUR_YILAN_ACCESSKEY";
  public static final String YILAN_ACCESSTOKEN = "YOUR_YILAN_ACCESSTOKEN";
  public static final Boolean OUTPUT_LOG = true;
  public static final String FLAVOR_appname = "baixingvideo";
  public static final String FLAVOR_haotu = "nohaotu";
  public static final String FLAVOR_device = "common";
}
