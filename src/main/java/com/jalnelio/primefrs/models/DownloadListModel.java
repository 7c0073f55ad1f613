package com.jalnelio.primefrs.models;

import java.io.Serializable;

/**
 * One file for the download service: its URL, the file name and extension to save it as, the
 * folder under the app's data directory (childPath), and its position in the list.
 */
public class DownloadListModel implements Serializable {

    private String url;
    private String name;
    /**
     * The field is spelled extention, as in its accessors. Because the class is Serializable,
     * renaming a field changes the serialized form.
     */
    private String extention;
    /**
     * pos is the entry's index in the list handed to the download service.
     */
    private int pos;
    private String path;
    private String childPath;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getExtention() {
        return extention;
    }

    public int getPos() {
        return pos;
    }

    public String getChildPath() {
        return childPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setChildPath(String childPath) {
        this.childPath = childPath;
    }
}
