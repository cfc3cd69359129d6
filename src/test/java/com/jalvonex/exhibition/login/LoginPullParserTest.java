package com.jalvonex.exhibition.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.velravo.webexpo.butler.model.LoginModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding the legacy expo account keeps what the server's Login reply names: the account, its
 * token and its expo.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPullParserTest {

    @Test
    public void loginReplyGivesTheAccountAndItsExpo() throws Exception {
        LoginModule login = (LoginModule) new LoginPullParser().getParseData("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<Result><Login userId=\"12\" token=\"t-34\" expoId=\"5\" ExpoNameCn=\"国际博览会\" ExpoNameEn=\"Expo\"/></Result>");

        assertEquals("12", login.userId);
        assertEquals("t-34", login.token);
        assertEquals("5", login.expoId);
        assertEquals("国际博览会", login.ExpoNameCn);
        assertNull(new LoginPullParser().getParseData("<Result><Item Name=\"x\"/></Result>"));
    }
}
