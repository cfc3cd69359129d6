package cn.velravo.webexpo.model.schedule;

/**
 * Common part of a schedule entry, sent to the server as the entry's extdata JSON.
 */
public class BaseScheduleType {

    /**
     * Ids of the assisting staff member and of the contact person; 0 when none is chosen.
     */
    public long assistuid;
    public long contactuid;
}
