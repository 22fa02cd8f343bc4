package com.welrero.mvp.model;

import java.util.List;

/**
 * One section of the money guide: a title and the images shown under it.
 */
public class SecretBookBean {
    private String title;
    private List<String> imageList;

    public SecretBookBean(String title, List<String> imageList) {
        this.title = title;
        this.imageList = imageList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
