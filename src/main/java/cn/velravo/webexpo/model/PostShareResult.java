/*
 * Wraps a list of PosterShare records returned as one result.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

public class PostShareResult {
    public ArrayList<PosterShare> list;
}
