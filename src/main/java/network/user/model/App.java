package network.user.model;

import java.io.Serializable;

/**
 * Serializable app record with an id, a name and an integer type.
 */
public class App implements Serializable {

    public long id;

    public String name;

    public int type;
}
