/*
 * Mutable Serializable holder. Callers fill it through the setters, put it into a Bundle, and the
 * receiving fragment reads it back. Every field is a String, so the whole object serializes with
 * no extra work. A field of a non-serializable type added here would make serializing it fail.
 */
package com.zennedor.liuxue.feature.home.bean;

import java.io.Serializable;

/**
 * One banner page handed to HomeBannerFragment in its arguments: picture, caption, H5 page and,
 * for in-app links, the link type and content URI.
 */
public class BannerBusBean implements Serializable {
    private String imageUrl;
    private String message;
    private String h5;
    private String contentUri;
    private String linkType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
    }

    public String getContentUri() {
        return contentUri;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
