package network.user.model;

import java.io.Serializable;

/**
 * Serializable coordinate pair; both values start at -1 until assigned.
 */
public class Gps implements Serializable {

    public double lat = -1;
    public double lng = -1;
}
