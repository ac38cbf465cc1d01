/*
 * Serializable bundle for a hotel comment: the request body, an int rating, impression text, a
 * recommend flag, two int index arrays and a list of photos.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.reqbody.CommentHotelOrderReqBody;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelLocalCommentObj implements Serializable {

    private static final long serialVersionUID = 1L;
    public CommentHotelOrderReqBody body;
    public int commentRating;
    public String impressText;
    public String isRecommend;
    /**
     * Both index arrays and the photo list start empty rather than null, so they can be read
     * before anything is chosen.
     */
    public int[] yx_index = new int[0];
    public int[] cx_index = new int[0];
    public ArrayList<String> photoList = new ArrayList<>();
}
