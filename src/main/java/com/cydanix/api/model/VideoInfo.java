/*
 * Serializable pair of a video's id and provider; both are only read, through their getters.
 */
package com.cydanix.api.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    private String videoId;
    private String provider;

    public String getVideoId() {
        return videoId;
    }

    public String getProvider() {
        return provider;
    }
}
