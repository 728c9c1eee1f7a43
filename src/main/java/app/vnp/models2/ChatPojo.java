/*
 * Takes a snapshot of one stored chat message: the constructor copies sender id, sender name, text
 * and time once. The class has no setters, so later changes to the MessagesRealm object do not
 * reach this copy.
 */
package app.vnp.models2;

import app.vnp.realmModels.MessagesRealm;

/**
 * One chat message, read back from MessagesRealm.
 */
public class ChatPojo {
    private String senderID;
    private String senderName;
    private String text;
    private String time;

    public ChatPojo(MessagesRealm messagesRealm) {
        senderID = messagesRealm.getSenderID();
        senderName = messagesRealm.getSenderName();
        text = messagesRealm.getText();
        time = messagesRealm.getTime();
    }

    public String getSenderID() {
        return senderID;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }
}
