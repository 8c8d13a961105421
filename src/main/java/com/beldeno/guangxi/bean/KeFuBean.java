package com.beldeno.guangxi.bean;

/**
 * Chat client data; every field is serialized into the clientData JSON.
 */
public class KeFuBean {
    private String uid;
    private String nickName;
    private String peerSource;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeerSource(String peerSource) {
        this.peerSource = peerSource;
    }
}
