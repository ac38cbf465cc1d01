/*
 * Lets the guest set room, adult and child counts with minus and plus buttons, and one age per
 * child, within limits that a HotelChooseRoomBody from the intent may replace. Index 0, 1 and 2
 * stand for rooms, adults and children in the counts, limits and views arrays alike. Changing the
 * child count resizes childAges and rebuilds the age rows. confirm saves the choice to
 * HotelSearchCache, notifies the HotelDateManager listeners, and returns the values under the same
 * keys that buildBundle writes.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.entity.obj.HotelChooseRoomBody;
import com.qualerel.go.project.hotel.query.HotelDateManager;
import com.qualerel.go.project.hotel.query.HotelSearchCache;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

/**
 * 国际酒店选择房间数、成人数、儿童数及每个儿童的年龄（上限和年龄范围来自城市设置 HotelChooseRoomBody）。确定后存入酒店偏好，
 * 通知 HotelDateManager 的监听重新读取，并以结果码 RESULT_OK 返回（请求码 112）。
 */
public class HotelChooseRoomsActivity extends BaseActivity {

    private static final String EXTRA_ROOM = "roomNum";
    private static final String EXTRA_ADULT = "adultNum";
    private static final String EXTRA_CHILD = "childNum";
    private static final String EXTRA_CHILD_AGES = "childAges";
    private static final String EXTRA_ROOM_BODY = "roomBody";

    /**
     * The current room, adult and child counts, which changeCount keeps between minCounts and
     * maxCounts at the same index.
     */
    private final int[] counts = new int[3];
    private final int[] minCounts = {1, 1, 0};
    /**
     * Default maximums, replaced by roomBody's values when those parse as numbers.
     */
    private final int[] maxCounts = {8, 8, 3};
    private final TextView[] countViews = new TextView[3];
    /**
     * Ages kept as strings, one per child in order; showAgeRows keeps the list's size equal to
     * counts[2].
     */
    private final ArrayList<String> childAges = new ArrayList<String>();
    private int minChildAge = 0;
    private int maxChildAge = 17;
    private LinearLayout ageRows;

    /**
     * Builds the bundle that onCreate reads, with the counts as strings; confirm also uses it for
     * the result, with a null roomBody.
     */
    public static Bundle buildBundle(String roomNum, String adultNum, String childNum, ArrayList<String> childAges, HotelChooseRoomBody roomBody) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ROOM, roomNum);
        bundle.putString(EXTRA_ADULT, adultNum);
        bundle.putString(EXTRA_CHILD, childNum);
        bundle.putStringArrayList(EXTRA_CHILD_AGES, childAges);
        bundle.putSerializable(EXTRA_ROOM_BODY, roomBody);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择房间");
        Intent intent = getIntent();
        // Missing or non-numeric extras fall back to 1 room, 2 adults and 0 children.
        counts[0] = StringParser.parseIntOr(intent.getStringExtra(EXTRA_ROOM), 1);
        counts[1] = StringParser.parseIntOr(intent.getStringExtra(EXTRA_ADULT), 2);
        counts[2] = StringParser.parseIntOr(intent.getStringExtra(EXTRA_CHILD), 0);
        if (intent.getStringArrayListExtra(EXTRA_CHILD_AGES) != null) {
            childAges.addAll(intent.getStringArrayListExtra(EXTRA_CHILD_AGES));
        }
        HotelChooseRoomBody roomBody = (HotelChooseRoomBody) intent.getSerializableExtra(EXTRA_ROOM_BODY);
        if (roomBody != null) {
            // For example, a maxChildCount of "4" allows four children, while null or text that
            // does not parse keeps 3.
            maxCounts[0] = StringParser.parseIntOr(roomBody.maxRoomCount, maxCounts[0]);
            maxCounts[1] = StringParser.parseIntOr(roomBody.maxAdultCount, maxCounts[1]);
            maxCounts[2] = StringParser.parseIntOr(roomBody.maxChildCount, maxCounts[2]);
            minChildAge = StringParser.parseIntOr(roomBody.minChildAge, minChildAge);
            maxChildAge = StringParser.parseIntOr(roomBody.maxChildAge, maxChildAge);
        }

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        String[] labels = {"房间数", "成人数", "儿童数"};
        for (int i = 0; i < labels.length; i++) {
            content.addView(createCountRow(labels[i], i));
        }
        // ageRows must exist before showAgeRows runs, because that call builds one row for each
        // child already passed in.
        ageRows = new LinearLayout(this);
        ageRows.setOrientation(LinearLayout.VERTICAL);
        content.addView(ageRows);
        showAgeRows();
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        content.addView(confirm);
        setContentView(content);
    }

    private View createCountRow(String label, final int index) {
        // The view is stored by index so that changeCount can update the number it shows.
        countViews[index] = new TextView(this);
        countViews[index].setText(String.valueOf(counts[index]));
        return createRow(label, countViews[index], new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(index, -1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCount(index, 1);
            }
        });
    }

    /**
     * 一行：名称、减、数值、加
     */
    private View createRow(String label, TextView valueView, View.OnClickListener onMinus, View.OnClickListener onPlus) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        row.addView(labelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button minus = new Button(this);
        minus.setText("-");
        minus.setOnClickListener(onMinus);
        row.addView(minus);
        valueView.setGravity(Gravity.CENTER);
        row.addView(valueView);
        Button plus = new Button(this);
        plus.setText("+");
        plus.setOnClickListener(onPlus);
        row.addView(plus);
        return row;
    }

    private void changeCount(int index, int delta) {
        int value = counts[index] + delta;
        // For example, with a maximum of 3 children, pressing plus at 3 gives 4, which is out of
        // range, so nothing changes; pressing minus at the room minimum of 1 is ignored the same
        // way.
        if (value < minCounts[index] || value > maxCounts[index]) {
            return;
        }
        counts[index] = value;
        countViews[index].setText(String.valueOf(value));
        // Only the child count has rows that depend on it.
        if (index == 2) {
            showAgeRows();
        }
    }

    /**
     * 每个儿童一行年龄，新加的儿童从最小年龄开始
     */
    private void showAgeRows() {
        // For example, ages ["5"] with a count of 3 become ["5", min, min], and lowering the count
        // to 1 cuts them back to ["5"], so the children who stay keep their ages.
        while (childAges.size() < counts[2]) {
            childAges.add(String.valueOf(minChildAge));
        }
        while (childAges.size() > counts[2]) {
            childAges.remove(childAges.size() - 1);
        }
        // All rows are rebuilt, because each row's listeners capture that row's child index.
        ageRows.removeAllViews();
        for (int i = 0; i < counts[2]; i++) {
            ageRows.addView(createAgeRow(i));
        }
    }

    private View createAgeRow(final int child) {
        final TextView ageView = new TextView(this);
        ageView.setText(childAges.get(child));
        return createRow("儿童" + (child + 1) + "年龄", ageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAge(child, -1, ageView);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAge(child, 1, ageView);
            }
        });
    }

    private void changeAge(int child, int delta, TextView ageView) {
        // An age that does not parse counts as minChildAge before the step, and a step past
        // minChildAge or maxChildAge is ignored.
        int age = StringParser.parseIntOr(childAges.get(child), minChildAge) + delta;
        if (age < minChildAge || age > maxChildAge) {
            return;
        }
        childAges.set(child, String.valueOf(age));
        ageView.setText(String.valueOf(age));
    }

    private void confirm() {
        // Saved before notifying, so listeners that read the cache see the new choice.
        HotelSearchCache.saveRoomChoice(String.valueOf(counts[0]), String.valueOf(counts[1]), String.valueOf(counts[2]), childAges);
        HotelDateManager.getInstance().notifyListeners();
        Intent data = new Intent();
        // The result carries only the counts and ages, with no roomBody.
        data.putExtras(buildBundle(String.valueOf(counts[0]), String.valueOf(counts[1]), String.valueOf(counts[2]), childAges, null));
        setResult(RESULT_OK, data);
        finish();
    }
}
