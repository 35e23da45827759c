package com.elririx.view;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.elririx.view";
  public static final String LIBRARY_PACKAGE_NAME = "com.elririx.view";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "commonNohaotu";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from product flavor: common
  public static final String FLAVOR_device = "common";
  // Field from product flavor: nohaotu
  public static final String FLAVOR_haotu = "nohaotu";
}
