package com.qualefen.coreservice.client.actionbean;

import java.util.List;

/**
 * Pictures sent for remote face registration or detection, with the person's name or the group
 * (or temporary) id they belong to.
 */
public class PictureInfo {
    private String id;
    private String name;
    private List<String> pictures;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
