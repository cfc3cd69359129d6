package flavor.constants;

import flavors.FlavorConstants;

/**
 * The variant of this build, filled in by Maven from the properties flavor and style
 * (-Dflavor=... -Dstyle=...). The fields are not final, so tests may set them.
 */
public class Constants {

    public static FlavorConstants.APP_FLAVOR APP_FLAVOR = FlavorConstants.APP_FLAVOR.${flavor};

    /**
     * The same flavour, read by most screens; a test that sets one of the two sets both.
     */
    public static FlavorConstants.APP_FLAVOR APP_FLAVOR_2 = APP_FLAVOR;

    public static FlavorConstants.APP_STYLE APP_STYLE = FlavorConstants.APP_STYLE.${style};

    public static FlavorConstants.APP_STYLE APP_STYLE_2 = APP_STYLE;

    /**
     * The API credentials: the app starts with R.string.app_key and R.string.app_secret, and the
     * BUTLER style switches them to the current project's.
     */
    public static String APP_KEY = "";
    public static String APP_SECRET = "";
}
