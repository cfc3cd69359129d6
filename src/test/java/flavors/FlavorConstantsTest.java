package flavors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * MainFunctionFragment picks some home tiles by APP_FLAVOR.ordinal(); the enum's order must give
 * each case its flavour.
 */
public class FlavorConstantsTest {

    @Test
    public void ordinalCasesOfTheHomeGridMeetTheirFlavours() {
        // case 2 → products / case 4 → "攻略" news channel 10
        assertEquals(2, FlavorConstants.APP_FLAVOR.EXPOPLUS.ordinal());
        // case 4 → my tickets
        assertEquals(6, FlavorConstants.APP_FLAVOR.REFRIGERATION.ordinal());
        assertEquals(8, FlavorConstants.APP_FLAVOR.BIGDATA.ordinal());
        assertEquals(9, FlavorConstants.APP_FLAVOR.CHIC.ordinal());
        // case 4 → conferences
        assertEquals(10, FlavorConstants.APP_FLAVOR.CIBAS.ordinal());
        // case 2 → food ordering, case 4 → buying a ticket
        assertEquals(12, FlavorConstants.APP_FLAVOR.HZEXHIBITION.ordinal());
        // case 2 → attendees
        assertEquals(14, FlavorConstants.APP_FLAVOR.GMIC_SYDNEY.ordinal());
    }
}
