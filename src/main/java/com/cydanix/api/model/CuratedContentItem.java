package com.cydanix.api.model;

import java.io.Serializable;

/**
 * One curated tile: a page, section, category, web link or video of the wiki.
 */
public class CuratedContentItem implements Serializable {

    public enum Type {
        WEB, VIDEO, ARTICLE, BLOG, SECTION, CATEGORY
    }

    /**
     * Gson fills these fields from the JSON. There are no setters, so any field the answer leaves
     * out stays null.
     */
    private Type type;
    private String title;
    private String label;
    private String url;
    private VideoInfo videoInfo;

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
