/*
 * Tests the one-to-one conversation screen against the greenDAO store. open routes to
 * "/app/conversation" with a message-list row id, where 0 starts a new chat, and a fixed partner,
 * user 52, then starts the requested activity. send types, taps and idles the main looper so that
 * the save and the list update finish before any assertion. stored reads the saved texts for user
 * 52 back from ConversationDaoDao, and shown reads one bound row's text. The tests cover saving
 * and reloading, refusing blank input, and the report menu's round trip to the server.
 */
package com.selrono.grabb;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.greendao.gen.ConversationDaoDao;
import com.greendao.gen.DaoSession;
import com.selrono.grabb.activity.ConversationActivity;
import com.selrono.grabb.base.BaseApplication;
import com.selrono.grabb.data.ConversationDao;
import com.selrono.grabb.data.MessageListDao;
import com.selrono.grabb.http.entity.UserResultEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConversationTest extends AppTest {

    private static ConversationActivity open(long id) {
        UserResultEntity user = new UserResultEntity();
        user.setUserId(52L);
        user.setNick("路友052");
        ARouter.getInstance().build("/app/conversation").withLong("id", id).withSerializable("entity", user)
                .navigation(RuntimeEnvironment.getApplication());
        return startNext(ConversationActivity.class);
    }

    private static void send(ConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_content)).setText(text);
        chat.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The assertions compare the texts in send order, so they depend on list() returning the rows
     * in the order they were inserted.
     */
    private static List<String> stored(DaoSession dao) {
        List<String> texts = new ArrayList<>();
        for (ConversationDao row : dao.getConversationDaoDao().queryBuilder()
                .where(ConversationDaoDao.Properties.ToUserId.eq(52L)).list()) {
            texts.add(row.getContentStr());
        }
        return texts;
    }

    private static String shown(ConversationActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.rlv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows already on screen can be asked for.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_content))
                .getText().toString();
    }

    @Test
    public void messagesAreStoredListedAndReloaded() {
        DaoSession dao = BaseApplication.getInstance().getDaoSession();
        ConversationActivity chat = open(0);
        assertEquals("路友052", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        send(chat, "你好");
        send(chat, "明天见");
        assertEquals(List.of("你好", "明天见"), stored(dao));
        assertEquals("明天见", shown(chat, 1));
        assertEquals("", ((EditText) chat.findViewById(R.id.edt_content)).getText().toString());
        // Two sends to the same user leave exactly one message-list row, holding the latest text
        // and the partner's id, not one row per message.
        List<MessageListDao> entries = dao.getMessageListDaoDao().loadAll();
        assertEquals(1, entries.size());
        assertEquals("明天见", entries.get(0).getLastMessage());
        assertEquals(52L, (long) entries.get(0).getToUserId());
        chat.finish();

        // Reopening with that row's id makes the screen load the stored history instead of
        // starting empty.
        ConversationActivity again = open(entries.get(0).getId());
        assertEquals("你好", shown(again, 0));
        assertEquals("明天见", shown(again, 1));
        send(again, "到了");
        assertEquals(List.of("你好", "明天见", "到了"), stored(dao));
        // After the third send the count stays 1 and the last message becomes the new text, so the
        // existing row is updated rather than a second one inserted.
        entries = dao.getMessageListDaoDao().loadAll();
        assertEquals(1, entries.size());
        assertEquals("到了", entries.get(0).getLastMessage());
    }

    @Test
    public void blankMessageIsRefused() {
        ConversationActivity chat = open(0);
        send(chat, "  ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Neither table gains a row, so the blank check runs before anything is saved.
        assertEquals(0, BaseApplication.getInstance().getDaoSession().getConversationDaoDao().count());
        assertEquals(0, BaseApplication.getInstance().getDaoSession().getMessageListDaoDao().count());
    }

    @Test
    public void reportMenuIsAcknowledgedAfterTheServerAnswers() {
        ConversationActivity chat = open(0);
        // img_right opens a PopupWindow whose first child is the "举报" item.
        chat.findViewById(R.id.img_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView item = (TextView) ((LinearLayout) menu.getContentView()).getChildAt(0);
        assertEquals("举报", item.getText().toString());
        item.performClick();
        // The "举报成功" toast appears only after the server answers on another thread, so the main
        // looper is polled until it shows.
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
