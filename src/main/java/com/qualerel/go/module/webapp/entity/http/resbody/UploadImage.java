/*
 * Single uploaded image entry holding only its URL string.
 */
package com.qualerel.go.module.webapp.entity.http.resbody;

public class UploadImage{
    public String imgUrl;
}
