/*
 * Despite the name, this is a single photo: an id and a URL.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class PolicyPhotoList implements Serializable {
    public String photoId;
    public String url;
}
