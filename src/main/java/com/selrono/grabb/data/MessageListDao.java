// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.selrono.grabb.data;

/**
 * One row of MESSAGE_LIST_DAO. Every field is a boxed or reference type, so null maps to SQL NULL
 * in both directions. Id stays null until MessageListDaoDao writes back the row id after an
 * insert.
 */
public class MessageListDao {

    private Long id;
    private Long toUserId;
    private String toUserFace;
    private String toUserName;
    private String lastMessage;
    /**
     * Kept as a Long in an INTEGER column; a null time is stored as NULL, not 0.
     */
    private Long time;

    /**
     * MessageListDaoDao.readEntity calls this with the columns in this exact order, so reordering
     * the parameters here would put values into the wrong fields.
     */
    public MessageListDao(Long id, Long toUserId, String toUserFace, String toUserName, String lastMessage, Long time) {
        this.id = id;
        this.toUserId = toUserId;
        this.toUserFace = toUserFace;
        this.toUserName = toUserName;
        this.lastMessage = lastMessage;
        this.time = time;
    }

    /**
     * All fields start null; the in-place readEntity fills them through the setters.
     */
    public MessageListDao() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getToUserId() {
        return this.toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserFace() {
        return this.toUserFace;
    }

    public void setToUserFace(String toUserFace) {
        this.toUserFace = toUserFace;
    }

    public String getToUserName() {
        return this.toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getLastMessage() {
        return this.lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
