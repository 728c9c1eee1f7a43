package app.vnp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.vnp.tracking";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 810;
  public static final String VERSION_NAME = "8.10";
}
