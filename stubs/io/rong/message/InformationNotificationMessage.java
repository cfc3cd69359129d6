// Stand-in for io.rong.message.InformationNotificationMessage (the chat SDK is not served): a
// notice shown in a conversation, such as the one that opens a chat between new contacts.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class InformationNotificationMessage extends MessageContent {

    private final String mMessage;

    public InformationNotificationMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
