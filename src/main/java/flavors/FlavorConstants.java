package flavors;

/**
 * The build variants. flavor.constants.Constants holds the values of the current build.
 */
public class FlavorConstants {

    /**
     * One value per event (or per organiser / assistant product). MainFunctionFragment switches
     * on ordinal(): EXPOPLUS must stay 2, REFRIGERATION 6, BIGDATA 8, CHIC 9, CIBAS 10,
     * HZEXHIBITION 12 and GMIC_SYDNEY 14. Add new values at the end only.
     */
    public enum APP_FLAVOR {
        IIEE,
        CHINAMED,
        EXPOPLUS,
        SILK,
        CIEA,
        NUANTONG,
        REFRIGERATION,
        CHILDWOMEN,
        BIGDATA,
        CHIC,
        CIBAS,
        JIZHIJIE,
        HZEXHIBITION,
        EXHIBITION_COMMUNITY,
        GMIC_SYDNEY,
        EXHIBITION_BUTLER,
        EXHIBITION_BUTLER_BASIC,
        EXHIBITION_BUTLER_LITE,
        EXHIBITION_BUTLER_PRO,
        EXHIBITION_BUTLER_PDA,
        EXHIBITION_BUTLER_SDWX,
        EXHIBITION_BUTLER_REFRIGERATION,
        REFRIGERATION_ASSISTANT_PDA,
        WATCH_DOG,
        TAKE_TICKET
    }

    /**
     * The kind of app: visitor (EXHIBITION, COMMUNITY), organiser (BUTLER) or booth assistant
     * (ASSISTANT).
     */
    public enum APP_STYLE {
        EXHIBITION,
        COMMUNITY,
        BUTLER,
        ASSISTANT
    }
}
