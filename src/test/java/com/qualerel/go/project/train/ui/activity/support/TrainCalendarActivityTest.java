/*
 * Opens the train calendar with a ten-day pre-sale period and clicks day cells found by their
 * date. A day past the period must leave the picker open. A day inside it must finish with
 * RESULT_OK and a Calendar extra. Cells are found by building each month view from the ListView's
 * adapter and searching its view tree for the MonthCellDescriptor tag that carries the date.
 */
package com.qualerel.go.project.train.ui.activity.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.utils.date.CalendarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The train calendar: a day inside the pre-sale period is returned, a later one can't be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCalendarActivityTest {

    /**
     * Depth-first search that returns the first view whose tag is a MonthCellDescriptor for this
     * day key, or null. A tagged view is not searched further.
     */
    private static View findCell(View view, int dayKey) {
        if (view.getTag() instanceof MonthCellDescriptor) {
            MonthCellDescriptor cell = (MonthCellDescriptor) view.getTag();
            // Days spilling over from a neighbouring month also carry descriptors. Requiring the
            // current month makes the date match only in its own month grid.
            return cell.isCurrentMonth() && CalendarUtils.getDayKey(cell.getDate()) == dayKey ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCell(((ViewGroup) view).getChildAt(i), dayKey);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The cell of the day `days` after today, from the month list of the picker. */
    private static View cellAfter(TrainCalendarActivity activity, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        ListView months = activity.findViewById(R.id.calendar_view);
        for (int m = 0; m < months.getAdapter().getCount(); m++) {
            // Each month view is built straight from the adapter rather than from the laid-out
            // ListView, so months below the visible ones can be reached too.
            View cell = findCell(months.getAdapter().getView(m, null, months), CalendarUtils.getDayKey(day.getTime()));
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void dayInsideThePreSalePeriodIsReturned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainCalendarActivity.class)
                .putExtra("selectedDate", "").putExtra("preSalePeriod", "10");
        TrainCalendarActivity activity = Robolectric.buildActivity(TrainCalendarActivity.class, intent).setup().get();

        // today + 10 is past the 10 pre-sale days (today counts as the first)
        View late = cellAfter(activity, 10);
        // The day past the period may not be in the calendar at all, in which case there is
        // nothing to click.
        if (late != null) {
            late.performClick();
        }
        assertFalse(activity.isFinishing());

        // Today plus 3 is the fourth day, inside the ten, so the click returns it.
        cellAfter(activity, 3).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Calendar picked = (Calendar) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("selectedDate");
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 3);
        // Compares day keys rather than Calendar objects, because the picked Calendar's time of
        // day and fields need not match today's.
        assertEquals(CalendarUtils.getDayKey(expected.getTime()), CalendarUtils.getDayKey(picked.getTime()));
    }
}
