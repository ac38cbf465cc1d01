/*
 * Holds a bottom slogan's content and its URL, both as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class BottomSlogan implements java.io.Serializable
{
	public String slogonUrl;
	public String slogonContent;
}
