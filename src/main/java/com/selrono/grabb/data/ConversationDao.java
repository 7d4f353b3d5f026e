// Generated-shape DAO written by hand: greenDAO's generator does not run in this build
package com.selrono.grabb.data;

/**
 * One row of CONVERSATION_DAO. The fields are boxed so that null can stand for SQL NULL, and id
 * stays null until an insert sets it.
 */
public class ConversationDao {

    private Long id;
    private Long toUserId;
    private String contentStr;

    /**
     * The parameter order matches the column order that ConversationDaoDao.readEntity passes in.
     */
    public ConversationDao(Long id, Long toUserId, String contentStr) {
        this.id = id;
        this.toUserId = toUserId;
        this.contentStr = contentStr;
    }

    /**
     * Leaves every field null; the in-place readEntity then fills the fields through the setters.
     */
    public ConversationDao() {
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

    public String getContentStr() {
        return this.contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

}
