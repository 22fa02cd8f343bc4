/*
 * A menu entry of id and title, built directly through its constructor.
 */
package com.welrero.mvp.model;

public class GameMenuBean {
    public String id;
    public String title;

    public GameMenuBean(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
