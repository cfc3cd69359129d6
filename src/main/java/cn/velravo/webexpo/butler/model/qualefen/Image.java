/*
 * Holds the file_id that uploadFace returns inside the Qualefen data field.
 */
package cn.velravo.webexpo.butler.model.qualefen;

public class Image {
    public String file_id;
}
