/*
 * Checks which screen follows the launch screen, stepping virtual time on Robolectric's paused
 * main looper. With no stored user it opens the one-key login after three seconds. A stored user
 * id opens the home screen instead. An installed version older than the one the server reports
 * opens the update screen, whose button starts a view intent for the download address.
 */
package com.selrono.grabb;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.activity.MainActivity;
import com.selrono.grabb.activity.OnekeyActivity;
import com.selrono.grabb.update.UpdateActivity;
import com.selrono.grabb.utils.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @Test
    public void splashOpensOneKeyLoginWithoutUserAfterThreeSeconds() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // the update check answers "current": no update screen comes first
        Thread.sleep(1500);
        // After 2900 ms nothing has started, and 200 ms more (3100 ms total) starts the login, so
        // the switch falls between 2.9 s and 3.1 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        nextStarted(OnekeyActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashOpensHomeForAStoredUser() {
        AppUtil.setUserId(7);
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        nextStarted(HomeActivity.class);
    }

    @Test
    public void olderVersionOpensTheUpdateScreenInsteadOfLogin() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // 0.9.0 is below the 1.0.0 that the title check further down expects from the server.
        info.versionName = "0.9.0";
        Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UpdateActivity update = startNext(UpdateActivity.class);
        // Four seconds is past the three-second splash delay, so an empty queue shows no login
        // screen follows the update screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // the update screen shows the server's answer and its button opens the download address
        assertEquals("发现新版本 1.0.0", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18087/download/app-1.0.0.apk", view.getDataString());
    }
}
