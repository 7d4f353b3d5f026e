/*
 * Checks the one-key login screen reached through the "/app/onekey" route. Its next button stores
 * user id 1, starts HomeActivity and finishes the login screen. Its privacy and agreement links
 * each open AgreementActivity with the matching title and string resource, and the back button
 * there finishes that screen.
 */
package com.selrono.grabb;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.grabb.activity.AgreementActivity;
import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.activity.OnekeyActivity;
import com.selrono.grabb.utils.AppUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    private OnekeyActivity openLogin() {
        ARouter.getInstance().build("/app/onekey").navigation(RuntimeEnvironment.getApplication());
        return startNext(OnekeyActivity.class);
    }

    @Test
    public void oneKeyLoginStoresUserOneAndOpensHome() {
        OnekeyActivity login = openLogin();
        login.findViewById(R.id.tv_next).performClick();
        // The id the one-key flow must store; any other value from getUserId fails the test before
        // home is checked.
        assertEquals(1L, AppUtil.getUserId());
        nextStarted(HomeActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void privacyAndAgreementLinksOpenTheirTexts() {
        OnekeyActivity login = openLogin();
        login.findViewById(R.id.tv_privacy).performClick();
        // The privacy screen is taken before the agreement link is clicked, so each startNext call
        // matches the screen just requested.
        AgreementActivity privacy = startNext(AgreementActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        assertEquals(privacy.getString(R.string.privace), text(privacy, R.id.tv_content));

        login.findViewById(R.id.tv_agreement).performClick();
        AgreementActivity agreement = startNext(AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals(agreement.getString(R.string.agreement), text(agreement, R.id.tv_content));
        agreement.findViewById(R.id.img_back).performClick();
        assertTrue(agreement.isFinishing());
    }

    /**
     * Reads a TextView's text as a String; the cast throws ClassCastException if the id names
     * another kind of view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
