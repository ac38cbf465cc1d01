/*
 * Holds a list of path strings; the list is stored as given.
 */
package com.qualerel.go.module.photoup.photopick.media;

import java.util.ArrayList;

public class PathList {
    private ArrayList<String> paths;

    public PathList(ArrayList<String> paths) {
        this.paths = paths;
    }
}
