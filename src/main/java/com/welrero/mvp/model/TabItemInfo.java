package com.welrero.mvp.model;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed pager: its fragment, its title and its icon (negative for none).
 */
public class TabItemInfo {
    private Fragment fragmentClass;
    private String name;
    private int iconResource;

    public TabItemInfo(Fragment fragmentClass, String name, int iconResource) {
        this.fragmentClass = fragmentClass;
        this.name = name;
        this.iconResource = iconResource;
    }

    public Fragment getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(Fragment fragmentClass) {
        this.fragmentClass = fragmentClass;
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
