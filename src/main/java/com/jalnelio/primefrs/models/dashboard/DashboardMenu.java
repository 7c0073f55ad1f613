/*
 * Holds one menu entry. Gson can fill it by the @SerializedName keys, or LoginActivity can fill it
 * through the setters with the same key names, so entries from either path match.
 */
package com.jalnelio.primefrs.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the user's menus ("usermenus"); dashboardItem, sideMenuItem and widgetMenuItem hold
 * "1" or "0" and say where the entry shows.
 */
public class DashboardMenu {

    /**
     * The setter is the only way the code writes it, and no getter reads it back.
     */
    @SerializedName("user_type_activities_id")
    @Expose
    private int userTypeId;
    /**
     * An int, where the three placement fields below are strings; LoginActivity reads it with
     * getInt.
     */
    @SerializedName("is_new")
    @Expose
    private int isNew;
    @SerializedName("menu_name")
    @Expose
    private String menuName;
    @SerializedName("dashboard_item")
    @Expose
    private String dashboardItem;
    @SerializedName("sidemenu_item")
    @Expose
    private String sideMenuItem;
    @SerializedName("widget_item")
    @Expose
    private String widgetMenuItem;

    public int getIsNew() {
        return isNew;
    }

    public String getMenuName() {
        return menuName;
    }

    /**
     * Returns the stored text as is, so callers compare it with "1" or "0" as strings.
     */
    public String getDashboardItem() {
        return dashboardItem;
    }

    public String getSideMenuItem() {
        return sideMenuItem;
    }

    public String getWidgetMenuItem() {
        return widgetMenuItem;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setDashboardItem(String dashboardItem) {
        this.dashboardItem = dashboardItem;
    }

    public void setSideMenuItem(String sideMenuItem) {
        this.sideMenuItem = sideMenuItem;
    }

    public void setWidgetMenuItem(String widgetMenuItem) {
        this.widgetMenuItem = widgetMenuItem;
    }
}
