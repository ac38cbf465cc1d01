/*
 * Fills one hotel row of a list from a HotelListItemObject. bindItem looks up the row's child
 * views into the supplied ViewHolder, stores the holder as the view's tag, and then shows, hides,
 * fills or styles each view from the item's fields. Most optional fields set visibility in both
 * branches, so a view that was bound for another item is brought to the new item's state. The
 * recommendation label is styled through applyStyle, which turns a StyleInfo into text colour,
 * strike-through and a stroked background drawable. The caller supplies shared formatting objects
 * (corner radii, badge layout params, the score DecimalFormat) and the row count, which is used to
 * hide the last row's divider.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.adapter.HotelListAdapter.ViewHolder;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.entity.obj.ThemeTagObj;
import com.qualerel.go.project.hotel.query.HotelImageCache;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.query.RecentKeywords;
import com.qualerel.image.ImageLoader;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.helper.BackgroundBuilder;
import com.qualerel.widget.helper.BadgeBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;

public class HotelListItemBinder {

    /**
     * Shared singleton asked once per row whether a hotel id is stored; a stored hotel gets a
     * different name colour.
     */
    private HotelImageCache hotelHelper = HotelImageCache.getInstance();

    /**
     * With a null style nothing is touched, so the view keeps its earlier colour and background.
     * Otherwise the text colour changes only when a foreground is given, while the strike-through
     * flag and the background drawable are always replaced.
     */
    private void applyStyle(Context context, ViewHolder viewHolder, TextView textView, HotelListInternational.StyleInfo style, float[] radius) {
        if (style != null) {
            if (!TextUtils.isEmpty(style.foreground)) {
                textView.setTextColor(HotelUtils.parseColorOrDefault(context, style.foreground));
            }

            // 文本装饰
            textView.getPaint().setFlags(TextUtils.equals(style.isDeleteLine, "1") ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);

            // 描边背景色
            BackgroundBuilder builder = new BackgroundBuilder(context);
            // A given background is forced fully opaque with alpha 255; with none, an
            // all-transparent colour is set so the previous background does not show through.
            if (!TextUtils.isEmpty(style.background)) {
                builder.setColor(style.background);
                builder.setAlpha(255);
            } else {
                builder.setColor("00000000");
            }


            // With no border colour the stroke is set to transparent, so no outline is drawn.
            if (!TextUtils.isEmpty(style.border)) {
                builder.setStrokeColor(style.border);
            } else {
                builder.setStrokeColorRes(android.R.color.transparent);
            }

            GradientDrawable backgroundDrawable = builder.getDrawable();
            // 只有推荐理由设置圆角
            if (textView == viewHolder.tvHotelRmd) {
                // Radii come from the caller; GradientDrawable reads them as x/y pairs, eight
                // values for the four corners starting top-left.
                backgroundDrawable.setCornerRadii(radius);
            } else {
                backgroundDrawable.setCornerRadii(null);
            }
            textView.setBackgroundDrawable(builder.getDrawable());
        }
    }

    /**
     * Returns the same view v it was given, after filling holder from it. pos and mCount only
     * decide whether the bottom divider shows, df formats the average score, and paramsItem is
     * shared by every badge added to both tag rows. ho.tagST must not be null, because length() is
     * called on it.
     */
    public View bindItem(Context mContext, HotelListItemObject ho, View v, int pos, ViewHolder holder,
                         float[] radius, LinearLayout.LayoutParams paramsItem, DecimalFormat df, int mCount) {

        boolean isSomeHotelExisted;
        holder.ivHotel = (RoundedImageView) v.findViewById(R.id.iv_hotel);
        holder.tvHotelName = (TextView) v.findViewById(R.id.tv_hotel_name);
        holder.tvHotelPrice = (TextView) v.findViewById(R.id.tv_hotel_price);
        holder.tvFullRoom = (TextView) v.findViewById(R.id.tv_full_room);
        holder.tvHotelAddress = (TextView) v.findViewById(R.id.tv_hotel_address);
        holder.tvRoomScore = (TextView) v.findViewById(R.id.tv_room_score);
        holder.tvScoreUnit = (TextView) v.findViewById(R.id.tv_score_unit);
        holder.tvHotelDistance = (TextView) v.findViewById(R.id.tv_hotel_distance);
        // The address is capped at 120dp, converted to pixels for this screen's density, and cut
        // to one line ending in an ellipsis.
        holder.tvHotelAddress.setMaxWidth(DensityUtils.dp2px(mContext, 120F));
        holder.tvHotelAddress.setSingleLine();
        holder.tvHotelAddress.setEllipsize(TextUtils.TruncateAt.END);
        holder.tvRoomType = (TextView) v.findViewById(R.id.tv_room_type);
        holder.tvTejiaType = (TextView) v.findViewById(R.id.tv_tejia_type);
        holder.llTag = (LinearLayout) v.findViewById(R.id.ll_tag);
        holder.tvLine = (TextView) v.findViewById(R.id.tv_line);
        holder.ivStarLevel = (ImageView) v.findViewById(R.id.iv_star_level);
        holder.ivAwards = (ImageView) v.findViewById(R.id.iv_awards);
        holder.tvAwards = (TextView) v.findViewById(R.id.tv_awards);
        holder.tvBookInfo = (TextView) v.findViewById(R.id.tv_book_info);
        holder.tvHourRoomInfo = (TextView) v.findViewById(R.id.tv_hour_room_info);
        holder.tvAdmire = (TextView) v.findViewById(R.id.hotel_list_tv_admire);

        holder.tvHotelShangquan = (TextView) v.findViewById(R.id.tv_hotel_shangquan);
        holder.llFeatureTag = (LinearLayout) v.findViewById(R.id.ll_feature_tag);
        holder.tvCommonTag = (TextView) v.findViewById(R.id.tv_common_tag);
        holder.ivCollectIcon = (ImageView) v.findViewById(R.id.iv_collect_icon);

        // The collect icon shows only when the RecentKeywords singleton contains this hotel id.
        holder.ivCollectIcon.setVisibility(RecentKeywords.getInstance().contains(ho.hotelId) ? View.VISIBLE : View.GONE);

        holder.llLeft = (LinearLayout) v.findViewById(R.id.ll_left);
        holder.tvHotelPlace = (TextView) v.findViewById(R.id.tv_hotel_place);
        holder.tvAddressInfoOmit = (TextView) v.findViewById(R.id.tv_address_info_omit);
        holder.ivStickChosen = (ImageView) v.findViewById(R.id.iv_stick_chosen);
        holder.tvCommentCount = (TextView) v.findViewById(R.id.tv_comment_count);
        holder.tvHotelRmd = (TextView) v.findViewById(R.id.tv_recommend);
        // Storing the holder as the tag lets a caller get the looked-up views back later through
        // getTag.
        v.setTag(holder);

        // 评分描述
        if (ho.scoreDesc != null) {
            String tagName = ho.scoreDesc.tagName;
            String color = ho.scoreDesc.tagColor;
            // An empty tag name hides the label, but its text and colour are still set.
            holder.tvAdmire.setVisibility(TextUtils.isEmpty(tagName) ? View.GONE : View.VISIBLE);
            holder.tvAdmire.setText(tagName);
            // The colour arrives without a leading '#', so one is added: "ff6600" becomes
            // "#ff6600". main_blue is passed as the fallback colour.
            holder.tvAdmire.setTextColor(StringParser.parseColorOr("#"+color, mContext.getResources().getColor(R.color.main_blue)));
        } else {
            holder.tvAdmire.setVisibility(View.GONE);
        }
        // 用户点评
        if (!TextUtils.isEmpty(ho.commentTag)) {
            holder.tvCommonTag.setVisibility(View.VISIBLE);
            holder.tvCommonTag.setText(ho.commentTag);
        } else {
            holder.tvCommonTag.setVisibility(View.GONE);
        }

        // 点评数
        if (!TextUtils.isEmpty(ho.commentNumDesc)) {
            holder.tvCommentCount.setVisibility(View.VISIBLE);
            holder.tvCommentCount.setText(ho.commentNumDesc);
        } else {
            holder.tvCommentCount.setVisibility(View.GONE);
        }

        // 推荐理由
        holder.tvHotelRmd.setVisibility(TextUtils.isEmpty(ho.recommendTag) ? View.GONE : View.VISIBLE);
        holder.tvHotelRmd.setText(ho.recommendTag);

        // 推荐理由样式
        isSomeHotelExisted = ho.hotelInfoStyle != null;
        // The style is applied only when the item carries hotelInfoStyle; otherwise the label
        // keeps the style it already had.
        if (isSomeHotelExisted) {
            applyStyle(mContext, holder, holder.tvHotelRmd, ho.hotelInfoStyle.recommendTagTheme, radius);
        }

        // Stored hotels get the hotel_list_view_before colour on their name.
        if (hotelHelper.isHotelStored(ho.hotelId)) {
            holder.tvHotelName.setTextColor(mContext.getResources().getColor(R.color.hotel_list_view_before));
        }
        // Only the last row hides its divider, and INVISIBLE keeps its space. For example, with
        // mCount 10 only pos 9 hides it.
        if (pos == mCount - 1) {
            holder.tvLine.setVisibility(View.INVISIBLE);
        } else {
            holder.tvLine.setVisibility(View.VISIBLE);
        }
        // tag
         holder.llTag.removeAllViews();


        // Tags come as one string of colour,text pairs joined by '|'. For example,
        // "c1,Wifi|c2,Parking" gives two badges, Wifi and Parking, each using its colour for both
        // stroke and text at alpha 128. An empty string hides the row.
        if (ho.tagST.length() > 0) {
            holder.llTag.setVisibility(View.VISIBLE);

            // The pipe is escaped because split takes a regular expression.
            String tagsArray[] = ho.tagST.split("\\|");
            for (String tag : tagsArray) {
                String textAndColor[] = tag.split(",");
                // A pair whose text contains a comma splits into more than two parts and is
                // dropped, as is a piece with no comma.
                if (textAndColor.length == 2) {
                    TextView tvAddressInfoOmit = new BadgeBuilder(mContext).setStrokeColor(textAndColor[0])
                            .setTextColor(textAndColor[0])
                            .setAlpha(128)
                            .setBackgroundColorRes(android.R.color.transparent)
                            .setText(textAndColor[1])
                            .build();
                    tvAddressInfoOmit.setIncludeFontPadding(false); // 去除shape上下的空白
                    tvAddressInfoOmit.setGravity(Gravity.CENTER);// 居中
                    holder.llTag.addView(tvAddressInfoOmit, paramsItem);
                }
            }
        } else {
            holder.llTag.setVisibility(View.GONE);
        }

        // 主题tag
        holder.llFeatureTag.removeAllViews();
        // The row was cleared just above, so badges never pile up across binds. Unlike tagST, each
        // theme tag gives its own border and font colours.
        if (!CollectionUtils.isEmpty(ho.themeTags)) {
            for (int i = 0; i < ho.themeTags.size(); i++) {
                ThemeTagObj object = ho.themeTags.get(i);
                TextView tvAddressInfoOmit = new BadgeBuilder(mContext).setStrokeColor(object.borderColor)
                        .setTextColor(object.fontColor)
                        .setAlpha(128)
                        .setBackgroundColorRes(android.R.color.transparent)
                        .setText(object.tagName)
                        .build();
                tvAddressInfoOmit.setIncludeFontPadding(false); // 去除shape上下的空白
                tvAddressInfoOmit.setGravity(Gravity.CENTER);// 居中
                holder.llFeatureTag.addView(tvAddressInfoOmit, paramsItem);
            }
            holder.llFeatureTag.setVisibility(View.VISIBLE);
        } else {
            holder.llFeatureTag.setVisibility(View.GONE);
        }

        // A score that is missing, unparsable or zero parses as 0 and hides both the score and its
        // unit. A positive score such as "4.6" is parsed again as a Double and formatted with the
        // caller's df.
        if (StringParser.parseFloatOr(ho.avgCmtScore, 0F) > 0) {
            holder.tvRoomScore.setText(df.format(Double.valueOf(ho.avgCmtScore)));
            holder.tvRoomScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvRoomScore.setVisibility(View.GONE);
            holder.tvScoreUnit.setVisibility(View.GONE);
        }
        holder.tvHotelName.setText(ho.hotelName);

        // The subject description wins; the star text is the fallback, even when it is empty.
        if (!TextUtils.isEmpty(ho.hotelSubjectDesc)) {
            holder.tvRoomType.setText(ho.hotelSubjectDesc);
        } else {
            holder.tvRoomType.setText(ho.hotelStar);

        }

        // The place text is hidden only when both address parts are empty; one non-empty part is
        // enough to show both texts.
        if (TextUtils.isEmpty(ho.addressinfoFir) && TextUtils.isEmpty(ho.addressinfoOmit)) {
            holder.llLeft.setVisibility(View.GONE);
            holder.tvHotelPlace.setVisibility(View.GONE);
        }else {
            holder.tvHotelPlace.setVisibility(View.VISIBLE);
            holder.tvAddressInfoOmit.setVisibility(View.VISIBLE);
            holder.llLeft.setVisibility(View.GONE);
            holder.tvHotelPlace.setText(ho.addressinfoFir);
            holder.tvAddressInfoOmit.setText(ho.addressinfoOmit);
        }


        // A fullRoom value of "1" greys out the price styles below and shows the full-room notice.
        boolean isFullRoom = TextUtils.equals("1", ho.fullRoom);

        if (!TextUtils.isEmpty(ho.lowestPriceForShow)) {
            holder.tvHotelPrice.setVisibility(View.VISIBLE);
            // A price containing ';' is split into prefix;amount or prefix;amount;suffix, and each
            // part gets its own text appearance. For example, "from ;299; up" shows "from " and
            // "299" in red styles, or in hint styles when the hotel is full, and " up" always in
            // the hint style.
            if (ho.lowestPriceForShow.contains(";")) {
                String strs[] = ho.lowestPriceForShow.split(";");
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Any other part count hides the price but keeps its space. split drops trailing
                // empty parts, so "from;" counts as a single part and is hidden.
                if (strs.length != 2 && strs.length != 3) {
                    holder.tvHotelPrice.setVisibility(View.INVISIBLE);
                } else {
                    SpannableString prefixSpan = new SpannableString(strs[0]);
                    prefixSpan.setSpan(new TextAppearanceSpan(mContext, isFullRoom ? R.style.tv_hint_hint_style : R.style.tv_hint_red_style), 0, prefixSpan.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(prefixSpan);

                    SpannableString amountSpan = new SpannableString(strs[1]);
                    amountSpan.setSpan(new TextAppearanceSpan(mContext, isFullRoom ? R.style.hotel_tv_large_hint_style : R.style.tv_large_red_style), 0, amountSpan.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.append(amountSpan);
                    if (strs.length == 3) {
                        SpannableString suffixSpan = new SpannableString(strs[2]);
                        suffixSpan.setSpan(new TextAppearanceSpan(mContext, R.style.tv_hint_hint_style), 0, suffixSpan.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(suffixSpan);
                    }
                    // An empty amount, as in "from;;up", still sets the text but leaves the view
                    // invisible.
                    if (TextUtils.isEmpty(strs[1])) {
                        holder.tvHotelPrice.setVisibility(View.INVISIBLE);
                    }
                    holder.tvHotelPrice.setText(builder);
                }

            } else {
                // A price with no ';' is shown as it is, in a single hint style.
                holder.tvHotelPrice.setText(ho.lowestPriceForShow);
                holder.tvHotelPrice.setTextAppearance(mContext, R.style.tv_info_hint_style);
            }
        } else {
            // With no price at all the slot keeps its space (INVISIBLE rather than GONE), so the
            // row layout does not shift.
            holder.tvHotelPrice.setVisibility(View.INVISIBLE);
        }
        // bg_default_common is given as the placeholder for the hotel photo.
        ImageLoader.getInstance().displayWithPlaceholder(ho.imagePath, holder.ivHotel, R.drawable.bg_default_common);

        // The selection badge image is hidden when there is no icon path; otherwise it loads that
        // path with the same placeholder.
        if (TextUtils.isEmpty(ho.strictSelectionIcon)) {
            holder.ivStickChosen.setVisibility(View.GONE);
        } else {
            holder.ivStickChosen.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayWithPlaceholder(ho.strictSelectionIcon, holder.ivStickChosen, R.drawable.bg_default_common);
        }
        holder.tvFullRoom.setVisibility(isFullRoom ? View.VISIBLE : View.GONE);//房满状态提示
        // The offer name shows only when present.
        if (!TextUtils.isEmpty(ho.oddsName)) {
            holder.tvTejiaType.setText(ho.oddsName);
            holder.tvTejiaType.setVisibility(View.VISIBLE);
        } else {
            holder.tvTejiaType.setVisibility(View.GONE);
        }
        // 最后一单的预订时间
        if(!TextUtils.isEmpty(ho.lastOrder)){
            holder.tvBookInfo.setVisibility(View.VISIBLE);
            holder.tvBookInfo.setText(ho.lastOrder);
        }else{
            holder.tvBookInfo.setVisibility(View.GONE);
        }

        // The hour-room time line is shown only when the item has text for it.
        if (!TextUtils.isEmpty(ho.hourRoomTime)) {
            holder.tvHourRoomInfo.setVisibility(View.VISIBLE);
            holder.tvHourRoomInfo.setText(ho.hourRoomTime);
        } else {
            holder.tvHourRoomInfo.setVisibility(View.GONE);
        }

        // The same view object is handed back, so the caller can use it directly as the row.
        return v;
    }
}
