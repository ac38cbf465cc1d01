/*
 * Full-screen popup that lets the user pick a price band on a RangeBar and star levels in a grid,
 * then hands both to a SelectionListener. The price choice is kept as "left,right" tick indices.
 * The star choice is a comma-separated list of grid positions, where "0" alone stands for no star
 * filter. StarAdapter reads the same star string to decide which cells are highlighted, and
 * updateSelection keeps field and adapter in step on each tap. Showing and dismissing also fade
 * parentLayout and dimView when a parent layout is given.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.rangebar.RangeBar;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.string.StringParser;
import com.qualerel.utils.ui.ToastUtils;

public class HotelPriceStarPopup extends PopupWindow {
    private View dimView;
    private LinearLayout parentLayout;
    private GridView starGrid;
    public SelectionListener listener;
    private RangeBar priceRangeBar;
    public StarAdapter starAdapter;
    // 选择的价格区间
    private String selectedRange;
    // 选择的星级
    private String selectedStars;
    // 价格刻度
    private String[] priceLabels;
    private TextView priceTitle;
    private TextView starTitle;
    private TextView levelDesc; // 星级说明
    private Button recommendedButton, clearButton;
    private Context context;
    private boolean bottomAnim;
    private boolean showDetailLink;
    private String detailUrl;

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedStars(String stars) {
        this.selectedStars = stars;
    }

    public void setRange(int leftIndex, int rightIndex) {
        priceRangeBar.setThumbIndices(leftIndex, rightIndex);
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public HotelPriceStarPopup(Context context, String priceTitle, String starTitle, String[] priceLabels,
                               String[] starLabels, LinearLayout parentLayout, View dimView, String selectedStars, boolean bottomAnim,
                               boolean showDetailLink) {
        super(context);
        this.context = context;
        this.parentLayout = parentLayout;
        this.dimView = dimView;
        this.selectedStars = selectedStars;
        this.bottomAnim = bottomAnim;
        this.showDetailLink = showDetailLink;
        this.priceLabels = priceLabels;
        // priceLabels is stored before createView runs, because the clear button later reads it
        // through the field.
        setupWindow(createView(priceTitle, starTitle, priceLabels, starLabels));
    }

    private View createView(String priceTitle, String starTitle, final String[] priceLabels, String[] starLabels) {

        View view = LayoutInflater.from(context).inflate(R.layout.hotel_price_star_layout, null);
        // Taps on the root layout that no child consumes close the popup, so the area around the
        // panel works as a cancel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.priceTitle = (TextView) view.findViewById(R.id.tv_price_title);
        this.starTitle = (TextView) view.findViewById(R.id.tv_star_title);
        this.levelDesc = (TextView) view.findViewById(R.id.tv_level_desc);
        if (showDetailLink) {
            levelDesc.setVisibility(View.VISIBLE);
            this.levelDesc.setVisibility(View.VISIBLE);
            levelDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no URL set the tap is ignored; otherwise the URL is passed under the
                    // "url" key to the web route.
                    if (TextUtils.isEmpty(detailUrl)) {
                        return;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", detailUrl);
                        Router.bundleRoute(WebBridge.MAIN).putBundle(bundle).start(HotelPriceStarPopup.this.context);
                    }
                }
            });
        } else {
            levelDesc.setVisibility(View.GONE);
        }
        this.priceTitle.setText(priceTitle);
        this.starTitle.setText(starTitle);

        final TextView conditionText = (TextView) view.findViewById(R.id.tv_price_condition);
        conditionText.setVisibility(View.GONE);
        final TextView leftPrice = (TextView) view.findViewById(R.id.tv_left_price);
        final TextView rightPrice = (TextView) view.findViewById(R.id.tv_right_price);
        // One tick per price label, so tick index i maps to priceLabels[i].
        this.priceRangeBar = new RangeBar(context, priceLabels);
        priceRangeBar.setTickCount(priceLabels.length);
        priceRangeBar.setBarColor(context.getResources().getColor(R.color.main_hint));
        priceRangeBar.setConnectingLineColor(context.getResources().getColor(R.color.main_blue));
        priceRangeBar.setConnectingLineWeight(1.0f);
        priceRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChanged(RangeBar rangeBar, int leftIndex, int rightIndex) {
                selectedRange = leftIndex + "," + rightIndex;
                // Spanning the whole bar means no price limit. With 5 labels, indices 0 and 4 show
                // the no-limit text on the right instead of the last label. A narrower band such
                // as 1 and 3 shows priceLabels[1] and priceLabels[3].
                if (leftIndex == 0 && rightIndex == priceLabels.length - 1) {
                    conditionText.setText("不限");
                    leftPrice.setText(priceLabels[0]);
                    rightPrice.setText("不限");
                } else {
                    conditionText.setText(priceLabels[leftIndex] + "-" + priceLabels[rightIndex]);
                    leftPrice.setText(priceLabels[leftIndex]);
                    rightPrice.setText(priceLabels[rightIndex]);
                }

            }
        });
        LinearLayout conditionLayout = (LinearLayout) view.findViewById(R.id.ll_condition);
        conditionLayout.addView(priceRangeBar);

        recommendedButton = (Button) view.findViewById(R.id.btn_selected_recommended);
        recommendedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current choice even if nothing was touched, so selectedRange may
                // still be null here.
                if (listener != null) {
                    listener.OnItemSelected(selectedRange, selectedStars);
                }
                dismiss();
            }
        });
        clearButton = (Button) view.findViewById(R.id.bt_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to the full price span and star "0" but keeps the popup open; the try
                // makes a failure in the range bar or adapter get logged instead of thrown from
                // the click.
                if ((HotelPriceStarPopup.this.priceLabels != null)) {
                    try {
                        HotelPriceStarPopup.this.priceRangeBar.setThumbIndices(0, HotelPriceStarPopup.this.priceLabels.length - 1);
                        HotelPriceStarPopup.this.starAdapter.setSelection("0");
                        HotelPriceStarPopup.this.selectedStars = "0";
                        HotelPriceStarPopup.this.starAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        ExceptionLogger.printStackTrace(e);
                    }
                }
            }
        });
        starGrid = (GridView) view.findViewById(R.id.gv_star);
        starAdapter = new StarAdapter(starLabels);
        // Highlights the star levels passed to the constructor before the grid first draws.
        starAdapter.setSelection(selectedStars);
        starGrid.setAdapter(starAdapter);
        starGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The result is written back to the field because updateSelection only returns the
                // new string and never sets selectedStars itself.
                selectedStars = updateSelection(selectedStars, position, starAdapter);

            }
        });
        return view;
    }

    /**
     * Toggles a grid position in the star string and pushes the result into the adapter. Position
     * 0, an empty string or a string containing "0" start over with only the tapped position.
     * Otherwise a missing position is appended and a present one is removed. With "1,2,3", tapping
     * 1 gives "2,3", tapping 3 gives "1,2" and tapping 2 gives "1,3", and removing a sole entry
     * gives "0". The offsets of 2 and 1 rely on every entry being one digit.
     */
    private String updateSelection(String selectedStars, int position, StarAdapter adapter) {
        String selection = null;
        if (position == 0) {
            selection = position + "";
        } else if (TextUtils.isEmpty(selectedStars) || selectedStars.contains("0")) {
            selection = position + "";
        } else {
            int firstIndex = selectedStars.indexOf(position + "");
            if (firstIndex == -1) {
                selection = selectedStars + "," + position;
                // The adapter still holds the previous selection here. With 6 cells (0 plus five
                // levels), 4 earlier entries plus this one cover all five, and the choice
                // collapses to "0".
                if (isAllStarsSelected(adapter)) {
                    selection = "0";
                }
            } else if (firstIndex == 0) {
                if (selectedStars.length() > 2) {
                    selection = selectedStars.substring(2);
                } else {
                    selection = "0";
                }
            } else if (firstIndex == selectedStars.length() - 1) {
                selection = selectedStars.substring(0, selectedStars.length() - 2);
            } else {
                selection = selectedStars.replace(position + ",", "");
            }

        }
        adapter.setSelection(selection);
        adapter.notifyDataSetChanged();
        return selection;
    }

    private boolean isAllStarsSelected(StarAdapter adapter) {
        // The two subtractions leave out cell 0 and the entry that is about to be added.
        return adapter.selectedStarValues.length == adapter.getCount() - 1 - 1;
    }

    private void setupWindow(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // bottomAnim picks the slide-from-bottom style; -1 keeps the platform's default window
        // animation.
        if (bottomAnim) {
            setAnimationStyle(R.style.AnimBottomTravel);
        } else {
            setAnimationStyle(-1);
        }
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }

    public interface SelectionListener {
        public void OnItemSelected(String priceRange, String starLevel);
    }

    class StarHolder {
        public TextView starText;
    }

    public class StarAdapter extends BaseAdapter {
        String[] starLabels;
        /**
         * Split form of selectedValue, scanned by isStarSelected for each cell.
         */
        private String[] selectedStarValues;
        private String selectedValue;

        public StarAdapter(String[] starLabels) {
            this.starLabels = starLabels;
        }

        private boolean isStarSelected(int position) {
            if (selectedStarValues == null) {
                return false;
            }
            for (String selectedValue : selectedStarValues) {
                if (TextUtils.isEmpty(selectedValue)) {
                    continue;
                }
                // Entries are parsed as integers and compared with the cell position, so "3"
                // highlights the fourth cell.
                if (StringParser.parseIntValue(selectedValue) == position) {
                    return true;
                }
            }
            return false;
        }

        public void setSelection(String selectedValue) {
            this.selectedValue = selectedValue;
            // A null selection leaves the previous split values in place.
            if (selectedValue != null) {
                this.selectedStarValues = selectedValue.split(",");
            }
        }

        @Override
        public int getCount() {
            return starLabels == null ? 0 : starLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return starLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is a StarItemView that inflates its layout once; recycled cells are only
            // rebound.
            if (convertView == null) {
                convertView = new StarItemView(context);
            }
            ((StarItemView) convertView).bind(starLabels[position], isStarSelected(position));

            return convertView;
        }
    }

    private class StarItemView extends LinearLayout {
        StarHolder holder;

        public StarItemView(Context context) {
            super(context);
            inflate(context, R.layout.hotel_star_layout, this);
            holder = new StarHolder();
            holder.starText = (TextView) findViewById(R.id.tv_star);
        }

        public void bind(String starLabel, boolean selected) {
            holder.starText.setTextColor(getResources().getColor(selected ? R.color.main_blue : R.color.main_primary));
            holder.starText.setSelected(selected);
            holder.starText.setText(starLabel);
        }
    }

    @Override
    public void dismiss() {
        // parentLayout is optional; when present, HotelUtils fades between it and dimView before
        // the window itself goes away.
        if (parentLayout != null) {
            HotelUtils.fadeOutSwap(parentLayout, dimView);
        }
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (parentLayout != null) {
            // Brought to the front first so the faded-in layout is drawn above its siblings.
            parentLayout.bringToFront();
            HotelUtils.fadeInSwap(parentLayout, dimView);
        }
        super.showAsDropDown(anchor);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parentLayout != null) {
            parentLayout.bringToFront();
            HotelUtils.fadeInSwap(parentLayout, dimView);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

}
