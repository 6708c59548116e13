package cl.teldetor.taximetro;

public final class BuildConfig {
   public static final String APPLICATION_ID = "cl.teldetor.taximetro";
   public static final String BUILD_TYPE = "aeropuerto";
   public static final boolean DEBUG = false;
   public static final String destinationType = "AEROPUERTO";
   public static final int VERSION_CODE = 150;
   public static final String VERSION_NAME = "v150.05";
   public static final String currentVersion = "05";

   public BuildConfig() {
   }
}
