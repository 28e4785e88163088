/*
 * Holds one dynamics row as DbUtils.getDyList reads it, plus two fields that getDyList leaves
 * unset: the like state and the author's user record.
 */
package com.brabevia.a.library.bean;

/**
 * A post of the feed, with its author and this user's like state.
 */
public class Y_Dybean {
    /**
     * The author's users.s_user_id as text, the form DbUtils.userInfo takes.
     */
    private String user_id;
    private int s_dynamic_item_id;
    /**
     * Seconds since the epoch, as text. A seeded post 20 minutes old is stored as now minus 1200.
     */
    private String s_create_time;
    private String content;
    /**
     * Photo uris joined by commas, with no comma at the end.
     */
    private String images;
    private int likeState;
    private UserInfoBean userInfoBean;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getS_dynamic_item_id() {
        return s_dynamic_item_id;
    }

    public void setS_dynamic_item_id(int s_dynamic_item_id) {
        this.s_dynamic_item_id = s_dynamic_item_id;
    }

    public String getS_create_time() {
        return s_create_time;
    }

    public void setS_create_time(String s_create_time) {
        this.s_create_time = s_create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
