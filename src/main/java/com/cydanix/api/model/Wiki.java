/*
 * Serializable wiki statistics and an image URL. Nothing here sets the fields, so the counts stay
 * 0 and the URL stays null until something fills them.
 */
package com.cydanix.api.model;

import java.io.Serializable;

public class Wiki implements Serializable {

    private long articlesNumber;
    private long imagesNumber;
    private long videosNumber;
    private String imageUrl;

    public long getArticlesNumber() {
        return articlesNumber;
    }

    public long getImagesNumber() {
        return imagesNumber;
    }

    public long getVideosNumber() {
        return videosNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
