/*
 * Plain data holder for one gift entry: a numeric id, a name, an icon string and a selection flag
 * kept as text rather than a boolean. It has getters and setters only and no logic.
 */
package com.torvavex.douyin.model;

public class CuckooLiveGiftModel {

    private int id;
    private String name;
    private String icon;
    private String is_select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_select() {
        return is_select;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }
}
