/*
 * Tests the reward tab and the reward detail screen. openRewards opens home on the second tab and
 * keeps the fragment's view in form, which click, text, type and refused read. click runs queued
 * main-thread work after each click, so the dialogs answered by pick and pickDate exist. The form
 * tests fill cities, date, hours, mode, amount and phone, check what is stored in the reward table
 * and the order in which gaps are refused. The list tests use settle to wait for the app's HTTP
 * client to go idle, then compare the preset or cached entries with what the fragment holds. The
 * detail test opens RewardActivity by route and follows its contact dialog to a chat or a dial
 * intent.
 */
package com.selrono.grabb;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.grabb.activity.ConversationActivity;
import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.activity.RewardActivity;
import com.selrono.grabb.base.BaseApplication;
import com.selrono.grabb.data.RewardDao;
import com.selrono.grabb.entity.RewardEntity;
import com.selrono.grabb.fragment.RewardFragment;
import com.selrono.grabb.http.entity.UserResultEntity;
import com.selrono.grabb.http.request.NetWorkRequest;
import com.selrono.grabb.utils.AppUtil;
import com.selrono.grabb.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RewardTest extends AppTest {

    /**
     * The view under test: the reward fragment's view, or the detail screen's decor view in the
     * last test.
     */
    private View form;

    private RewardFragment openRewards() {
        ARouter.getInstance().build("/app/home").navigation(RuntimeEnvironment.getApplication());
        HomeActivity home = startNext(HomeActivity.class);
        home.findViewById(R.id.ll_tab2).performClick();
        form = home.getRewardFragment().getView();
        return home.getRewardFragment();
    }

    private void click(int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Publishes and expects this toast as the latest one; only used while the form is incomplete.
     */
    private void refused(String toast) {
        click(R.id.tv_publish);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void pickDate(Calendar day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate then the positive button acts as a user pick; the idle lets the fragment's
        // date listener run.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request of the app is in flight and its answer has been handled. */
    private static void settle() throws Exception {
        // Reads the private static CLIENT by reflection; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException and the test fails.
        Field field = NetWorkRequest.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        // Zero running plus queued calls means every request has ended; the idle then runs
        // callbacks they posted to the main thread.
        waitUntil(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishedRewardIsStoredAndShownInTheHorizontalList() {
        openRewards();
        click(R.id.tv_start); pick("北京市"); pick("北京");
        click(R.id.tv_end); pick("上海市"); pick("上海");
        // The swap follows picking 北京 then 上海, so the stored start is 上海 and the end 北京.
        click(R.id.img_swap);
        Calendar day = Calendar.getInstance();
        // Three days ahead, formatted below as yyyy年MM月dd日 to match the stored date.
        day.add(Calendar.DAY_OF_MONTH, 3);
        click(R.id.tv_start_date); pickDate(day);
        // Two picks give the start and end hours; 09时 and 18时 are stored as 09:00 and 18:00.
        click(R.id.tv_start_time); pick("09时"); pick("18时");
        // The bus option is stored as mode 大巴.
        click(R.id.ll_bus);
        type(R.id.edt_reward, "50");
        type(R.id.edt_phone, "13912345678");
        click(R.id.tv_publish);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<RewardDao> rows = BaseApplication.getInstance().getDaoSession().getRewardDaoDao().loadAll();
        assertEquals(1, rows.size());
        RewardDao row = rows.get(0);
        String date = new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
        // Joins seven stored fields with spaces, so one assertion checks start, end, date, both
        // hours, mode and phone in order.
        assertEquals("上海 北京 " + date + " 09:00 18:00 大巴 13912345678", String.join(" ", row.getStart(),
                row.getEnd(), row.getDate(), row.getStartTime(), row.getEndTime(), row.getMode(), row.getMobel()));
        RecyclerView rlv = form.findViewById(R.id.rlv);
        assertEquals(1, rlv.getAdapter().getItemCount());
        View item = rlv.getChildAt(0);
        assertEquals("上海", ((TextView) item.findViewById(R.id.tv_start)).getText().toString());
        assertEquals("09:00-18:00", ((TextView) item.findViewById(R.id.tv_time)).getText().toString());
        // An empty concatenation means the date, time and phone fields were all cleared after
        // publishing.
        assertEquals("", text(R.id.tv_start_date) + text(R.id.tv_start_time) + text(R.id.edt_phone));
    }

    @Test
    public void missingFieldsAreRefusedInFormOrder() {
        openRewards();
        // Each refusal names the first missing field, so filling one field moves the message on to
        // the next in form order.
        refused("请选择出发地");
        click(R.id.tv_start); pick("广东省"); pick("深圳");
        refused("请选择目的地");
        click(R.id.tv_end); pick("广东省"); pick("广州");
        refused("请选择出发日期");
        click(R.id.tv_start_date); pickDate(Calendar.getInstance());
        refused("请选择出发时间");
        // Equal start and end hours are accepted and shown as 10:00 - 10:00.
        click(R.id.tv_start_time); pick("10时"); pick("10时");
        assertEquals("10:00 - 10:00", text(R.id.tv_start_time));
        refused("请输入悬赏金额");
        type(R.id.edt_reward, "20");
        // Eleven digits starting with 12 pass the length but are still refused as a phone number,
        // after the amount check has passed.
        type(R.id.edt_phone, "12345678901");
        refused("请输入正确的手机号");
        assertEquals(0, BaseApplication.getInstance().getDaoSession().getRewardDaoDao().count());
    }

    @Test
    public void endHourBeforeStartHourIsRefused() {
        openRewards();
        click(R.id.tv_start_time); pick("09时"); pick("12时");
        // An end hour before the start hour gets a toast, and the earlier 09:00 - 12:00 choice
        // stays shown.
        click(R.id.tv_start_time); pick("10时"); pick("08时");
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("09:00 - 12:00", text(R.id.tv_start_time));
    }

    @Test
    public void rewardListPairsPresetEntriesWithFetchedUsersAndOpensTheDetail() throws Exception {
        RewardFragment reward = openRewards();
        // Lets the user fetch finish and its answer be handled before the fragment's list is read.
        settle();
        List<RewardEntity> preset = GsonUtil.GsonToList(AppUtil.initDataStr, RewardEntity.class);
        List<RewardEntity> shown = reward.getData2();
        // Six entries paired in order with users 51 to 56: entry i gets user 51 + i, so position 2
        // gets 53.
        assertEquals(6, shown.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(preset.get(i).getSbJinId(), shown.get(i).getSbJinId());
            assertEquals(51L + i, (long) shown.get(i).getUser().getUserId());
        }
        // The paired list is what ends up cached, in the same Gson form.
        assertEquals(GsonUtil.GsonToString(shown), AppUtil.getRewardData());

        // The bus tab fills the second list, rlv2, with the same six entries.
        click(R.id.tv_bus);
        RecyclerView rlv2 = form.findViewById(R.id.rlv2);
        assertEquals(6, rlv2.getAdapter().getItemCount());
        rlv2.findViewHolderForAdapterPosition(2).itemView.performClick();
        RewardEntity opened = (RewardEntity) nextStarted(RewardActivity.class).getSerializableExtra("entity");
        assertEquals(3L, opened.getSbJinId());
        assertEquals(53L, (long) opened.getUser().getUserId());
    }

    @Test
    public void cachedRewardListIsReadBackWithoutFetching() throws Exception {
        String cache = "[{\"sbJinId\":9,\"start\":\"成都\",\"end\":\"重庆\",\"date\":\"2026年12月30日\",\"startTime\":\"07:00\","
                + "\"endTime\":\"09:00\",\"mode\":\"火车\",\"phone\":\"13800000009\",\"reward\":\"10\",\"user\":{\"userId\":7}}]";
        // A cache stored before the tab opens is what the fragment shows, and the cache itself is
        // left unchanged.
        AppUtil.setRewardData(cache);
        RewardFragment reward = openRewards();
        settle();
        assertEquals(1, reward.getData2().size());
        assertEquals("成都", reward.getData2().get(0).getStart());
        assertEquals(cache, AppUtil.getRewardData());
    }

    @Test
    public void rewardDetailShowsTheEntryAndContactsItsPoster() {
        // Entry 1 of the preset list, with a user attached by hand, is sent as the serializable
        // "entity" extra.
        RewardEntity entry = GsonUtil.GsonToList(AppUtil.initDataStr, RewardEntity.class).get(1);
        UserResultEntity user = new UserResultEntity();
        user.setUserId(52L);
        user.setNick("路友052");
        entry.setUser(user);
        ARouter.getInstance().build("/app/reward").withSerializable("entity", entry)
                .navigation(RuntimeEnvironment.getApplication());
        RewardActivity detail = startNext(RewardActivity.class);
        // Points form at the detail screen so text and click can be reused there.
        form = detail.getWindow().getDecorView();
        assertEquals("路友052 ￥30 上海 杭州 2026年12月21日 08:00 - 10:00 13800000002", String.join(" ", text(R.id.tv_name),
                text(R.id.tv_reward), text(R.id.tv_start), text(R.id.tv_end), text(R.id.tv_date), text(R.id.tv_time), text(R.id.tv_phone)));

        click(R.id.tv_contact);
        // The contact dialog's chat choice opens ConversationActivity for the poster's user id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_conversation).performClick();
        ConversationActivity chat = startNext(ConversationActivity.class);
        assertEquals(52L, (long) chat.entity.getUserId());

        click(R.id.tv_contact);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        // The phone choice starts an ACTION_DIAL intent whose tel: URI holds the entry's phone.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
