/*
 * Tests the message tab. insert writes rows straight into the message-list table through the DAO
 * session, openMessages switches to the fourth tab and returns its RecyclerView, and waitUntil
 * holds each test until the expected number of rows is shown. The list begins with a fixed notice
 * row with no time, followed by the stored conversations. A tap on a conversation starts
 * ConversationActivity carrying the row id and a user built from the row. The list is read again
 * when the tab is shown again, with times rendered as a clock time or with a yesterday prefix.
 */
package com.selrono.grabb;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrono.grabb.activity.ConversationActivity;
import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.base.BaseApplication;
import com.selrono.grabb.data.MessageListDao;
import com.selrono.grabb.http.entity.UserResultEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    /**
     * Returns the id the DAO assigns, which the first test expects as the "id" extra of the opened
     * conversation; the face URL is built from userId, so user 8's ends in 8.png.
     */
    private static long insert(long userId, String nick, String last, long time) {
        return BaseApplication.getInstance().getDaoSession().getMessageListDaoDao().insert(new MessageListDao(
                null, userId, "http://127.0.0.1:18087/face/" + userId + ".png", nick, last, time));
    }

    /**
     * Looks up by child position, so the row must currently be laid out as a child of the list.
     */
    private static String row(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static RecyclerView openMessages(HomeActivity home) {
        home.findViewById(R.id.ll_tab4).performClick();
        return home.getMessageFragment().requireView().findViewById(R.id.rlv);
    }

    @Test
    public void storedConversationsListNewestFirstAndATapOpensOne() {
        // Row 8 is inserted second and is expected above row 3 in the list.
        insert(3, "路友003", "早", System.currentTimeMillis());
        long id = insert(8, "路友008", "到了吗", System.currentTimeMillis());
        RecyclerView list = openMessages(HomeTest.openHome());
        // Three children: the fixed notice row plus the two stored conversations.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("互动通知", row(list, 0, R.id.tv_name));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_time).getVisibility());
        assertEquals("路友008", row(list, 1, R.id.tv_name));
        assertEquals("到了吗", row(list, 1, R.id.tv_content));
        assertEquals("路友003", row(list, 2, R.id.tv_name));

        // Rebinding the last row's holder to position 0 turns it into the notice row; its click
        // must start nothing, so only conversation rows open a chat.
        RecyclerView.ViewHolder recycled = list.getChildViewHolder(list.getChildAt(2));
        list.getAdapter().bindViewHolder(recycled, 0);
        recycled.itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Child 1 is user 8's conversation row.
        list.getChildAt(1).performClick();
        Intent open = nextStarted(ConversationActivity.class);
        assertEquals(id, open.getLongExtra("id", 0));
        UserResultEntity user = (UserResultEntity) open.getSerializableExtra("entity");
        assertEquals(Long.valueOf(8), user.getUserId());
        assertEquals("路友008", user.getNick());
        assertEquals("http://127.0.0.1:18087/face/8.png", user.getFace());
    }

    @Test
    public void listReloadsWhenShownAgainWithChatTimes() {
        HomeActivity home = HomeTest.openHome();
        RecyclerView list = openMessages(home);
        // With no stored conversations only the notice row is shown.
        waitUntil(() -> list.getChildCount() == 1);
        // Leaving the tab first means the rows inserted next can only appear if showing the tab
        // again reloads the list.
        home.findViewById(R.id.ll_tab1).performClick();

        Calendar noon = Calendar.getInstance();
        // 12:05 today and the same time one day earlier, expected as "12:05" and "昨天 12:05".
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 5);
        insert(6, "路友006", "今天好", noon.getTimeInMillis());
        noon.add(Calendar.DAY_OF_MONTH, -1);
        insert(5, "路友005", "昨天好", noon.getTimeInMillis());
        openMessages(home);
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("路友005", row(list, 1, R.id.tv_name));
        assertEquals("昨天 12:05", row(list, 1, R.id.tv_time));
        assertEquals("12:05", row(list, 2, R.id.tv_time));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_time).getVisibility());
    }
}
