/*
 * Connects the 25 view fields of HotelJourneyDetailActivity, including room, address, phone and
 * button areas, to views found by id under the root view passed in. The parent binding runs first,
 * then each hotel lookup either succeeds or throws, so construction either fills every field or
 * stops at the first missing one. Unbind undoes it: it rejects a repeat call, forgets the target,
 * nulls the hotel fields and calls the parent last.
 */
package com.qualerel.go.module.journey.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.view.ButtonListLayout;
import com.qualerel.go.widget.LoadErrLayout;

public class HotelJourneyDetailActivity_ViewBinding extends BaseJourneyDetailActivity_ViewBinding {
    /**
     * Holds the activity while bound. Null afterwards, which unbind uses to refuse a second call.
     */
    private HotelJourneyDetailActivity target;

    public HotelJourneyDetailActivity_ViewBinding(HotelJourneyDetailActivity hotelJourneyDetailActivity, View view) {
        // The parent constructor binds the shared base views on the same activity and root before
        // any hotel field is set.
        super(hotelJourneyDetailActivity, view);
        this.target = hotelJourneyDetailActivity;
        // Each lookup throws, with a message naming the quoted field, if the id is absent or the
        // view cannot be cast to the class given.
        hotelJourneyDetailActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        hotelJourneyDetailActivity.tv_start_local = Utils.findRequiredViewAsType(view, R.id.tv_start_local, "field 'tv_start_local'", TextView.class);
        hotelJourneyDetailActivity.tv_start_date = Utils.findRequiredViewAsType(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        hotelJourneyDetailActivity.tv_start_time = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        hotelJourneyDetailActivity.tv_end_local = Utils.findRequiredViewAsType(view, R.id.tv_end_local, "field 'tv_end_local'", TextView.class);
        hotelJourneyDetailActivity.tv_end_date = Utils.findRequiredViewAsType(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        hotelJourneyDetailActivity.tv_end_time = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        hotelJourneyDetailActivity.tv_room = Utils.findRequiredViewAsType(view, R.id.tv_room, "field 'tv_room'", TextView.class);
        hotelJourneyDetailActivity.tv_count = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tv_count'", TextView.class);
        hotelJourneyDetailActivity.tv_breakfast = Utils.findRequiredViewAsType(view, R.id.tv_breakfast, "field 'tv_breakfast'", TextView.class);
        hotelJourneyDetailActivity.ll_context_list = Utils.findRequiredViewAsType(view, R.id.ll_context_list, "field 'll_context_list'", LinearLayout.class);
        hotelJourneyDetailActivity.ll_room = Utils.findRequiredViewAsType(view, R.id.ll_room, "field 'll_room'", LinearLayout.class);
        hotelJourneyDetailActivity.ll_info = Utils.findRequiredViewAsType(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        // The lookup casts to ButtonListLayout, so layout_button_list must hold that class or a
        // subclass.
        hotelJourneyDetailActivity.layout_button_list = Utils.findRequiredViewAsType(view, R.id.layout_button_list, "field 'layout_button_list'", ButtonListLayout.class);
        // Looked up without a class, so this field is a plain View of any kind. The same holds for
        // line_button and line_phone below.
        hotelJourneyDetailActivity.mLoadingLayout = Utils.findRequiredView(view, R.id.layout_loadding, "field 'mLoadingLayout'");
        hotelJourneyDetailActivity.mErrorLayout = Utils.findRequiredViewAsType(view, R.id.layout_error, "field 'mErrorLayout'", LoadErrLayout.class);
        hotelJourneyDetailActivity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.sv_content, "field 'mContentLayout'", ScrollView.class);
        hotelJourneyDetailActivity.ll_order_btn = Utils.findRequiredViewAsType(view, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
        hotelJourneyDetailActivity.tv_botton_content = Utils.findRequiredViewAsType(view, R.id.tv_botton_content, "field 'tv_botton_content'", TextView.class);
        hotelJourneyDetailActivity.img_phone = Utils.findRequiredViewAsType(view, R.id.img_phone, "field 'img_phone'", ImageView.class);
        hotelJourneyDetailActivity.ll_address = Utils.findRequiredViewAsType(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        hotelJourneyDetailActivity.tv_address = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        // Stored as a bare View with no cast, so the layout may use any view type for this id.
        hotelJourneyDetailActivity.line_button = Utils.findRequiredView(view, R.id.line_button, "field 'line_button'");
        hotelJourneyDetailActivity.ll_button = Utils.findRequiredViewAsType(view, R.id.ll_button, "field 'll_button'", LinearLayout.class);
        // Last lookup. If it throws, the fields assigned above stay set on the activity.
        hotelJourneyDetailActivity.line_phone = Utils.findRequiredView(view, R.id.line_phone, "field 'line_phone'");
    }

    /**
     * Callable once. It leaves every hotel field and the target reference null, then passes
     * control to the parent.
     */
    @Override
    public void unbind() {
        HotelJourneyDetailActivity hotelJourneyDetailActivity = this.target;
        // Target is null only after an earlier unbind, so a repeat call stops here with an
        // exception.
        if (hotelJourneyDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first, while the local variable keeps the activity in reach for the null
        // assignments.
        this.target = null;
        hotelJourneyDetailActivity.tv_title = null;
        hotelJourneyDetailActivity.tv_start_local = null;
        hotelJourneyDetailActivity.tv_start_date = null;
        hotelJourneyDetailActivity.tv_start_time = null;
        hotelJourneyDetailActivity.tv_end_local = null;
        hotelJourneyDetailActivity.tv_end_date = null;
        hotelJourneyDetailActivity.tv_end_time = null;
        hotelJourneyDetailActivity.tv_room = null;
        hotelJourneyDetailActivity.tv_count = null;
        hotelJourneyDetailActivity.tv_breakfast = null;
        hotelJourneyDetailActivity.ll_context_list = null;
        hotelJourneyDetailActivity.ll_room = null;
        hotelJourneyDetailActivity.ll_info = null;
        hotelJourneyDetailActivity.layout_button_list = null;
        hotelJourneyDetailActivity.mLoadingLayout = null;
        hotelJourneyDetailActivity.mErrorLayout = null;
        hotelJourneyDetailActivity.mContentLayout = null;
        hotelJourneyDetailActivity.ll_order_btn = null;
        hotelJourneyDetailActivity.tv_botton_content = null;
        hotelJourneyDetailActivity.img_phone = null;
        hotelJourneyDetailActivity.ll_address = null;
        hotelJourneyDetailActivity.tv_address = null;
        hotelJourneyDetailActivity.line_button = null;
        hotelJourneyDetailActivity.ll_button = null;
        hotelJourneyDetailActivity.line_phone = null;
        // Runs after all hotel fields are cleared, so the parent clears its bindings last.
        super.unbind();
    }
}
