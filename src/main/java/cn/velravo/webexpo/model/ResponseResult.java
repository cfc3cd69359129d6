/*
 * Bare response with only a result code and a message.
 */
package cn.velravo.webexpo.model;

public class ResponseResult {
    public int code;
    public String msg;
}
