/*
 * Single-method listener that receives a margin size in pixels as a float.
 */
package cn.velravo.webexpo.callback;

public interface IDrawerCallBack {
    void setMarginPixel(float marginPixel);
}
