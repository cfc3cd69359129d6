/*
 * Serializable uri plus string parameters; param starts as an empty HashMap.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.HashMap;

public class Command implements Serializable {
    public String uri;
    public HashMap<String, String> param = new HashMap<>();
}
