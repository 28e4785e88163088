/*
 * Holds one floor's id as DbUtils.getFloors reads it; the name column stays unread.
 */
package com.brabevia.a.library.bean;

/**
 * A floor of the feed.
 */
public class Y_Topic_Bean {
    private int topic_cate_id;

    public int getTopic_cate_id() {
        return topic_cate_id;
    }

    public void setTopic_cate_id(int topic_cate_id) {
        this.topic_cate_id = topic_cate_id;
    }
}
