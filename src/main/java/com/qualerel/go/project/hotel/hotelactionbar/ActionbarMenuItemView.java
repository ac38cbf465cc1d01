/*
 * Compound view for one title-bar button that shows either a large image or a text label, with a
 * small icon beside the text, a red count badge and a red dot. Callers usually pass a
 * TCActionBarInfo to setMenuItemInfo, which picks image or text mode, places the small icon by
 * gravity, sets the badges and stores the click listener. onClick forwards taps to that listener,
 * and a long press on an image-only item toasts its title. The title field is shared by
 * setMenuItemInfo, setTitle and the long-press toast.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

/**
 * Actionbar 菜单项
 */
public class ActionbarMenuItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Kept apart from the text view so the long-press toast still has a label while the text view
	 * is hidden.
	 */
	private String title;
	private Context context;
	private ImageView menuItemImageView, menuItemIconView;
	private TextView menuItemTextView;
	private TextView redCountView;
	private View redDotView;
	private ItemClickListener itemClickListener;

	public ActionbarMenuItemView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/**
	 * Only inflates layoutRes into this view; it does not run initViews, so this constructor sets
	 * neither the child-view fields nor the click and long-click listeners.
	 */
	public ActionbarMenuItemView(Context context, int layoutRes) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutRes, this);
	}

	public ActionbarMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public ActionbarMenuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation attaches the layout's children to this view, so the findViewById lookups below
		// must come after it.
		inflater.inflate(R.layout.actionbar_menu_item_layout, this);
		menuItemImageView = (ImageView) this.findViewById(R.id.iv_actionbar_menu_item);
		menuItemTextView = (TextView) this.findViewById(R.id.tv_actionbar_menu_item);
		menuItemIconView = (ImageView) this.findViewById(R.id.img_menu_tv_icon);
		this.setOnClickListener(this);
		this.setOnLongClickListener(this);
		redCountView = (TextView) findViewById(R.id.iv_actionbar_red_count);
		redDotView = findViewById(R.id.iv_actionbar_red_dot);
	}

	/**
	 * 设置icon模式、文字模式
	 */
	private void setIconMode(boolean isIcon) {
		// Image and text are shown one at a time; isTextVisible reads the result, so steps that
		// depend on the mode must run after this.
		if (isIcon) {
			menuItemImageView.setVisibility(View.VISIBLE);
			menuItemTextView.setVisibility(View.GONE);
		} else {
			menuItemImageView.setVisibility(View.GONE);
			menuItemTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置 位置
	 */
	private void setItemDrawableLayoutParams(TCActionBarInfo.ItemDrawableGravity gravity) {
		// Every branch sets RelativeLayout rules on both the text and the small icon, so their
		// parent in the inflated layout must be a RelativeLayout. A null gravity matches no branch
		// and gets the last, bottom-aligned layout.
		if (gravity == TCActionBarInfo.ItemDrawableGravity.RIGHT_CENTER_VERTICAL) {
			RelativeLayout.LayoutParams itemViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// 文字靠左垂直居中显示
			itemViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			itemViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			menuItemTextView.setLayoutParams(itemViewLayoutParams);
			// 小图标 文字右方垂直居中显示
			RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			imageLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_actionbar_menu_item);
			// A 4 dp gap between text and icon, converted to pixels for the current density.
			imageLayoutParams.setMargins(DensityUtils.dp2px(context, 4), 0, 0, 0);
			menuItemIconView.setLayoutParams(imageLayoutParams);
		} else if (gravity == TCActionBarInfo.ItemDrawableGravity.TOP_RIGHT) {
			RelativeLayout.LayoutParams itemViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// 文字靠左垂直居中显示
			itemViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			itemViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			menuItemTextView.setLayoutParams(itemViewLayoutParams);
			// 小图标 文字上方
			RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.tv_actionbar_menu_item);
			imageLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_actionbar_menu_item);
			// A negative bottom margin of 4 dp pulls the icon down so it overlaps the top edge of
			// the text.
			imageLayoutParams.setMargins(0, 0, 0, -DensityUtils.dp2px(context, 4));
			menuItemIconView.setLayoutParams(imageLayoutParams);
		} else if (gravity == TCActionBarInfo.ItemDrawableGravity.LEFT_CENTER_VERTICAL) {
			RelativeLayout.LayoutParams itemViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// 文字在小图标右方垂直居中显示
			itemViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// The text sits right of the small icon, which keeps its default position at the left.
			itemViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.img_menu_tv_icon);
			itemViewLayoutParams.setMargins(DensityUtils.dp2px(context, 0), 0, 0, 0);
			menuItemTextView.setLayoutParams(itemViewLayoutParams);
			// 小图标 文字左方垂直居中显示
			RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			menuItemIconView.setLayoutParams(imageLayoutParams);
		} else {
			RelativeLayout.LayoutParams itemViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// 文字靠左垂直居中显示
			itemViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			itemViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			menuItemTextView.setLayoutParams(itemViewLayoutParams);
			// 小图标 文字右方
			RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_actionbar_menu_item);
			imageLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_actionbar_menu_item);
			imageLayoutParams.setMargins(DensityUtils.dp2px(context, 4), 0, 0, 0);
			menuItemIconView.setLayoutParams(imageLayoutParams);
		}
	}

	/**
	 * 设置小图标是否显示
	 */
	public void setIconViewVisible(boolean visible) {
		if (visible) {
			menuItemIconView.setVisibility(View.VISIBLE);
		} else {
			menuItemIconView.setVisibility(View.GONE);
		}
	}

	public boolean isTextVisible() {
		// INVISIBLE still counts as visible here; only GONE, which setIconMode uses, means image
		// mode.
		return menuItemTextView.getVisibility() != View.GONE;
	}

	public ImageView getMenuItemImageButton() {
		return menuItemImageView;
	}

	public TextView getMenuItemTextView() {
		return menuItemTextView;
	}

	public ImageView getMenuItemTextViewIcon() {
		return menuItemIconView;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public void onClick(View v) {
		// setClickable(false) turns off the callback without removing the listener.
		if (isClickable()) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick();
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// The toast is only a tooltip for image-only items that have a title; returning false
		// otherwise leaves the long press unhandled.
		if (!isTextVisible() && !TextUtils.isEmpty(title)) {
			int[] screenPos = new int[2];
			Rect displayFrame = new Rect();
			getLocationOnScreen(screenPos);
			getWindowVisibleDisplayFrame(displayFrame);
			final Context context = getContext();
			final int width = getWidth();
			final int height = getHeight();
			// If the vertical centre of the view lies within the height of the visible window
			// frame, the toast is anchored at the top right.
			final int midy = screenPos[1] + height / 2;
			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			Toast toast = Toast.makeText(context, title, Toast.LENGTH_SHORT);
			if (midy < displayFrame.height()) {
				// The x offset counts from the right edge: on a 1080 px screen, a 120 px view at x
				// 960 gives 1080 - 960 - 120 = 0, so the toast's right edge lines up with the
				// view's; a y offset of one view height puts it just below a view at the top of
				// the screen.
				toast.setGravity(Gravity.TOP | Gravity.RIGHT, screenWidth - screenPos[0] - width, height);
			} else {
				// Otherwise the toast sits at the bottom centre, raised by the view's height.
				toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
			}
			toast.show();
			return true;
		}
		return false;
	}

	public void setIcon(int iconRes) {
		menuItemImageView.setImageDrawable(context.getResources().getDrawable(iconRes));
		// Zero switches to text mode, but the drawable is loaded first, so iconRes must name an
		// existing drawable.
		setIconMode(iconRes != 0);
	}

    public void setMenuItemDrawable(int resId){
        // Sets only the small icon next to the text; its visibility stays as it was, see
        // setIconViewVisible.
        menuItemIconView.setImageDrawable(getResources().getDrawable(resId));
    }

	/**
	 * 设置内容
	 */
	public void setMenuItemInfo(TCActionBarInfo tcActionBarInfo) {
		if (tcActionBarInfo != null) {
			// An empty title keeps the previous text and title, so a reused view is not cleared.
			if (!TextUtils.isEmpty(tcActionBarInfo.getTitle())) {
				title = tcActionBarInfo.getTitle();
				menuItemTextView.setText(tcActionBarInfo.getTitle());
			}
			// Left gravity means a text item with the small icon in front of it; every other
			// gravity, null included, takes the image-or-text path below.
			if (tcActionBarInfo.getGravity() == TCActionBarInfo.ItemDrawableGravity.LEFT_CENTER_VERTICAL) {
				setIconMode(false);
				if (tcActionBarInfo.getLayoutParams() != null) {
					// Layout params given in the info take precedence over the gravity-based
					// rules.
					menuItemIconView.setLayoutParams(tcActionBarInfo.getLayoutParams());
				} else {
					setItemDrawableLayoutParams(tcActionBarInfo.getGravity());
				}
				if (tcActionBarInfo.getIconResId() != 0) {
					menuItemIconView.setImageDrawable(context.getResources().getDrawable(tcActionBarInfo.getIconResId()));
					setIconViewVisible(true);
				}
				// Applied after the resource icon, so the drawable wins when both are given; with
				// neither, the small icon keeps its earlier visibility.
				if (tcActionBarInfo.iconDrawable != null) {
					menuItemIconView.setImageDrawable(tcActionBarInfo.iconDrawable);
					setIconViewVisible(true);
				}
				setRedCount(tcActionBarInfo.getRedCount());
				setRedDot(tcActionBarInfo.isRedDot());
				// Always replaced, so an info without a listener clears any earlier one.
				itemClickListener = tcActionBarInfo.getClickListener();
			} else {
				// A resource icon or a drawable selects image mode; with neither, the label shows
				// as text.
				if (tcActionBarInfo.getIconResId() != 0) {
					setIcon(tcActionBarInfo.getIconResId());
					setIconMode(true);
				} else {
					setIconMode(false);
				}
				if (tcActionBarInfo.iconDrawable != null) {
					menuItemImageView.setImageDrawable(tcActionBarInfo.iconDrawable);
					setIconMode(true);
				}
				
				// This step and the small-icon step read isTextVisible, so they must follow the
				// mode choice above. In image mode the background is skipped and the small icon is
				// hidden.
				if(tcActionBarInfo.getBackgroundResId() != 0 && isTextVisible()){
					setBackgroundDrawable(getResources().getDrawable(tcActionBarInfo.getBackgroundResId()));
				}
				if (tcActionBarInfo.getMenuIconResId() != 0 && isTextVisible()) {
					menuItemIconView.setImageDrawable(getResources().getDrawable(tcActionBarInfo.getMenuIconResId()));
					if (tcActionBarInfo.getLayoutParams() != null) {
						menuItemIconView.setLayoutParams(tcActionBarInfo.getLayoutParams());
					} else {
						setItemDrawableLayoutParams(tcActionBarInfo.getGravity());
					}
					setIconViewVisible(true);
				} else {
					setIconViewVisible(false);
				}
				setRedCount(tcActionBarInfo.getRedCount());
				setRedDot(tcActionBarInfo.isRedDot());
				itemClickListener = tcActionBarInfo.getClickListener();
			}
		}
	}

	public void setOnMenuItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setRedCount(int count) {
		// Zero hides the badge; any other value, negative ones included, is shown as its decimal
		// text.
		redCountView.setText(String.valueOf(count));
		redCountView.setVisibility(count == 0 ? GONE : VISIBLE);
	}

	public void setRedDot(boolean enable) {
		redDotView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setTitle(String title) {
		this.title = title;
		menuItemTextView.setText(title);
	}

	public void setTitleColor(int color) {
		// Takes a color resource id and resolves it, unlike Actionbar.setTitleColor, which takes a
		// color value.
		menuItemTextView.setTextColor(getResources().getColor(color));
	}

	/**
	 * ActionbarMenuItem 点击回调
	 */
	public interface ItemClickListener {
		public void onItemClick();
	}
}
