/*
 * Holds one game-list entry as strings behind getters and setters. Gson maps JSON keys onto the
 * private fields by name, so each field name must match its key; game_id is the one exception.
 */
package com.welrero.mvp.model;

import com.google.gson.annotations.SerializedName;

public class WebGameListBean {
    private String game_icon;
    /**
     * Gson fills game_id from the JSON key "id", so renaming the Java field is harmless, but
     * changing the annotation value stops the id from being parsed.
     */
    @SerializedName("id")
    private String game_id;
    private String game_link;
    private String game_name;
    private String all_reward;
    private String game_mark;

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_mark() {
        return game_mark;
    }

    public void setGame_mark(String game_mark) {
        this.game_mark = game_mark;
    }

    public String getGame_link() {
        return game_link;
    }

    public void setGame_link(String game_link) {
        this.game_link = game_link;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getAll_reward() {
        return all_reward;
    }

    public void setAll_reward(String all_reward) {
        this.all_reward = all_reward;
    }
}
