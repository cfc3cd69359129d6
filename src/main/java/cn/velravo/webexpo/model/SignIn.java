/*
 * Sign-in response: result code, token and message.
 */
package cn.velravo.webexpo.model;

public class SignIn {
    public int code;
    public String token;
    public String msg;
}
