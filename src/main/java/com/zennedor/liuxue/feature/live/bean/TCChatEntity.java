/*
 * Holds one chat message, made of a sender name, its text and an int type, with value-based
 * equality so that two messages holding the same three values count as equal, for example in
 * collections that rely on equals and hashCode.
 */
package com.zennedor.liuxue.feature.live.bean;

public class TCChatEntity {
    private String grpSendName;
    private String content;
    private int type;

    /**
     * Returns an empty string in place of null, so callers can display the name without a null
     * check.
     */
    public String getSenderName() {
        return grpSendName == null ? "" : grpSendName;
    }

    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TCChatEntity)) return false;

        TCChatEntity that = (TCChatEntity) o;

        if (getType() != that.getType()) return false;
        // Compares the raw field rather than getSenderName, the same value hashCode reads, so
        // equal objects always share a hash.
        if (grpSendName != null ? !grpSendName.equals(that.grpSendName) : that.grpSendName != null)
            return false;
        return getContent() != null ? getContent().equals(that.getContent()) : that.getContent() == null;
    }

    @Override
    public int hashCode() {
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
