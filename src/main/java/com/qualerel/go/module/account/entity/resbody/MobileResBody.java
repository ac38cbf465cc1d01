/*
 * Response body whose mobile value becomes the expected sender of the verification SMS.
 */
package com.qualerel.go.module.account.entity.resbody;

public class MobileResBody {
    public String mobile;
}
