package common.exhibition.data;

/**
 * Settings of the library: logging, storage folder names and the app's expo.
 */
public class MGlobalConstants {

    public static class Config {
        /**
         * CXLOG prints only while this is true; MLibConfig.setLogEnable sets it.
         */
        public static boolean logEnabled = false;
    }

    public static class FileInfo {
        /**
         * Name of the root folder; MLibConfig.setFolderName sets it.
         */
        public static String ROOT_DIR = "exhibition";
        public static final String DATA = "data";
        public static final String TEMP = "temp";
        public static final String IMAGE = "image";
    }

    public static class MAppInfo {
        /**
         * The expo this build serves; it names the storage folder (".exhibition" + EXPOID).
         */
        public static String EXPOID = "";
    }
}
