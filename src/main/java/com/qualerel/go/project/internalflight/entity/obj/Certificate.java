/*
 * Serializable holder of three certificate strings (name, certificateText and certificateNum),
 * with no logic.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;

public class Certificate implements Serializable {

    public String name;
    public String certificateText;
    public String certificateNum;
}
