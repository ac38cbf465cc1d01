/*
 * Serializable theme tag with a name and an id, plus three colour strings for the tag, its border
 * and its font.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class ThemeTagObj implements Serializable
{
	/*
	"tagName":"适宜家庭",
	"tagColor":"#EC6D9A",
	"tagId":"001"
	 */
	public String tagName;
	public String tagColor;
	public String borderColor;
	public String fontColor;
	public String tagId;
}
