/*
 * Serializable holder of isShow, tips and jumpUrl strings plus a Certificate list that starts
 * empty, not null.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class ValidationCertificate implements Serializable {

    public String isShow;
    public String tips;
    public String jumpUrl;
    public ArrayList<Certificate> certificateList = new ArrayList<>();
}
