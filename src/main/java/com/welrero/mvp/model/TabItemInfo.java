/*
 * Keeps a pager page's fragment, tab title and icon id together. Unlike TabEntity it has setters,
 * so a page's fragment, title or icon can be swapped after construction.
 */
package com.welrero.mvp.model;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed pager: its fragment, its title and its icon (negative for none).
 */
public class TabItemInfo {
    private Fragment fragment;
    private String name;
    /**
     * The class stores any int as given. The rule that a negative value means no icon is up to the
     * code that reads it.
     */
    private int iconResource;

    public TabItemInfo(Fragment fragment, String name, int iconResource) {
        this.fragment = fragment;
        this.name = name;
        this.iconResource = iconResource;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }
}
