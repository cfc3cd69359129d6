/*
 * Gson fills these public fields by name from each FaceService JSON response, with T chosen by the
 * declared return type of each call.
 */
package cn.velravo.webexpo.butler.model.qualefen;

/**
 * 通用返回结构
 */
public class Qualefen<T> {

    //返回码：0表示接口请求成功，其他标识不成功
    public int ret;

    //返回消息，仅用于辅助提示信息展示，供程序员调试使用
    public String msg;

    public int stime;

    //业务返回数据对象
    public T data;
}
