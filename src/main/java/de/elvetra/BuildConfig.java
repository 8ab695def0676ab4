package de.elvetra;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "de.lecommsulting.aevo";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "aevo";

  public static final int VERSION_CODE = 1028007;

  public static final String VERSION_NAME = "1.2.8+7";

  public static final boolean Abi = false;

  public static final boolean Paid = true;

  public static final String Platform = "";

  public static final boolean Pro = false;

  public static final boolean Uni = false;
}
