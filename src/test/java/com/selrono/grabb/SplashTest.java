package com.selrono.grabb;

import android.content.Intent;
import android.os.Looper;

import com.selrono.grabb.activity.MainActivity;
import com.selrono.grabb.activity.OnekeyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashOpensOneKeyLoginWithoutUser() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Thread.sleep(1000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OnekeyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
