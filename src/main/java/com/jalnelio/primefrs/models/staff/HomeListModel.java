/*
 * Carries one menu entry (an icon string, a numeric menu_id and a name) that Gson fills from the
 * JSON keys of the same names; callers read it through plain getters.
 */
package com.jalnelio.primefrs.models.staff;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeListModel {
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("menu_id")
    @Expose
    private Integer menu_id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getIcon() {
        return icon;
    }

    public Integer getMenu_id() {
        return menu_id;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMenu_id(Integer menu_id) {
        this.menu_id = menu_id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
