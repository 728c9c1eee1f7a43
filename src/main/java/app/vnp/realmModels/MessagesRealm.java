package app.vnp.realmModels;

import app.vnp.models2.ChatPojo;

import io.realm.RealmObject;

/**
 * A chat message with the time it was saved under. Messages have no key, so each save adds a row.
 */
public class MessagesRealm extends RealmObject {

    private String senderID;
    private String senderName;
    private String text;
    private String time;

    public MessagesRealm() {
    }

    public MessagesRealm(ChatPojo chatPojo, String time) {
        this.senderID = chatPojo.getSenderID();
        this.senderName = chatPojo.getSenderName();
        this.text = chatPojo.getText();
        this.time = time;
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
