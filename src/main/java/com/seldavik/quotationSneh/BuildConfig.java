package com.seldavik.quotationSneh;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seldavik.quotationSneh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Safex";
  public static final int VERSION_CODE = 10009;
  public static final String VERSION_NAME = "1.0.9";
  public static final String BASE_URL = "https://quotation-api.example/api/web/v1/";
  public static final String BUILD_FOR = "safex";
}
