/*
 * Holds one received chat message for display. ChatService fills in the event nick, the optional
 * edu nick, text, uid and role, and decorateNickAndText builds the nick and text spans from them.
 */
package com.zaltenex.service.chat;

public class UserChatInfo {
    private String yyNick;
    private String eduNick;
    private String text;
    private long uid;
    /**
     * Role string from extension key 2, or empty when absent; decoration compares it with "25".
     */
    private String role;
    /**
     * Decoded from a key 1002 extension entry; null when the message carried none.
     */
    private ChatEXTUserMedalInfo medalInfo;
    /**
     * Start empty, so a message whose decoration was skipped or failed still has non-null spans.
     */
    private CharSequence nickSpan = "";
    private CharSequence textSpan = "";

    public String getYyNick() {
        return yyNick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setMedalInfo(ChatEXTUserMedalInfo medalInfo) {
        this.medalInfo = medalInfo;
    }

    public void setNickSpan(CharSequence nickSpan) {
        this.nickSpan = nickSpan;
    }

    public void setYyNick(String yyNick) {
        this.yyNick = yyNick;
    }

    public String getEduNick() {
        return eduNick;
    }

    public void setTextSpan(CharSequence textSpan) {
        this.textSpan = textSpan;
    }

    public void setEduNick(String eduNick) {
        this.eduNick = eduNick;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public long getUid() {
        return uid;
    }

    public CharSequence getNickSpan() {
        return nickSpan;
    }

    public CharSequence getTextSpan() {
        return textSpan;
    }

    @Override
    public String toString() {
        // Spans are left out; only the raw fields are shown.
        final StringBuilder sb = new StringBuilder("UserChatInfo{");
        sb.append("yyNick='").append(yyNick).append('\'');
        sb.append(", eduNick='").append(eduNick).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", uid=").append(uid);
        sb.append(", role='").append(role).append('\'');
        sb.append(", chatEXTUserMedalInfo=").append(medalInfo);
        sb.append('}');
        return sb.toString();
    }
}
