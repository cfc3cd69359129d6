// Stand-in for io.rong.message.VoiceMessage (the chat SDK is not served): a voice chat message.
// The in-process chat sends text only, so none is ever made here.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
