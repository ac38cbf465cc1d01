/*
 * Turns a list of HotelListCell objects into row views for a hotel result list, picking a layout
 * by each cell's runtime class: hotel rows, a recommendation header, a no-result panel with
 * removable filter chips, a distance tip, a featured hotel, a grid of suggested searches and
 * international hotel rows. getView inflates a fresh view on every call and binds it. Domestic
 * hotel rows are bound by a HotelListItemBinder, while international rows are built by
 * buildInternationalItem, which styles labels through applyStyle. The holder field is shared: it
 * is replaced for each hotel row, and applyStyle compares its target against it. The setters
 * supply listeners and filter data that are read only when a row is drawn.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.HotelFilterCondition;
import com.qualerel.go.project.hotel.entity.obj.HotelListCell;
import com.qualerel.go.project.hotel.entity.obj.HotelListDistanceItem;
import com.qualerel.go.project.hotel.entity.obj.HotelListHotSuperItem;
import com.qualerel.go.project.hotel.entity.obj.HotelListIndividualRecommend;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.entity.obj.HotelListNoResultItem;
import com.qualerel.go.project.hotel.entity.obj.HotelListRcmdItem;
import com.qualerel.go.project.hotel.entity.obj.HotelThirdSearchObject;
import com.qualerel.go.project.hotel.entity.obj.SortValue;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetListHotSuperHotelResBody;
import com.qualerel.go.project.hotel.query.HotelFilterHelper;
import com.qualerel.go.project.hotel.query.HotelImageCache;
import com.qualerel.go.project.hotel.query.RecentKeywords;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.CustomGridView;
import com.qualerel.go.project.hotel.widget.HotelListItemBinder;
import com.qualerel.go.project.hotel.widget.HotelLoadErrLayout;
import com.qualerel.image.ImageLoader;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.string.StringParser;
import com.qualerel.widget.helper.BackgroundBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 酒店列表数据适配器
 */
public class HotelListAdapter extends BaseAdapter {

	/**
	 * Used for inflating layouts, resolving colors and dp sizes, and in expandClickListener to
	 * reach the list activity.
	 */
	private Context context;
	/**
	 * Backing list, held by reference rather than copied, so the caller's changes show up on the
	 * next getView; getCount and the last-row check both read its size.
	 */
	private ArrayList<HotelListCell> cells;
	public LayoutInflater inflater;
	/**
	 * Supplies the search keyword that buildInternationalItem highlights in hotel names; when it
	 * is null, an empty keyword is passed instead.
	 */
	private SearchCondition itemBinder;
	private HotelSearchListener hotelSearchListener;
	private FilterConditionListener filterConditionListener;
	/**
	 * Together with filterItems, filterKeys, filterValues, hourRoomFlag and hourMode, this is
	 * passed to HotelFilterHelper.buildFilterConditions when a no-result row is drawn, so
	 * setTopFilters must be called before that row renders for these filters to appear.
	 */
	private ArrayList<GetHotelTopFiltersResBody.TopFilter> topFilters;
	private ArrayList<FilterItem> filterItems;
	private boolean hourRoomFlag;
	private String[] filterKeys;
	private String[] filterValues;
	/** 是否为钟点房 */
	private boolean hourMode;
	// 缓存小数格式
	private DecimalFormat priceFormat = new DecimalFormat("0.0");
	/**
	 * Holder of the hotel row most recently built. It is replaced for each domestic or
	 * international hotel row, and applyStyle checks its target against holder.tvHotelRmd, so it
	 * must belong to the row currently being bound.
	 */
	private ViewHolder holder = null;

	private int mainRedColor;
	/**
	 * One LayoutParams instance shared by every semantic tag view, giving each tag a 4dp right
	 * margin.
	 */
	private LinearLayout.LayoutParams tagLayoutParams;
	/**
	 * Corner radii in GradientDrawable order (top-left, top-right, bottom-right, bottom-left, each
	 * as an x,y pair): the top corners are square and the bottom corners are 2dp round. These
	 * values are applied to the recommend tag background and are also passed to the domestic row
	 * binder.
	 */
	private float[] cornerRadii;
	/**
	 * Answers whether a hotel id has been stored before, which decides if the "seen" label is
	 * shown on international rows.
	 */
	private HotelImageCache browseHistory;

	public HotelListAdapter(Context context, ArrayList<HotelListCell> cells, boolean hourRoomFlag, String[] filterKeys, String[] filterValues, boolean hourMode) {
		browseHistory = HotelImageCache.getInstance();
		this.context = context;
		this.cells = cells;
		this.hourRoomFlag = hourRoomFlag;
		this.filterKeys = filterKeys;
		this.filterValues = filterValues;
		this.hourMode = hourMode;
		inflater = LayoutInflater.from(context);
		mainRedColor = context.getResources().getColor(R.color.main_red);
		// 标签右侧间距
		int tagPadding = DensityUtils.dip2px(context, 4f);
		// Built once here rather than per tag, because every tag added in buildInternationalItem
		// reuses it.
		tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tagLayoutParams.setMargins(0, 0, tagPadding, 0);
		float dp2px = DensityUtils.dip2px(context, 2f);
		// A dp2px of 2f yields a pixel count. For example, on a 3x density screen each bottom
		// corner radius becomes 6px.
		cornerRadii = new float[]{0, 0, 0, 0, dp2px, dp2px, dp2px, dp2px};
	}

	/**
	 * 设置酒店条目点击监听器
	 *
	 * @param hotelSearchListener
	 */
	public void setHotelSearchListener(HotelSearchListener hotelSearchListener) {
		this.hotelSearchListener = hotelSearchListener;
	}

	/**
	 * 设置筛选条件改变监听器
	 */
	public void setFilterConditionListener(FilterConditionListener listener) {
		this.filterConditionListener = listener;
	}

	/**
	 * 设置条目绑定项
	 *
	 * @param shc
	 */
	public void setItemBinder(SearchCondition shc) {
		this.itemBinder = shc;
	}

	public void setTopFilters(ArrayList<GetHotelTopFiltersResBody.TopFilter> topFilters) {
		this.topFilters = topFilters;
	}

	public void setFilterItems(ArrayList<FilterItem> filterConditions) {
		this.filterItems = filterConditions;
	}

	/**
	 * 取得条目数量
	 */
	public int getCount() {
		// Every cell produces exactly one row, whatever its type.
		return this.cells.size();
	}

	/**
	 * 取得条目Item
	 */
	public Object getItem(int arg0) {
		return this.holder.tvHotelAddress.getText().toString();
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * 取得View对象
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The list is indexed directly, so position must be within cells.size().
		final HotelListCell cell = this.cells.get(position);

		View view = convertView;
		// Each branch inflates a new view without the parent attached, so convertView is not
		// reused for any handled cell type. A cell matching none of the branches returns
		// convertView unchanged.
		if (cell instanceof HotelListItemObject) {
			HotelListItemObject pobj = (HotelListItemObject) cell;
			// 初始化酒店ViewHolder，并生成Item对象
			holder = new ViewHolder();
			// The layout depends on hourMode, and bindItem fills the new holder from this view. It
			// receives the shared radii, tag params and score format, plus the list size so it can
			// tell which row is last.
			view = inflater.inflate(hourMode ? R.layout.hotel_hour_list_item : R.layout.listitem_hotel, parent, false);
			emptyHintView.bindItem(context, pobj, view, position, holder, cornerRadii, tagLayoutParams, priceFormat, cells.size());
		} else if (cell instanceof HotelListRcmdItem) {
			HotelListRcmdItem item = (HotelListRcmdItem) cell;
			view = inflater.inflate(R.layout.hotel_list_rcmd_item, parent, false);
			TextView tvRcmdTip = (TextView) view.findViewById(R.id.tv_rcmd_tip);
			tvRcmdTip.setText(item.rcmdTitle);
		} else if (cell instanceof HotelListNoResultItem) {
			HotelListNoResultItem item = (HotelListNoResultItem) cell;
			// The no-result row reuses the load-error layout: the next calls hide its error views,
			// retry button and texts, and show only the refresh button and the filter chips.
			view = inflater.inflate(R.layout.item_hotel_filter_show, parent, false);
			HotelLoadErrLayout container = (HotelLoadErrLayout) view.findViewById(R.id.filter_show_layout);
			container.hideErrorViews();
			container.showNoResultText(null);
			container.findViewById(R.id.load_btn_retry).setVisibility(View.GONE);
			container.findViewById(R.id.load_tv_noresult).setVisibility(View.GONE);
			container.findViewById(R.id.load_tv_tips).setVisibility(View.GONE);
			// Gives the conditions block 18dp of top padding and no bottom padding.
			container.findViewById(R.id.ll_noresult_conditions).setPadding(0, DensityUtils.dip2px(context, 18f), 0,
					DensityUtils.dip2px(context, 0f));
			container.showRefreshButton();
			// The "no more" tip is hidden when this no-result row comes with recommendations.
			view.findViewById(R.id.tv_no_more_tip).setVisibility(item.isRcmd ? View.GONE : View.VISIBLE);
			// Builds removable chips from the item's own search condition plus the adapter's
			// filter state. Chips appear only when the resulting list is non-empty.
			final ArrayList<HotelFilterCondition> conditions = HotelFilterHelper
					.buildFilterConditions(item.hotelSearchCondition, hourRoomFlag, filterValues, filterKeys, hourMode, topFilters,
							filterItems);
			if (conditions != null && !conditions.isEmpty()) {
				container.showConditions(conditions, new HotelLoadErrLayout.ConditionChangeListener() {
					@Override
					public void onConditionChanged(ConditionEntity entity) {
						// The cast assumes showConditions hands back the same HotelFilterCondition
						// objects it was given. The sort is forwarded with the condition, so the
						// listener can react to a sort chip as well as to a filter chip.
						HotelFilterCondition condition = (HotelFilterCondition) entity;
						if (filterConditionListener != null) {
							filterConditionListener.onFilterChanged(condition.sort, condition);
						}
					}
				});
			}
		} else if (cell instanceof HotelListDistanceItem) {
			HotelListDistanceItem distanceItem = (HotelListDistanceItem) cell;
			view = inflater.inflate(R.layout.hotel_list_distance_tip, parent, false);
			TextView distanceTip = (TextView) view.findViewById(R.id.tv_distance_tip);
			distanceTip.setText(distanceItem.distanceStr);
			// Every distance row shares the same listener field. Tapping "expand area" reloads the
			// list from page one.
			view.findViewById(R.id.tv_expand_area).setOnClickListener(expandClickListener);
		} else if (cell instanceof HotelListHotSuperItem) {
			HotelListHotSuperItem hotSuperItem = (HotelListHotSuperItem) cell;
			view = inflater.inflate(R.layout.item_hotel_list_hotel_super_hotel, parent, false);
			TextView tvRecommendTitle = (TextView) view.findViewById(R.id.tv_recommend_title);
			TextView tvHotHotelName = (TextView) view.findViewById(R.id.tv_hot_hotel_name);
			TextView tvHotelPrice = (TextView) view.findViewById(R.id.tv_hotel_price);
			TextView tvPoeticDesc = (TextView) view.findViewById(R.id.tv_poetic_desc);
			ImageView ivHotel = (ImageView) view.findViewById(R.id.iv_hotel);
			TextView tvScore = (TextView) view.findViewById(R.id.tv_score);
			TextView tvScoreDesc = (TextView) view.findViewById(R.id.tv_score_desc);
			TextView tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);

			tvRecommendTitle.setText(hotSuperItem.recommendName);
			tvHotHotelName.setText(hotSuperItem.hotelName);
			tvHotelPrice.setText(hotSuperItem.lowestPrice);
			tvPoeticDesc.setText(hotSuperItem.oneWord);
			// Empty or null values become empty text rather than reaching setText as null. The
			// same applies to the comment count below.
			tvScore.setText(TextUtils.isEmpty(hotSuperItem.avgCmtScore) ? "" : hotSuperItem.avgCmtScore);
			GetListHotSuperHotelResBody.ScoreDesc scoreDesc = hotSuperItem.scoreDesc;
			// The score description is set only when a tag name exists; otherwise the layout's own
			// text is kept.
			if (scoreDesc != null && !TextUtils.isEmpty(scoreDesc.tagName))
				tvScoreDesc.setText(scoreDesc.tagName);
			tvCommentCount.setText(TextUtils.isEmpty(hotSuperItem.commentNum) ? "" : hotSuperItem.commentNum);

			ImageLoader.getInstance().displayWithPlaceholder(hotSuperItem.imagePath, ivHotel, R.drawable.bg_default_common);
		} else if (cell instanceof HotelListIndividualRecommend) {
			HotelListIndividualRecommend hotelListIndividualRecommend = (HotelListIndividualRecommend) cell;
			view = inflater.inflate(R.layout.item_hotel_list_individuation_recommend, parent, false);
			TextView tvCity = (TextView) view.findViewById(R.id.tv_city);
			CustomGridView gvItem = (CustomGridView) view.findViewById(R.id.gv_item);

			// The city name is wrapped in literal double quotes. For example, a city of Paris
			// shows as "Paris".
			tvCity.setText("\"" + hotelListIndividualRecommend.cityName + "\"");
			// A new grid adapter is created per draw from this cell's suggestion list. The click
			// handler reads items back from this same adapter.
			final ThirdSearchAdapter thirdAdapter = new ThirdSearchAdapter(context, hotelListIndividualRecommend.hotelThirdSearchObjects);
			gvItem.setAdapter(thirdAdapter);
			gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tracing enter and exit calls bracket the handler body, so any early
					// return added between them would skip the exit call.
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					if (hotelSearchListener != null) {
						HotelThirdSearchObject tpo = (HotelThirdSearchObject) thirdAdapter.getItem(position);
						hotelSearchListener.onSearchObjectSelected(tpo);
					}
					NBSEventTraceEngine.onItemClickExit();
				}

			});
		} else if (cell instanceof HotelListInternational) {
			view = buildInternationalItem(cell, position, parent);
		}
		return view;
	}

	/**
	 * Plain field bag filled from findViewById. International rows fill only a subset of these
	 * fields; the rest are left to the domestic row binder.
	 */
	public static class ViewHolder {
		public RoundedImageView ivHotel;
		public ImageView ivHotelBorder;
		public TextView tvHotelName;
		public TextView tvHotelPrice;
		public TextView tvHotelOriPrice;
		public TextView tvHotelAddress;
		public TextView tvRoomScore;
		public TextView tvHotelDistance;
		public TextView tvRoomType;
		public LinearLayout llTag;
		public TextView tvLine;
		public ImageView ivStarLevel;
		public ImageView ivGrouponIcon;
		public TextView tvGrouponCount;
		public TextView tvDesc;
		public TextView tvBookInfo;
		public TextView tvGrouponFlag;
		public TextView tvAdmire;
		public TextView tvReservedFlag;
		public TextView tvScoreUnit;
		public LinearLayout llTimeSale;
		public TextView tvTimeSale;
		public TextView tvHotelEnglishName;
		public ImageView ivCollectIcon;
		public LinearLayout llSemanticsLabel;
		public TextView tvReducePrice;
		public TextView tvDivider;
		public TextView tvHotelRmd;
		public TextView tvHotelSeen;
		public TextView tvSemanticsLabel;
		public TextView tvObligateLabel;
		public TextView tvHotelNoPrice;
		public TextView tvCommentCount;
		// 行内其余文字和图标（满房、特价、获奖、钟点房、商圈、特色标签、位置、置顶）
		public TextView tvFullRoom;
		public TextView tvAwards;
		public TextView tvTejiaType;
		public TextView tvHourRoomInfo;
		public TextView tvHotelShangquan;
		public TextView tvCommonTag;
		public TextView tvHotelPlace;
		public ImageView ivAwards;
		public LinearLayout llFeatureTag;
		public LinearLayout llLeft;
		public TextView tvAddressInfoOmit;
		public ImageView ivStickChosen;
	}

	private View.OnClickListener expandClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Only has an effect when the adapter was created with the list activity as its
			// context. The list is cleared and pageIndex reset to 1 before the request, so the
			// first page is the one loaded.
			if (context instanceof HTDListActivity) {
				((HTDListActivity) context).resetList();
				((HTDListActivity) context).pageIndex = 1;
				((HTDListActivity) context).requestHotelList();
			}
			NBSEventTraceEngine.onClickEventExit();
		}
	};

	/**
	 * 筛选条件改变监听器
	 */
	public interface FilterConditionListener {
		/**
		 * Receives the chip's sort value alongside the condition itself, both taken from the
		 * tapped HotelFilterCondition.
		 */
		public void onFilterChanged(SortValue sort, HotelFilterCondition fc);
	}

	public interface HotelSearchListener {
		public void onSearchObjectSelected(HotelThirdSearchObject tpo);
	}

	/**
	 * Field initializers run before the constructor body, so this binder exists before any getView
	 * call.
	 */
	private HotelListItemBinder emptyHintView = new HotelListItemBinder();

	private View buildInternationalItem(final HotelListCell cell, final int position,
										ViewGroup parent) {
		// Builds an international hotel row: the name, labels, score, address and price are each
		// shown, hidden or styled from the HotelListInternational fields, using optional per-field
		// themes from hotelInfoStyle.
		View view = inflater.inflate(R.layout.hti_list_item, parent, false);
		// 初始化酒店ViewHolder，并生成Item对象
		holder = new ViewHolder();
		holder.ivHotel = (RoundedImageView) view.findViewById(R.id.iv_hotel);
		holder.tvHotelName = (TextView) view.findViewById(R.id.tv_hotel_name);
		holder.tvHotelPrice = (TextView) view.findViewById(R.id.tv_hotel_price);
		holder.tvHotelAddress = (TextView) view.findViewById(R.id.tv_hotel_address);
		holder.tvRoomScore = (TextView) view.findViewById(R.id.tv_room_score);
		holder.tvScoreUnit = (TextView) view.findViewById(R.id.tv_score_unit);
		holder.tvHotelDistance = (TextView) view.findViewById(R.id.tv_hotel_distance);
		holder.tvRoomType = (TextView) view.findViewById(R.id.tv_room_type);
		holder.llTag = (LinearLayout) view.findViewById(R.id.ll_tag);
		holder.tvLine = (TextView) view.findViewById(R.id.tv_line);
		holder.ivStarLevel = (ImageView) view.findViewById(R.id.iv_star_level);
		holder.tvBookInfo = (TextView) view.findViewById(R.id.tv_book_info);
		holder.tvAdmire = (TextView) view.findViewById(R.id.hotel_list_tv_admire);
		holder.tvHotelEnglishName = (TextView) view.findViewById(R.id.tv_hotel_english_name);
		holder.ivCollectIcon = (ImageView) view.findViewById(R.id.iv_collect_icon);
		holder.tvHotelRmd = (TextView) view.findViewById(R.id.tv_hotel_rmd);
		holder.tvHotelSeen = (TextView) view.findViewById(R.id.tv_hotel_seen);
		holder.tvSemanticsLabel = (TextView) view.findViewById(R.id.tv_semantics_label);
		holder.tvObligateLabel = (TextView) view.findViewById(R.id.tv_obligate_label);
		holder.tvHotelNoPrice = (TextView) view.findViewById(R.id.tv_hotle_noprice);
		holder.tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);// 评论数，用于替换平均分
		// The last row keeps its divider's space but hides it (INVISIBLE rather than GONE), so the
		// row height matches the others.
		if (position == cells.size() - 1) {
			holder.tvLine.setVisibility(View.INVISIBLE);
		} else {
			holder.tvLine.setVisibility(View.VISIBLE);
		}
		HotelListInternational internationItem = (HotelListInternational) cell;
		// When the server sends no style block, every applyStyle call below is skipped and the
		// layout's default look stays.
		boolean hasStyleInfo = internationItem.hotelInfoStyle != null;
		holder.tvHotelName.setText(HotelUtils.highlightMatches(internationItem.hotelName,
				itemBinder != null ? itemBinder.getKeyWord() : "", mainRedColor));
		if (!TextUtils.isEmpty(internationItem.hotelNameEnglish)) {
			holder.tvHotelEnglishName.setVisibility(View.VISIBLE);
			holder.tvHotelEnglishName.setText(internationItem.hotelNameEnglish);
			if (hasStyleInfo) {
				applyStyle(holder.tvHotelEnglishName, internationItem.hotelInfoStyle.hotelNameEnglishTheme);
			}
		} else {
			holder.tvHotelEnglishName.setVisibility(View.GONE);
		}
		// The "seen" label shows only for hotel ids already stored in browseHistory; its text
		// comes from the item's browse field.
		holder.tvHotelSeen.setVisibility(browseHistory.isHotelStored(internationItem.hotelId) ? View.VISIBLE : View.GONE);
		holder.tvHotelSeen.setText(internationItem.browse);
		if (hasStyleInfo) {
			applyStyle(holder.tvHotelSeen, internationItem.hotelInfoStyle.browseTheme);
		}
		holder.tvSemanticsLabel.setVisibility(TextUtils.isEmpty(internationItem.semanticTag) ? View.GONE : View.VISIBLE);
		holder.tvSemanticsLabel.setText(internationItem.semanticTag);
		if (hasStyleInfo) {
			applyStyle(holder.tvSemanticsLabel, internationItem.hotelInfoStyle.semanticTagTheme);
		}
		holder.tvObligateLabel.setVisibility(TextUtils.isEmpty(internationItem.reserved) ? View.GONE : View.VISIBLE);
		holder.tvObligateLabel.setText(internationItem.reserved);
		if (hasStyleInfo) {
			applyStyle(holder.tvObligateLabel, internationItem.hotelInfoStyle.reservedTheme);
		}
		// Runs after applyStyle, whose setFlags replaces all paint flags, so the reserved label is
		// always struck through whatever its theme's isDeleteLine says.
		holder.tvObligateLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// The collect icon shows only for hotel ids contained in RecentKeywords.
		boolean isHotelCollected = RecentKeywords.getInstance().contains(internationItem.hotelId);
		holder.ivCollectIcon.setVisibility(isHotelCollected ? View.VISIBLE : View.GONE);
		if (internationItem.scoreDesc != null) {
			String tagName = internationItem.scoreDesc.tagName;
			String tagColor = internationItem.scoreDesc.tagColor;
			holder.tvAdmire.setVisibility(TextUtils.isEmpty(tagName) ? View.GONE : View.VISIBLE);
			holder.tvAdmire.setText(tagName);
			// tagColor arrives without a leading '#'. For example, "3399FF" is parsed as
			// "#3399FF", with main_blue passed as the alternative value.
			holder.tvAdmire.setTextColor(StringParser.parseColorOr("#" + tagColor, context.getResources().getColor(R.color.main_blue)));
		}
		holder.tvHotelRmd.setVisibility(TextUtils.isEmpty(internationItem.recommendTag) ? View.GONE : View.VISIBLE);
		holder.tvHotelRmd.setText(internationItem.recommendTag);
		if (hasStyleInfo) {
			applyStyle(holder.tvHotelRmd, internationItem.hotelInfoStyle.recommendTagTheme);
		}
		if (!TextUtils.isEmpty(internationItem.lastOrder)) {
			holder.tvBookInfo.setVisibility(View.VISIBLE);
			holder.tvBookInfo.setText(internationItem.lastOrder);
			if (hasStyleInfo) {
				applyStyle(holder.tvBookInfo, internationItem.hotelInfoStyle.lastOrderTheme);
			}
		} else {
			holder.tvBookInfo.setVisibility(View.GONE);
		}
		// The rating image is shown only when a URL is present, with -1 passed as the placeholder.
		// When there is no URL, the view keeps its layout visibility.
		if (internationItem.hotelCommentsEntity != null
				&& !TextUtils.isEmpty(internationItem.hotelCommentsEntity.tripAdvisorRatingImageUrl)) {
			holder.ivStarLevel.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayWithPlaceholder(internationItem.hotelCommentsEntity.tripAdvisorRatingImageUrl, holder.ivStarLevel, -1);
		}
		// Tags are added one new TextView per entry. The container is emptied first so tags never
		// pile up.
		holder.llTag.removeAllViews();
		if (!CollectionUtils.isEmpty(internationItem.semanticTagList)) {
			holder.llTag.setVisibility(View.VISIBLE);
			for (GetHotelInfoResBody.SemanticTagList semanticTagList : internationItem.semanticTagList) {
				TextView tagTv = new TextView(context);
				tagTv.setText(semanticTagList.text);
				tagTv.setTextSize(13);
				tagTv.setTextAppearance(context, R.style.tv_info_link_style);
				tagTv.setIncludeFontPadding(false);
				tagTv.setGravity(Gravity.CENTER);
				if (semanticTagList.semanticTagTheme != null) {
					tagTv.setTextColor(StringParser.parseColorOr("#"
							+ semanticTagList.semanticTagTheme.foreground, 0xFFFFFF));
				}
				holder.llTag.addView(tagTv, tagLayoutParams);
			}
		} else {
			holder.llTag.setVisibility(View.GONE);
		}
		// 数据赋值
		boolean isShowScore = StringParser.parseFloatOr(internationItem.avgCmtScore, 0f) > 0
				&& StringParser.parseIntOr(internationItem.commentNum, 0) > 0;
		if (isShowScore) {// 显示分数
			holder.tvRoomScore.setVisibility(View.VISIBLE);
			holder.tvScoreUnit.setVisibility(View.VISIBLE);
			holder.tvCommentCount.setVisibility(View.GONE);
			holder.tvRoomScore.setText(priceFormat.format(Double.valueOf(internationItem.avgCmtScore)));
			if (hasStyleInfo) {
				applyStyle(holder.tvRoomScore, internationItem.hotelInfoStyle.avgCmtScoreTheme);
				applyStyle(holder.tvScoreUnit, internationItem.hotelInfoStyle.avgCmtScoreTheme);
			}
		} else {// 不显示分数，改为显示点评条数
			holder.tvRoomScore.setVisibility(View.GONE);
			holder.tvScoreUnit.setVisibility(View.GONE);
			// In this branch, a positive count such as "12" shows "12条评论", while zero or
			// unparseable counts hide the view.
			int commentNumInt = StringParser.parseIntValue(internationItem.commentNum);
			if (commentNumInt > 0) {
				holder.tvCommentCount.setVisibility(View.VISIBLE);
				holder.tvCommentCount.setText(internationItem.commentNum + "条评论");
				if (hasStyleInfo) {
					applyStyle(holder.tvCommentCount, internationItem.hotelInfoStyle.commentNumTheme);
				}
			} else {
				holder.tvCommentCount.setVisibility(View.GONE);
			}
		}
		holder.tvRoomType.setText(internationItem.hotelStarTypeName);
		if (hasStyleInfo) {
			applyStyle(holder.tvRoomType, internationItem.hotelInfoStyle.hotelStarTypeNameTheme);
		}
		// The address is the POI plus the distance when both exist, such as "Louvre 1.2km";
		// otherwise it is bdName. If neither is present, the view keeps whatever text the layout
		// gave it.
		if (!TextUtils.isEmpty(internationItem.poiInfo) && !TextUtils.isEmpty(internationItem.distanceDes)) {
			holder.tvHotelAddress.setText(internationItem.poiInfo + " " + internationItem.distanceDes);
			if (hasStyleInfo) {
				applyStyle(holder.tvHotelAddress, internationItem.hotelInfoStyle.poiInfoTheme);
			}
		} else if (!TextUtils.isEmpty(internationItem.bdName)) {
			holder.tvHotelAddress.setText(internationItem.bdName);
		}
		if (!TextUtils.isEmpty(internationItem.lowestPriceForShow)) {
			holder.tvHotelPrice.setVisibility(View.VISIBLE);
			// A price string holds segments separated by ';': symbol, amount and an optional
			// suffix. For example, "¥;299;起" gives three parts styled hint-red, large-red and
			// hint. "¥;299" gives two parts and no suffix.
			if (internationItem.lowestPriceForShow.contains(";")) {
				String[] priceStrings = internationItem.lowestPriceForShow.split(";");
				SpannableStringBuilder spannable = new SpannableStringBuilder();
				// String.split drops trailing empty segments, so "¥;299;" counts as two parts. Any
				// count other than 2 or 3 hides the price.
				if (priceStrings.length == 2 || priceStrings.length == 3) {
					SpannableString priceSymble = new SpannableString(priceStrings[0]);
					priceSymble.setSpan(new TextAppearanceSpan(context, R.style.tv_hint_red_style), 0, priceSymble.length(),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					spannable.append(priceSymble);
					SpannableString price = new SpannableString(priceStrings[1]);
					price.setSpan(new TextAppearanceSpan(context, R.style.tv_large_red_style), 0, price.length(),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					spannable.append(price);
					if (priceStrings.length == 3) {
						SpannableString pricePrefix = new SpannableString(priceStrings[2]);
						pricePrefix.setSpan(new TextAppearanceSpan(context, R.style.tv_hint_hint_style), 0, pricePrefix.length(),
								Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						spannable.append(pricePrefix);
					}
					// An empty amount segment, as in "¥;;起", hides the price view even though the
					// spannable is still built.
					if (TextUtils.isEmpty(priceStrings[1])) {
						holder.tvHotelPrice.setVisibility(View.GONE);
					}
					holder.tvHotelNoPrice.setVisibility(View.GONE);
					holder.tvHotelPrice.setText(spannable);
				} else {
					holder.tvHotelPrice.setVisibility(View.GONE);
				}
			} else {
				// A string without ';' is treated as a plain message and is shown in the no-price
				// view instead of the styled price.
				holder.tvHotelPrice.setVisibility(View.GONE);
				holder.tvHotelNoPrice.setVisibility(View.VISIBLE);
				holder.tvHotelNoPrice.setText(internationItem.lowestPriceForShow);
			}
		}
		// 如果满房状态为"1",则不显示；改为文字显示；
		if (TextUtils.equals("1", internationItem.isFullRoom)) {
			holder.tvHotelPrice.setVisibility(View.GONE);
			holder.tvHotelNoPrice.setVisibility(View.VISIBLE);
			holder.tvHotelNoPrice.setText(internationItem.lowestPriceForShow);
		}
		if (TextUtils.equals("2", internationItem.isFullRoom)) {
			holder.tvHotelPrice.setVisibility(View.GONE);
			holder.tvHotelNoPrice.setVisibility(View.VISIBLE);
			holder.tvHotelNoPrice.setText(internationItem.lowestPriceForShow);
		}

		ImageLoader.getInstance().displayWithPlaceholder(internationItem.imagePath, holder.ivHotel, R.drawable.bg_default_common);
		return view;
	}

	/**
	 * Applies one server theme to a label: the text color, optional strike-through, and a
	 * background drawable with a fill and a border. A null styleInfo leaves the view untouched.
	 */
	private void applyStyle(TextView target, HotelListInternational.StyleInfo styleInfo) {
		if (styleInfo != null) {
			if (!TextUtils.isEmpty(styleInfo.foreground)) {
				target.setTextColor(HotelUtils.parseColorOrDefault(context, styleInfo.foreground));
			}
			// setFlags replaces every paint flag, so anti-aliasing is set again in both cases.
			// Strike-through is added only when isDeleteLine is "1".
			target.getPaint().setFlags(TextUtils.equals(styleInfo.isDeleteLine, "1")
					? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG);
			BackgroundBuilder builder = new BackgroundBuilder(context);
			// When a background color is given it is drawn fully opaque; when none is given, a
			// fully transparent color is used.
			if (!TextUtils.isEmpty(styleInfo.background)) {
				builder.setColor(styleInfo.background);
				builder.setAlpha(255);
			} else {
				builder.setColor("00000000");
			}
			if (!TextUtils.isEmpty(styleInfo.border)) {
				builder.setStrokeColor(styleInfo.border);
			} else {
				builder.setStrokeColorRes(android.R.color.transparent);
			}
			GradientDrawable gradientDrawable = builder.getDrawable();
			// Only the recommend tag of the current holder gets the rounded bottom corners; every
			// other themed label gets square corners.
			if (target == holder.tvHotelRmd) {
				gradientDrawable.setCornerRadii(cornerRadii);
			} else {
				gradientDrawable.setCornerRadii(null);
			}
			target.setBackgroundDrawable(builder.getDrawable());
		}

	}

}
