/*
 * Returns text converted to pinyin in convertResult, plus extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetConvertToPinyinResBody implements Serializable{
	
	public String convertResult;
	public String hotelExtend;
}
