package cn.velravo.webexpo.butler.model;

/**
 * A project (community) the app is set up for: its organisation id (social_id), its name
 * (social) and the API credentials used while it is the current one.
 */
public class ProjectLocal {
    public String social_id;
    public String social;
    public String key;
    public String secret;
}
