package zaltenex.com.mobileclass;

public final class BuildConfig {
  public static final Boolean DEBUG = Boolean.parseBoolean("false");
}
