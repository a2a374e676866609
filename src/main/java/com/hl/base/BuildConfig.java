package com.hl.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hl.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String BASE_URL_BILL = "https://driver.freight.example/bill/";
  public static final String BASE_URL_CARGO = "https://driver.freight.example/cargo/";
  public static final String BASE_URL_COORDINATE = "https://www.freight.example/";
  public static final String BASE_URL_FINANCE = "https://driver.freight.example/finance/";
  public static final String BASE_URL_USER_WEB = "https://h5.freight.example/resource/user/";
  public static final String OSS_BUCKET_NAME = "example-bucket";
  public static final String OSS_END_POINT = "https://oss-cn-beijing.aliyuncs.com/";
  public static final String OSS_HOST = "http://example-bucket.oss-cn-beijing.aliyuncs.com/";
  public static final String URL_LHB_MANAGEMENT = "https://manager.freight.example/";
}
