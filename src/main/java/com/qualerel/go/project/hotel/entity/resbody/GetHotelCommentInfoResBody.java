/*
 * Summarises a hotel's reviews: average score, satisfaction, four sub-scores each with a
 * percentage above the same area, counts of high, middle and low reviews, tags, and rating display
 * name and image links. The score label and each tag share the ScoreDesc type. All numbers are
 * strings, so parse them before comparing.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelCommentInfoResBody implements Serializable{
    /**
     *平均分
     */
    public String avgCmtScore;
    /**
     *满意度（百分比）
     */
    public String satifaction;
    /**
     *得分描述
     */
    public ScoreDesc scoreDesc;
    /**
     * 服务设施得分
     */
    public String sheshiPiont;
    /**
     * 交通点评得分
     */
    public String jiaotongPoint;
    /**
     * 安全卫生得分
     */
    public String weishenPoint;
    /**
     * 性价比得分
     */
    public String xinjiaPoint;
    /**
     * 服务设施高于同商圈%
     */
    public String sheshibzPiont;
    /**
     * 交通点评 高于同商圈%
     */
    public String jiaotongbzPoint;
    /**
     * 安全卫生 高于同商圈%
     */
    public String weishenbzPoint;
    /**
     * 性价比 高于同商圈%
     */
    public String xinjiabzPoint;
    /**
     * 点评数
     */
    public String totalCount;
    /**
     * 高分点评数
     */
    public String goodCount;
    /**
     * 中分点评数
     */
    public String middleCount;
    /**
     * 低分点评数
     */
    public String badCount;
    /**
     * 是否获取携程点评 1O
     */
    public String isGetCtripComment;
    /**
     * 点评标签
     */
    public String commentTag;
    /**
     * 酒店扩展信息
     */
    public String hotelExtend;
    /**
     * Tag list that reuses ScoreDesc, so each tag carries a name and colours.
     */
    public ArrayList<ScoreDesc> commentTagList;
    /**
     * TripAdvisor显示名称
     */
    public String tripAdvisorDisplayName;
    /**
     * 点高图标imgurl地址尺寸141*25
     */
    public String tripAdvisorLargeImage;
    /**
     * 点低图标imgurl地址尺寸60*70
     */
    public String tripAdvisorSmallImage;
    /**
     * 得分图标imgurl地址
     */
    public String tripAdvisorRatingImageUrl;
    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing response. It
     * holds a label's text, text colour, background colour and border colour.
     */
    public class ScoreDesc implements Serializable{
        public String tagName;
        public String tagColor;
        /**
         * 背景色
         */
        public String tagBgColor;
        public String tagBorderColor;
    }
}
