package com.selrono.grabb.http.entity;

import java.io.Serializable;

/**
 * A user of the server's user list, e.g. {"userId":1,"nick":"..","face":"http://.."}. Serializable,
 * since it travels as an intent extra and inside RewardEntity.
 */
public class UserResultEntity implements Serializable {

    private Long userId;
    private String face;
    private String nick;

    public UserResultEntity() {
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
