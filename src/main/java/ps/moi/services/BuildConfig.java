package ps.moi.services;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ps.moi.services";
  public static final String BUILD_TYPE = "release";
  public static final String MAPS_API_KEY = "YOUR_MAPS_API_KEY";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "4.0";
}
