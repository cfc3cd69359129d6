package network.user.model;

/**
 * A tag name paired with an integer count.
 */
public class Tag {

    public int count;

    public String name;
}
