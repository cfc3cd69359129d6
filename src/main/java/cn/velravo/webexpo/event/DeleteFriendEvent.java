/*
 * Empty event type with no fields; only the class itself identifies the event.
 */
package cn.velravo.webexpo.event;

public class DeleteFriendEvent {
}
