package common.exhibition.data;

/**
 * Values the library works out at run time: screen size and storage folders.
 */
public class MGlobalStatic {

    /**
     * Screen size in pixels; GlobalApplication.init (WebExpoApplication for this app) sets them.
     */
    public static int sScreenWidth;
    public static int sScreenHeight;

    /**
     * Space in pixels kept around the booth map's popup.
     */
    public static int MAP_POPUP_SPACE = 200;

    /**
     * Name of the library's folder; MLibConfig.setFolderName sets it and the paths below.
     */
    public static String folderName = ".exhibition";
    public static String DATA_STORE;
    public static String TEMP_DIR;
    public static String IMG_SAVE_STORE;
}
