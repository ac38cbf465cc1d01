/*
 * Serializable holder for a single uploaded image's URL string.
 */
package com.qualerel.go.rn.entity.obj;

import java.io.Serializable;

public class UploadImageObject implements Serializable {
    public String imgUrl;
}
