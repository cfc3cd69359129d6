package cn.velravo.webexpo.butler.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import network.user.model.Person;

/**
 * A big-shot guest who can be booked for a meeting, or one booking of such a guest. Prices are
 * in hundredths of the currency unit; ctime is in seconds.
 */
public class BigShot implements Serializable {
    public long id;
    /**
     * The guest's user id.
     */
    public long uid;
    public Person guest;
    public ArrayList<String> topics;
    public String memo;
    public String avltime;
    public String avladdr;
    public long price;
    public long ctime;

    /**
     * Records are equal by id, so a reloaded page does not list a record twice.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return id == ((BigShot) o).id;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
