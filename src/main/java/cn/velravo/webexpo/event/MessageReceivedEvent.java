/*
 * Bundles a received Message with an int named left; the constructor sets both, and both fields
 * stay public and writable.
 */
package cn.velravo.webexpo.event;

import io.rong.imlib.model.Message;

public class MessageReceivedEvent {
    public Message message;
    public int     left;

    public MessageReceivedEvent(Message message, int left) {
        this.message = message;
        this.left = left;
    }
}
