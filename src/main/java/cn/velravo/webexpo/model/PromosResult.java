/*
 * Wraps the list of Promos records in one result.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

public class PromosResult {

    public ArrayList<Promos> list;
}
