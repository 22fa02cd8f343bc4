/*
 * One entry of the list getRushReward returns: id, title, total reward and image, all kept as text
 * with no defaults.
 */
package com.welrero.mvp.model;

/**
 * A game whose ranking rewards can be rushed.
 */
public class RushRewardBean {
    private String id;
    private String title;
    /**
     * all_reward is text, so it must be parsed before it is summed or compared.
     */
    private String all_reward;
    private String app_image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAll_reward() {
        return all_reward;
    }

    public void setAll_reward(String all_reward) {
        this.all_reward = all_reward;
    }

    public String getApp_image() {
        return app_image;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }
}
