/*
 * One feedback category: an id and its display name.
 */
package com.welrero.mvp.model;

public class FeedbackBean {
    public String cata_id;
    public String cata_name;
}
