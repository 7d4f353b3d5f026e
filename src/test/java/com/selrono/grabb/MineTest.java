/*
 * Tests the mine tab. openMine routes to home, switches to the fifth tab and keeps the activity
 * and the tab's view in fields that click and text read. Screens the tab starts for a result are
 * built by startForResult, which checks their class and request code and keeps the intent in
 * request. Tests then hand the result back to home with receiveResult, as the system would. The
 * tests cover the shown profile, the sex and city pickers, the name and phone editors, the head
 * picture flow through storage permission and the album screen, and sign-out.
 */
package com.selrono.grabb;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.greendao.gen.DaoSession;
import com.selrono.grabb.activity.EditPhoneActivity;
import com.selrono.grabb.activity.EditeInfoActivity;
import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.activity.OnekeyActivity;
import com.selrono.grabb.base.BaseApplication;
import com.selrono.grabb.data.ConversationDao;
import com.selrono.grabb.data.MessageListDao;
import com.selrono.grabb.utils.AppUtil;
import com.selrono.grabb.utils.PropertiesUtil;
import com.zhihu.matisse.PickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {

    /**
     * Set by openMine; each test calls openMine before it touches home, mine or request.
     */
    private HomeActivity home;
    private View mine;
    /**
     * Intent of the last screen taken by startForResult; receiveResult needs it to match the
     * pending request on home.
     */
    private Intent request;

    private void openMine() {
        ARouter.getInstance().build("/app/home").navigation(RuntimeEnvironment.getApplication());
        home = startNext(HomeActivity.class);
        home.findViewById(R.id.ll_tab5).performClick();
        mine = home.getMineFragment().getView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        mine.findViewById(id).performClick();
        // Runs queued main-thread work so dialogs and updates posted by the click exist before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the mine tab asked for with this request code, as the system would. */
    private <T extends Activity> T startForResult(Class<T> type, int requestCode) {
        // Takes the next recorded start-for-result of home; if the click started none this is null
        // and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        request = started.intent;
        // setup() takes the screen through create, start and resume, so its views exist before
        // submit uses them.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void submit(Activity screen, String value) {
        ((EditText) screen.findViewById(R.id.edt_name)).setText(value);
        // Both editors use the edt_name field and the tv_next button, so one helper serves
        // EditeInfoActivity and EditPhoneActivity.
        screen.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void mineShowsTheUserAndStoresPickedSexAndCity() {
        AppUtil.setUserName("阿明");
        AppUtil.setUserPhone("13912345678");
        // Sex 2 is shown as 女; picking 男 stores 1. With nothing stored the tab shows 男, as the
        // name test checks.
        AppUtil.setUserSex(2);
        openMine();
        assertEquals("阿明 13912345678 女", text(R.id.tv_name) + " " + text(R.id.tv_contact) + " " + text(R.id.tv_sex));
        click(R.id.ll_sex); pick("男");
        assertEquals(1, AppUtil.getUserSex());
        assertEquals("男", text(R.id.tv_sex));
        click(R.id.ll_sex); pick("女");
        assertEquals(2, AppUtil.getUserSex());
        click(R.id.ll_location); pick("广东省"); pick("深圳");
        assertEquals("深圳", text(R.id.tv_city));
        // The picked city is also stored under the user_area key, read back here with an empty
        // default.
        assertEquals("深圳", PropertiesUtil.getInstance().getString("user_area", ""));
    }

    @Test
    public void editNameRefusesAnEmptyNameAndStoresAName() {
        openMine();
        assertEquals("男", text(R.id.tv_sex));
        click(R.id.tv_name);
        // The name editor is started with request code 3; the phone editor uses 5 and the album 4.
        EditeInfoActivity edit = startForResult(EditeInfoActivity.class, 3);
        // An empty name gets a toast and leaves the editor open.
        submit(edit, "");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        submit(edit, "小周");
        assertEquals("小周", AppUtil.getUserName());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        // Home gets the result by hand; on RESULT_OK the tab shows the newly stored name.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("小周", text(R.id.tv_name));
    }

    @Test
    public void editPhoneRefusesABadNumberAndStoresAGoodOne() {
        openMine();
        click(R.id.ll_contact);
        EditPhoneActivity edit = startForResult(EditPhoneActivity.class, 5);
        // Ten digits are refused with a toast and nothing is stored, so the phone stays empty.
        submit(edit, "1391234567");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppUtil.getUserPhone());
        submit(edit, "13712345678");
        assertEquals("13712345678", AppUtil.getUserPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("13712345678", text(R.id.tv_contact));
    }

    @Test
    public void headAsksForStorageThenPicksAnImageFromTheAlbum() {
        openMine();
        click(R.id.img_head);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The head click asks for both storage permissions with request code 4, the same code the
        // album screen is then started with.
        assertEquals(4, shadowOf(home).getLastRequestedPermission().requestCode);
        assertArrayEquals(storage, shadowOf(home).getLastRequestedPermission().requestedPermissions);

        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // A single denied entry in the answer is enough to get the toast.
        home.onRequestPermissionsResult(4, storage, new int[]{granted, denied});
        assertEquals("请开启权限", ShadowToast.getTextOfLatestToast());
        home.onRequestPermissionsResult(4, storage, new int[]{granted, granted});
        // The picked item's URI string is what ends up stored as the head.
        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        albumPick(new Intent().setData(image));
        assertEquals(image.toString(), AppUtil.getUserHead());

        // a GIF that GifSizeFilter refuses (this one can't be read) is never returned as a pick
        Robolectric.setupContentProvider(UnreadableGif.class, "gifs");
        // Granting again lets the album screen start a second time for the second pick.
        home.onRequestPermissionsResult(4, storage, new int[]{granted, granted});
        albumPick(new Intent().setData(Uri.parse("content://gifs/1")));
        assertEquals("所选图片不符合要求", ShadowToast.getTextOfLatestToast());
        // The head still holds the first image, so the refused pick stored nothing.
        assertEquals(image.toString(), AppUtil.getUserHead());
    }

    /** Answers every item as a GIF that can't be opened. */
    public static class UnreadableGif extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return "image/gif"; }
        /**
         * No cursor is returned here, and openFile is not overridden, so the ContentProvider base
         * refuses to open the item.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    /** The album screen runs the platform's image pick, which answers with this item; its result goes back home. */
    private void albumPick(Intent chosen) {
        Activity album = startForResult(PickActivity.class, 4);
        // The album screen starts its own pick for a result; action and type confirm it asks for
        // images.
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Delivering the chosen item makes the album screen set its own result and finish.
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        assertTrue(album.isFinishing());
        // Forwards the code and data the album set, so a refused pick reaches home exactly as the
        // album left it.
        shadowOf(home).receiveResult(request, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    @Test
    public void signOutClearsTheUserFinishesScreensAndOpensLogin() {
        // A signed-in user, one message-list row and one conversation row give sign-out something
        // to clear.
        AppUtil.setUserId(5);
        DaoSession dao = BaseApplication.getInstance().getDaoSession();
        dao.getMessageListDaoDao().insert(new MessageListDao(null, 8L, "", "路友008", "到了吗", 1L));
        dao.getConversationDaoDao().insert(new ConversationDao(null, 8L, "到了吗"));
        openMine();
        click(R.id.ll_contact);
        // A phone editor left open above home checks that sign-out finishes other screens as well.
        EditPhoneActivity edit = startForResult(EditPhoneActivity.class, 5);
        click(R.id.ll_signout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppUtil.getUserId());
        // Summing both counts checks both tables at once; any row left in either fails.
        assertEquals(0, dao.getMessageListDaoDao().count() + dao.getConversationDaoDao().count());
        assertTrue(home.isFinishing());
        assertTrue(edit.isFinishing());
        nextStarted(OnekeyActivity.class);
    }
}
