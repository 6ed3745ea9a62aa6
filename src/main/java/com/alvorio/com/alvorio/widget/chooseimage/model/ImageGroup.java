/*
 * Collects image paths under one folder name. Two groups count as equal when their folder names
 * match, which lets a scan find an existing group with indexOf.
 */
package com.alvorio.com.alvorio.widget.chooseimage.model;

import java.util.ArrayList;

public class ImageGroup extends BaseModel {

    private String dirName = "";

    private ArrayList<String> paths = new ArrayList<String>();

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    /**
     * Returns an empty string rather than null when the group has no paths.
     */
    public String getFirstPath() {
        return paths.size() > 0 ? paths.get(0) : "";
    }

    public int getImageCount() {
        return paths.size();
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public void addPath(String path) {
        if (paths == null) {
            paths = new ArrayList<String>();
        }

        paths.add(path);
    }

    @Override
    public String toString() {
        return "ImageGroup [firstImgPath=" + getFirstPath() + ", dirName=" + dirName + ", imageCount=" + getImageCount()
                + "]";
    }

    @Override
    public boolean equals(Object o) {
        // Only dirName is compared, so the path lists play no part in equality.
        return o instanceof ImageGroup ? dirName.equals(((ImageGroup) o).dirName) : false;
    }


}
