/*
 * Serializable upload entry giving an image's name, data string, extension and description.
 */
package com.qualerel.go.module.webapp.entity.http.resbody;

import java.io.Serializable;

public class UploadImageInfo implements Serializable {
    public String imgName;
    public String imgStream;
    public String imgExt;
    public String imgDesc;

}
