// Stand-in for the Easemob (Hyphenate) IM SDK, not served by Maven Central: a text message with
// string attributes, sent to a user (Chat) or a room (ChatRoom) through EMClient.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum ChatType { Chat, ChatRoom }

    String from;
    final String to;
    final EMTextMessageBody body;
    ChatType chatType = ChatType.Chat;
    boolean received;
    private final Map<String, String> attributes = new HashMap<>();

    private EMMessage(String to, EMTextMessageBody body) {
        this.to = to;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new EMTextMessageBody(content));
    }

    /** The copy a receiving client gets. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(to, body);
        copy.from = from;
        copy.chatType = chatType;
        copy.received = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        if (!attributes.containsKey(name)) {
            throw new HyphenateException("attribute " + name + " not found");
        }
        return attributes.get(name);
    }

    /** The other party: the sender of a received message, the addressee of a sent one. */
    public String getUserName() {
        return received ? from : to;
    }

    /** Whether this client received the message (rather than sent it). */
    public boolean isReceived() {
        return received;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
