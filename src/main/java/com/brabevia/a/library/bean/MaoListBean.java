package com.brabevia.a.library.bean;

/**
 * One video record: when (epoch seconds), for which result, and the video's url.
 */
public class MaoListBean {
    private String time;
    private String title;
    private String url;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
