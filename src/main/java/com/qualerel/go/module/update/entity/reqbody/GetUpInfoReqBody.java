/*
 * Holds the string fields of an upgrade-info request, with no behavior of its own.
 */
package com.qualerel.go.module.update.entity.reqbody;

public class GetUpInfoReqBody {
    public String outVersionNumber;
    public String VersionCode;
    public String versionNumber;
    public String versionType;
    public String systemCode;
}
