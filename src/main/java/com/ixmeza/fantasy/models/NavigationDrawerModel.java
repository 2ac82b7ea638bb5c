/*
 * Describes one navigation drawer entry. The menu id, title resource and image resource are fixed
 * at construction. The indicator, checked and orange-dot flags and the count text can be changed
 * later through setters. Equality depends on menuId alone.
 */
package com.ixmeza.fantasy.models;

public final class NavigationDrawerModel {

    private final int menuId;
    private final int titleResourceId;
    private final int imageResourceID;
    private boolean isShowIndicator;
    private boolean isChecked;
    /**
     * Stays null until setCount is called, and any string, including null, is stored as given.
     */
    private String count;
    private boolean isShowOrangeDot;

    public NavigationDrawerModel(int menuId, int titleResourceId, int imageResourceID) {
        this.menuId = menuId;
        this.titleResourceId = titleResourceId;
        this.imageResourceID = imageResourceID;
    }

    public final int getTitleResourceId() {
        return this.titleResourceId;
    }

    public final boolean isShowIndicator() {
        return isShowIndicator;
    }

    public final void setShowIndicator(boolean showIndicator) {
        isShowIndicator = showIndicator;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    public final int getMenuId() {
        return menuId;
    }

    public final int getImageResourceID() {
        return imageResourceID;
    }

    public final String getCount() {
        return count;
    }

    public final void setCount(String count) {
        this.count = count;
    }


    /**
     * Compares only menuId. Two entries with menuId 4 but different titles, images or flags are
     * equal, and null or any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof NavigationDrawerModel) {
            return menuId == ((NavigationDrawerModel) obj).menuId;
        } else {
            return false;
        }
    }

    public final boolean isShowOrangeDot() {
        return isShowOrangeDot;
    }

    public final void setShowOrangeDot(boolean showOrangeDot) {
        isShowOrangeDot = showOrangeDot;
    }
}
