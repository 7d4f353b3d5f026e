/*
 * Drives the group chat screen. openChat routes to "/app/chat" through ARouter and then starts the
 * activity that navigation asked for. send types into the input and taps send. One test checks
 * that a sent message appears as the second list item and clears the input. The other checks that
 * blank input only shows a toast and that a failed send still keeps the typed message in the data.
 */
package com.selrono.grabb;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.grabb.activity.ChatGroupActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTest {

    private static ChatGroupActivity openChat() {
        ARouter.getInstance().build("/app/chat").navigation(RuntimeEnvironment.getApplication());
        return startNext(ChatGroupActivity.class);
    }

    private static void send(ChatGroupActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_content)).setText(text);
        chat.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void sentMessageShowsInTheList() {
        ChatGroupActivity chat = openChat();
        assertEquals("聊天室", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        send(chat, "大家好");
        RecyclerView list = chat.findViewById(R.id.rlv);
        // One send gives two items because the adapter already holds one item when the screen
        // opens, as the count of 1 in the other test shows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("", ((EditText) chat.findViewById(R.id.edt_content)).getText().toString());
        // The adapter count changes at once, but child views appear only after a layout pass on
        // the main looper, hence waitUntil.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("大家好", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void blankInputIsRefusedAndAFailedSendKeepsTheMessage() {
        ChatGroupActivity chat = openChat();
        send(chat, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, chat.getAdapter().getItemCount());

        Application app = RuntimeEnvironment.getApplication();
        // Points API_URL at port 1 on localhost, so the next request fails to connect, as the
        // expected toast shows. NetWorkRequest reads this on every request, so no restart is
        // needed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_URL", "http://127.0.0.1:1");
        send(chat, "在吗");
        waitUntil(() -> "网络连接失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed send still keeps the typed message in the data, at index 0.
        assertEquals(1, chat.getData().size());
        assertEquals("在吗", chat.getData().get(0).getContent());
    }
}
