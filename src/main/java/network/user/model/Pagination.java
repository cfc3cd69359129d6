package network.user.model;

/**
 * Holds prev, next and total; next starts at -1, while prev and total start at 0.
 */
public class Pagination {
    public int prev;

    public int next = -1;

    public int total;
}
