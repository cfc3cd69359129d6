// Stand-in for io.rong.imlib.model.Conversation (the chat SDK is not served): the kinds of
// conversation.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        GROUP
    }
}
