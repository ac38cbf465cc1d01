/*
 * Holds a title, body text and link text for a traveler editing link.
 */
package com.qualerel.go.module.traveler.entity.obj;

import java.io.Serializable;

/**
 * 乘客编辑链接
 */

public class TravelerEditorLink implements Serializable {

    public String infoContent;
    public String infoTitle;
    public String linkText;
}
