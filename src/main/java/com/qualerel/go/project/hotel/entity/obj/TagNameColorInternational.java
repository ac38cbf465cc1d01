/*
 * Serializable text-and-colour pair; the JSON sample below shows it arriving as one element of an
 * array under a single key.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 国际酒店的特色标签
 */
public class TagNameColorInternational implements Serializable {
    public String text;
    public String color;
    /*
    "SpecialAttributeTag": [
        {
            "text": "text1222",
            "color": "color1222"
        },
     */
}
