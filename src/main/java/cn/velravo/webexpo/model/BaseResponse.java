package cn.velravo.webexpo.model;

/**
 * Reply of an API call that only reports its status (code 0 is success, msg tells why not).
 */
public class BaseResponse<T> extends ResponseResult {
}
