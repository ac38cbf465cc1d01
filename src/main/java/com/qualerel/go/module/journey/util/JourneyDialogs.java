/*
 * Static helpers that open journey pop-ups and outside screens from an activity or context: a
 * phone list dialog, a photo viewer, a map app pointed at a converted coordinate, and a code
 * window whose layout follows a template id. They keep no state; each call builds its items, views
 * or intent fresh and shows them at once.
 */
package com.qualerel.go.module.journey.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.R;
import com.qualerel.go.module.account.AccountDialogs;
import com.qualerel.go.module.account.model.AccountItem;
import com.qualerel.go.module.account.model.ActionData;
import com.qualerel.go.module.journey.entity.obj.JournetyPhoneObject;
import com.qualerel.go.module.journey.view.DialogFactory;
import com.qualerel.go.module.photopick.PhotoShowActivity;
import com.qualerel.location.CoordConverter;
import com.qualerel.location.LbsPoint;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JourneyDialogs {
    /**
     * Each phone entry becomes an AccountItem labelled with its display text, whose action is
     * ActionData built from 0 and the phone number; items keep the input order, and an empty list
     * passes an empty item list on.
     */
    public static void showPhoneList(Activity act, ArrayList<JournetyPhoneObject> arrayList) {
        ArrayList<AccountItem> itemList = new ArrayList<>();
        for(JournetyPhoneObject item : arrayList) {
            AccountItem accountItem = new AccountItem();
            accountItem.action = new ActionData(0, item.phoneNo);
            accountItem.label = item.displayText;
            itemList.add(accountItem);
        }


        AccountDialogs.showItemDialog(act, itemList);
    }

    public static void showPhotos(Activity act, ArrayList<String> arrayList, int pos) {
        // All extras are strings: position is the index as text (2 becomes "2"), operable is
        // "true", and photos is the list written as a JSON array of strings.
        Intent i = new Intent(act, PhotoShowActivity.class);
        i.putExtra("position", String.valueOf(pos));
        i.putExtra("operable", "true");
        String json = JsonUtils.getInstance().toJson(arrayList, new TypeToken<List<String>>(){}.getType());
        i.putExtra("photos", json);
        act.startActivity(i);
    }
    /*调用地图*/
    public static void openMap(Context context, double lat, double lon/*百度坐标系*/, String destination) throws ActivityNotFoundException {
        try {
            // Converted with bdToWgs84 before building the geo: URI, whose coordinates are WGS-84;
            // the destination goes in as the query.
            LbsPoint wgsPoint = CoordConverter.bdToWgs84(lat, lon);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + wgsPoint.lat + "," + wgsPoint.lon + "?q=" + destination));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("您未安装地图应用", context);
        }

    }

    public static void showCodeWindow(Context context, Map<String, String> map) {

        // Keys absent from the map read as null; the first title, its number and the extra info
        // are used by both templates.
        String firstTitleText = map.get("firstTitleText");
        String firstTitleNo = map.get("firstTitleNo");
        String extraInfo = map.get("extraInfo");
        String templateId = map.get("templateId");
        // Both templates share this builder, whose button is labelled 知道了.
        DialogFactory.CommonDialogBuilder element = DialogFactory.createBuilder("知道了");
        View contentView;

        // Template "2" shows a first and a second title, each with its number, plus extra info;
        // "1" shows one title, one number and extra info; any other id, including null, shows
        // nothing.
        if ("2".equals(templateId)) {
            contentView = LayoutInflater.from(context).inflate(R.layout.assistant_window_code, null);
            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            TextView tv_title_no = (TextView) contentView.findViewById(R.id.tv_title_no);
            TextView tv_second_title = (TextView) contentView.findViewById(R.id.tv_second_title);
            TextView tv_second_title_no = (TextView) contentView.findViewById(R.id.tv_second_title_no);
            TextView tv_extra_info = (TextView) contentView.findViewById(R.id.tv_extra_info);
            String secondTitleText = map.get("secondTitleText");
            String secondTitleNo = map.get("secondTitleNo");
            tv_title.setText(firstTitleText);
            tv_title_no.setText(firstTitleNo);
            tv_second_title.setText(secondTitleText);
            tv_second_title_no.setText(secondTitleNo);
            tv_extra_info.setText(extraInfo);
            DialogFactory.createDialog(context, element).setContent(contentView).build().show();


        } else if ("1".equals(templateId)) {
            contentView = View.inflate(context, R.layout.assistant_window_code2, null);
            TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
            TextView tv_number = (TextView) contentView.findViewById(R.id.tv_number);
            TextView tv_extra_info = (TextView) contentView.findViewById(R.id.tv_extra_info);
            tv_extra_info.setText(extraInfo);
            tv_title.setText(firstTitleText);
            tv_number.setText(firstTitleNo);
            DialogFactory.createDialog(context, element).setContent(contentView).build().show();
        }
    }
}
