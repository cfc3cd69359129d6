/*
 * Gson target for the getToken payload: the access token and its expires_in value.
 */
package cn.velravo.webexpo.butler.model.qualefen;

public class Token {

    public String access_token;
    public int expires_in;
}
