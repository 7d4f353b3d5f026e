/*
 * Tests the match tab of the home screen. openMatch opens home through HomeTest, switches to the
 * third tab and keeps the fragment's view in root, which every helper reads, so it must run first.
 * The first test sets both cities and tomorrow's date, starts a match and steps the main looper by
 * hand. It checks that the ripple animations run and then give way to the failure panel. The
 * second test checks the toast for each missing field and that the swap button exchanges the
 * cities once both are set.
 */
package com.selrono.grabb;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.activity.MatchStartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchTest extends AppTest {
    private View root;

    private void openMatch() {
        HomeActivity home = HomeTest.openHome();
        home.findViewById(R.id.ll_tab3).performClick();
        root = home.getMatchFragment().requireView();
    }

    /**
     * Clicks a city row, then answers the province dialog and the city dialog that follow, in that
     * order.
     */
    private void city(int row, String province, String city) {
        root.findViewById(row).performClick();
        pick(province);
        pick(city);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Resets the toast record first, so a click that shows no toast returns null rather than an
     * older text.
     */
    private String toastOf(int id) {
        ShadowToast.reset();
        root.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void matchWithCitiesAndDateRunsThenFails() {
        openMatch();
        city(R.id.ll_start, "北京市", "北京");
        city(R.id.ll_end, "广东省", "深圳");
        root.findViewById(R.id.ll_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // A day after now, so the picked date lies ahead; the expected text below is formatted
        // from this same Calendar.
        day.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's answer reaches the fragment only once queued main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), text(R.id.tv_time));
        root.findViewById(R.id.tv_match).performClick();

        ShadowChoreographer.setPaused(true); // frames come only as the clock moves
        MatchStartActivity match = startNext(MatchStartActivity.class);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 100 steps of 16 ms move the clock 1.6 s, about one frame per step, giving both animator
        // sets frames to run and scale the ripples above 1.
        for (int i = 0; i < 100; i++) {
            looper.idleFor(Duration.ofMillis(16));
        }
        assertTrue(match.getSet1().isRunning() && match.getSet2().isRunning());
        assertTrue(match.findViewById(R.id.view_ripple1).getScaleX() > 1);
        assertTrue(match.findViewById(R.id.view_ripple2).getScaleX() > 1);
        View anim = match.findViewById(R.id.rl_anim), fail = match.findViewById(R.id.rl_fail);
        // With the 1.6 s above, the clock is now 9.9 s past the match screen's start and the
        // failure panel is still hidden. The next 100 ms reach 10.0 s, by which time it must be
        // shown, so the failure falls in that window.
        looper.idleFor(Duration.ofMillis(8300));
        assertEquals(View.GONE, fail.getVisibility());
        looper.idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, anim.getVisibility());
        assertFalse(match.getSet1().isStarted() || match.getSet2().isStarted());
    }

    @Test
    public void missingFieldsAreToldAndSwapExchangesTheCities() {
        openMatch();
        assertEquals("请选择出发城市", toastOf(R.id.tv_match));
        assertEquals("请选择出发城市", toastOf(R.id.img_swap));
        city(R.id.ll_start, "上海市", "上海");
        assertEquals("请选择目的城市", toastOf(R.id.tv_match));
        assertEquals("请选择目的城市", toastOf(R.id.img_swap));
        assertEquals("上海", text(R.id.tv_start));
        city(R.id.ll_end, "浙江省", "杭州");
        // Null means the swap ran without any toast, since the record was reset just before the
        // click.
        assertNull(toastOf(R.id.img_swap));
        assertEquals("杭州", text(R.id.tv_start));
        assertEquals("上海", text(R.id.tv_end));
        assertEquals("请选择出发日期", toastOf(R.id.tv_match));
        // No activity was started, so the missing date stopped the match before it opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
