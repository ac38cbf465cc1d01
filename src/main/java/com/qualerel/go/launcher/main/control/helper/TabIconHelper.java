/*
 * Maps home-page service type keys to tab titles and icons, and scales and fades tabs while the
 * pager scrolls. One lazily created instance holds two drawable caches that loadIcons fills; until
 * loadIcons runs, icon lookups return null. buildTabItems turns each cascade entry into a TabItem
 * holding its title, small icon, remote icon URL and type. The grow, shrink and fade methods map a
 * scroll offset to a scale between 1.0 and 1.4 and an alpha between 0.7 and 1.0; highlightTab and
 * resetTab set those end values directly.
 */
package com.qualerel.go.launcher.main.control.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.entity.bean.HomePageMainCascadeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TabIconHelper
{
	/**
	 * The holder class delays creating the instance until getInstance first runs, and JVM class
	 * initialisation makes that creation thread-safe.
	 */
	private static class InstanceHolder
	{
		private static final TabIconHelper INSTANCE = new TabIconHelper();
	}
	
	private Map<String, Drawable> drawablesSmall;
	private Map<String, Drawable> drawablesBig;

	private TabIconHelper()
	{
		this.drawablesSmall = new HashMap<>();
		this.drawablesBig = new HashMap<>();
	}

	public static TabIconHelper getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Matches the tag by prefix in a fixed order, so a tag such as huoche_2 resolves to huoche. An
	 * empty, null or unmatched tag falls back to huoche.
	 */
	public Drawable getBigDrawable(String tag)
	{
		String type = "huoche";
		if (!TextUtils.isEmpty(tag) && tag.startsWith("huoche"))
		{
			type = "huoche";
		} else if (!TextUtils.isEmpty(tag) && tag.startsWith("guoneijipiao"))
		{
			type = "guoneijipiao";
		} else if (!TextUtils.isEmpty(tag) && tag.startsWith("jiudian"))
		{
			type = "jiudian";
		} else if (!TextUtils.isEmpty(tag) && tag.startsWith("guojijiudian"))
		{
			type = "guojijiudian";
		} else if (!TextUtils.isEmpty(tag) && tag.startsWith("qiche"))
		{
			type = "qiche";
		} else if (!TextUtils.isEmpty(tag) && tag.startsWith("yongche"))
		{
			type = "yongche";
		}

		return this.drawablesBig.get(type);
	}

	/**
	 * A null or unknown type returns an empty string.
	 */
	public String getTitleForType(Context context, String type)
	{
		String title = "";
		if (TextUtils.equals(type, "huoche"))
		{
			title = context.getString(R.string.train_ticket);
		} else if (TextUtils.equals(type, "guoneijipiao"))
		{
			title = context.getString(R.string.airplane_ticket);
		} else if (TextUtils.equals(type, "jiudian"))
		{
			title = context.getString(R.string.hotel);
		} else if (TextUtils.equals(type, "guojijiudian"))
		{
			title =context.getString(R.string.international_hotel);
		} else if (TextUtils.equals(type, "yongche"))
		{
			title =context.getString(R.string.use_auto);
		} else if (TextUtils.equals(type, "qiche"))
		{
			title =context.getString(R.string.bus);
		}

		return title;
	}
	
	/**
	 * Inverse of getTitleForType: compares the title with each localised string and returns an
	 * empty type when none match.
	 */
	public String getTypeForTitle(Context context, String title)
	{
		String type = "";
		if (TextUtils.equals(title, context.getString(R.string.train_ticket)))
		{
			type = "huoche";
		} else if (TextUtils.equals(title, context.getString(R.string.airplane_ticket)))
		{
			type = "guoneijipiao";
		} else if (TextUtils.equals(title, context.getString(R.string.hotel)))
		{
			type = "jiudian";
		} else if (TextUtils.equals(title, context.getString(R.string.international_hotel)))
		{
			type = "guojijiudian";
		} else if (TextUtils.equals(title, context.getString(R.string.use_auto)))
		{
			type = "yongche";
		} else if (TextUtils.equals(title, context.getString(R.string.bus)))
		{
			type = "qiche";
		}

		return type;
	}

	/**
	 * Reads the text the tab's title view shows now; throws if the tab has no tab_title view.
	 */
	public String getTabTitle(View tab)
	{
		AppCompatTextView tabTitle = (AppCompatTextView) tab.findViewById(R.id.tab_title);

		return tabTitle.getText().toString();
	}

	/**
	 * Keeps the input's order and length; an unknown cellType gives an empty title and a null
	 * small icon.
	 */
	public List<TabItem> buildTabItems(Context context, List<HomePageMainCascadeBean> types)
	{
		List<TabItem> itemList = new ArrayList<>();
		for (HomePageMainCascadeBean typeItemBean : types)
		{
			String title = getTitleForType(context, typeItemBean.cellType);
			String type = typeItemBean.cellType;
			String icon = typeItemBean.iconUrl;
			Drawable drawable = this.drawablesSmall.get(type);
			itemList.add(new TabItem(title, drawable, icon, type));
		}
		return itemList;
	}

	/**
	 * Both hotel types share the hotel drawables. Each call reloads every entry and overwrites the
	 * earlier ones.
	 */
	public void loadIcons(Context context)
	{
		this.drawablesSmall.put("huoche", ContextCompat.getDrawable(context, R.drawable.homeicon_small_train));
		this.drawablesSmall.put("guoneijipiao", ContextCompat.getDrawable(context, R.drawable.homeicon_small_plane));
		this.drawablesSmall.put("jiudian", ContextCompat.getDrawable(context, R.drawable.homeicon_small_hotel));
		this.drawablesSmall.put("guojijiudian", ContextCompat.getDrawable(context, R.drawable.homeicon_small_hotel));
		this.drawablesSmall.put("yongche", ContextCompat.getDrawable(context, R.drawable.homeicon_small_car));
		this.drawablesSmall.put("qiche", ContextCompat.getDrawable(context, R.drawable.homeicon_small_bus));
		this.drawablesBig.put("huoche", ContextCompat.getDrawable(context, R.drawable.homeicon_big_train));
		this.drawablesBig.put("guoneijipiao", ContextCompat.getDrawable(context, R.drawable.homeicon_big_plane));
		this.drawablesBig.put("jiudian", ContextCompat.getDrawable(context, R.drawable.homeicon_big_hotel));
		this.drawablesBig.put("guojijiudian", ContextCompat.getDrawable(context, R.drawable.homeicon_big_hotel));
		this.drawablesBig.put("yongche", ContextCompat.getDrawable(context, R.drawable.homeicon_big_car));
		this.drawablesBig.put("qiche", ContextCompat.getDrawable(context, R.drawable.homeicon_big_bus));
	}

	public void growTab(View tab, float positionOffset)
	{
		if (null != tab)
		{
			// Offset 0 gives 1.0 and offset 1 gives 1.4. Only the upper end is clamped: offset 1.5
			// gives 1.6, which becomes 1.4.
			float scaleRatio = 1.0F + 0.4F * positionOffset;
			scaleRatio = Float.compare(scaleRatio, 1.4F) > 0 ? 1.4F : scaleRatio;
			View iconAndTitle = tab.findViewById(R.id.tab_title_container);
			iconAndTitle.setScaleX(scaleRatio);
			iconAndTitle.setScaleY(scaleRatio);
		}
	}

	public void resetTab(View tab)
	{
		if (null != tab)
		{
			View iconAndTitle = tab.findViewById(R.id.tab_title_container);
			iconAndTitle.setScaleX(1.0F);
			iconAndTitle.setScaleY(1.0F);
			// Puts alpha back to 0.7, the value fadeTabIn gives at offset 0.
			fadeTabIn(tab, 0.0F);
		}
	}

	public void fadeTabIn(View tab, float positionOffset)
	{
		if (null != tab)
		{
			View iconAndTitle = tab.findViewById(R.id.tab_title_container);
			// Offset 0.5 gives 0.85; any result above 1.0 is clamped to 1.0.
			float alpha = 0.7F + 0.3F * positionOffset;
			alpha = Float.compare(alpha, 1.0F) < 0 ? alpha : 1.0F;
			iconAndTitle.setAlpha(alpha);
		}
	}

	/**
	 * Sets the fully selected state, which matches growTab and fadeTabIn at offset 1; unlike the
	 * other methods, it does not accept a null tab.
	 */
	public void highlightTab(View tab)
	{
		View iconAndTitle = tab.findViewById(R.id.tab_title_container);
		iconAndTitle.setScaleX(1.4F);
		iconAndTitle.setScaleY(1.4F);
		iconAndTitle.setAlpha(1.0F);
	}

	public void shrinkTab(View tab, float positionOffset)
	{
		if (null != tab)
		{
			View iconAndTitle = tab.findViewById(R.id.tab_title_container);
			// Mirror of growTab: offset 0 keeps 1.4, offset 0.25 gives 1.3, and any result below
			// 1.0 is clamped to 1.0.
			float scaleRatio = 1.4F - 0.4F * positionOffset;
			scaleRatio = Float.compare(scaleRatio, 1.0F) >= 0 ? scaleRatio : 1.0F;
			iconAndTitle.setScaleX(scaleRatio);
			iconAndTitle.setScaleY(scaleRatio);
		}
	}

	public void fadeTabOut(View tab, float positionOffset)
	{
		if (null != tab)
		{
			View iconAndTitle = tab.findViewById(R.id.tab_title_container);
			// Offset 1 gives 0.7, and lower results are clamped to 0.7, the same resting alpha
			// that fadeTabIn starts from.
			float alpha = 1.0F - 0.3F * positionOffset;
			alpha = Float.compare(alpha, 0.7F) >= 0 ? alpha : 0.7F;
			iconAndTitle.setAlpha(alpha);
		}
	}
}
