package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

/**
 * An exhibition area of the event. id is null until the area is created on the server.
 */
public class BoothArea implements Serializable {
    public Long id;
    public String name;
    public String summary;
}
