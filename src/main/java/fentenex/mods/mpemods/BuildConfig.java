package fentenex.mods.mpemods;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fentenex.mods.mpce.amongmod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "z1_amongus_new";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "2.0.2";
}
