/*
 * Plain mutable bean whose fields start as null and are filled one at a time through setters;
 * VideoListAdapter shows getName as a cell title and loads getUrl as its thumbnail.
 */
package com.telrora.sohaibraza.hd2;

/**
 * One search result: the video's id, title, description and thumbnail url.
 */
public class VideoDetail {
    private String id;
    private String name;
    private String description;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
