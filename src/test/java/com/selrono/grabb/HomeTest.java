/*
 * Drives the home screen under Robolectric. openHome asks ARouter for the "/app/home" route and
 * takes the started HomeActivity, and MatchTest and MessageTest reuse it. The tab test clicks the
 * five tab rows and checks which fragment is visible or hidden, plus the text color and icon of
 * the tab entered and the tab left. The second test follows the mine tab's name field into the
 * edit screen and feeds results back to home. The name stays empty after a cancelled result and
 * shows the stored name after RESULT_OK.
 */
package com.selrono.grabb;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.grabb.activity.EditeInfoActivity;
import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.utils.AppUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    /**
     * Expected ARGB text colors: SELECTED for the tab just entered, DEFAULT for the tab just left.
     */
    static final int SELECTED = 0xFF3385FF, DEFAULT = 0xFFA7A9BC;
    /**
     * Indexed like the fragments array in the tab test, so TABS[i] must remain the click target
     * for fragment i.
     */
    static final int[] TABS = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5};

    static HomeActivity openHome() {
        ARouter.getInstance().build("/app/home").navigation(RuntimeEnvironment.getApplication());
        return startNext(HomeActivity.class);
    }

    @Test
    public void tabsSwitchFragmentsAndTheirLook() {
        HomeActivity home = openHome();
        Fragment[] fragments = {home.getTicketFragment(), home.getRewardFragment(), home.getMatchFragment(),
                home.getMessageFragment(), home.getMineFragment()};
        assertTrue(home.getTicketFragment().isVisible());
        int last = 0;
        // Starting from tab 0, this sequence visits every tab, returns to 0, then jumps to 3. Each
        // step checks the new tab against the one just left; for example, the fifth step clicks
        // tab 0 with last = 4.
        for (int tab : new int[]{1, 2, 3, 4, 0, 3}) {
            home.findViewById(TABS[tab]).performClick();
            assertTrue(fragments[tab].isVisible());
            assertTrue(fragments[last].isHidden());
            assertLook(home, tab, SELECTED, home.getTabSelects()[tab]);
            assertLook(home, last, DEFAULT, home.getTabDefaults()[last]);
            last = tab;
        }
    }

    @Test
    public void editNameResultRefreshesTheMineTab() {
        HomeActivity home = openHome();
        home.findViewById(R.id.ll_tab5).performClick();
        TextView name = home.getMineFragment().requireView().findViewById(R.id.tv_name);
        name.performClick();
        Intent edit = nextStarted(EditeInfoActivity.class);
        // The name is stored before any result arrives, so the cancelled result below shows that
        // the tab ignores it until RESULT_OK.
        AppUtil.setUserName("新名字");
        shadowOf(home).receiveResult(edit, Activity.RESULT_CANCELED, null);
        assertEquals("", name.getText().toString());
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertEquals("新名字", name.getText().toString());
    }

    private static void assertLook(HomeActivity home, int tab, int color, int icon) {
        assertEquals(color, home.getTv_tabs().get(tab).getCurrentTextColor());
        ImageView img = home.getImg_tabs().get(tab);
        // getCreatedFromResId gives the resource the icon's drawable was loaded from, compared
        // with the id from getTabSelects or getTabDefaults.
        assertEquals(icon, shadowOf(img.getDrawable()).getCreatedFromResId());
    }
}
