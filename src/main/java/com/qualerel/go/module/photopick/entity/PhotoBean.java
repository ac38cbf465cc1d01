/*
 * Holds a photo's creation time, name and URL as public strings.
 */
package com.qualerel.go.module.photopick.entity;

public class PhotoBean {
    public String createTime;
    public String name;
    public String url;
}
