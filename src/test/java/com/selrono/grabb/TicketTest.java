/*
 * Drives the ticket tab of the home screen, whose two lists of four city groups are filled from a
 * fetched user list. The tests check group names, member counts between 4 and 13 and face
 * addresses. They also check that the train and bus toggles swap the adapter between the two lists
 * and that a city pick narrows the grid to one group. A city outside the four gives an empty
 * group. Before the home screen opens, apiUrl rewrites the API_URL meta-data to an unreachable
 * port or to a local HttpServer, to cover a failed request and a short user list.
 */
package com.selrono.grabb;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrono.grabb.activity.ChatGroupActivity;
import com.selrono.grabb.activity.HomeActivity;
import com.selrono.grabb.adapter.TicketAdapter;
import com.selrono.grabb.entity.TicketEntity;
import com.selrono.grabb.fragment.TicketFragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TicketTest extends AppTest {

    /**
     * Waits for the second list to reach four groups, so the fetched users are in place before any
     * test reads either list.
     */
    private static TicketFragment openTickets() {
        TicketFragment ticket = HomeTest.openHome().getTicketFragment();
        waitUntil(() -> ticket.getData2().size() == 4);
        return ticket;
    }

    private static RecyclerView grid(TicketFragment ticket) {
        return ticket.requireView().findViewById(R.id.rlv);
    }

    /**
     * Index i is a laid-out child of the grid, so callers first wait until the grid has drawn that
     * many rows.
     */
    private static String row(TicketFragment ticket, int i, int id) {
        return ((TextView) grid(ticket).getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void fetchedUsersFillTheGroupsAndAGroupOpensTheChatRoom() {
        TicketFragment ticket = openTickets();
        Set<String> faces = new HashSet<>();
        for (List<TicketEntity> list : List.of(ticket.getData1(), ticket.getData2())) {
            for (int i = 0; i < 4; i++) {
                assertEquals(new String[]{"北京", "上海", "广州", "深圳"}[i], list.get(i).getName());
                assertTrue(list.get(i).getNum() >= 4 && list.get(i).getNum() <= 13);
                faces.addAll(list.get(i).getImgs());
            }
        }
        // Eight groups with 32 distinct faces means the users fill four face slots per group; the
        // short-list test shows they are dealt in order.
        assertEquals(32, faces.size());
        for (String face : faces) {
            assertTrue(face, face.matches("http://127\\.0\\.0\\.1:18087/face/\\d+\\.png"));
        }
        waitUntil(() -> grid(ticket).getChildCount() == 4);
        assertEquals("上海", row(ticket, 1, R.id.tv_name));
        assertEquals(ticket.getData1().get(1).getNum() + "人加入了该群", row(ticket, 1, R.id.tv_num));
        // The fourth face view shows because every group has four faces when 32 users come back.
        assertEquals(View.VISIBLE, grid(ticket).getChildAt(1).findViewById(R.id.img4).getVisibility());
        grid(ticket).getChildAt(1).performClick();
        nextStarted(ChatGroupActivity.class);
    }

    @Test
    public void toggleSwapsGridsAndCityPickNarrowsToOneGroup() {
        TicketFragment ticket = openTickets();
        View root = ticket.requireView();
        TicketAdapter adapter = ticket.getAdapter();
        root.findViewById(R.id.tv_bus).performClick();
        // assertSame checks that the toggle hands the adapter the fragment's own second list, not
        // an equal copy.
        assertSame(ticket.getData2(), adapter.getData());
        assertEquals(R.mipmap.img_bus, icon(root));
        waitUntil(() -> row(ticket, 0, R.id.tv_num).equals(ticket.getData2().get(0).getNum() + "人加入了该群"));

        root.findViewById(R.id.tv_location).performClick();
        pick("广东省");
        pick("深圳");
        assertOne(adapter, "深圳", ticket.getData2().get(3));
        // Switching back to train puts the whole first list back in the adapter, dropping the
        // one-group filter made for the bus list.
        root.findViewById(R.id.tv_train).performClick();
        assertSame(ticket.getData1(), adapter.getData());
        assertEquals(R.mipmap.img_train, icon(root));

        root.findViewById(R.id.tv_location).performClick();
        pick("北京市");
        pick("北京");
        assertOne(adapter, "北京", ticket.getData1().get(0));
        assertEquals("北京", ((TextView) root.findViewById(R.id.tv_location)).getText().toString());

        root.findViewById(R.id.tv_location).performClick();
        pick("广东省");
        pick("珠海");
        // A city with no fetched group yields one placeholder entry: count 0, no faces and not
        // hot.
        assertOne(adapter, "珠海", new TicketEntity("", 0, new ArrayList<>(), false));
        waitUntil(() -> row(ticket, 0, R.id.tv_name).equals("珠海") && grid(ticket).getChildCount() == 1);
        // With no faces, the hot badge is GONE while the face slot stays INVISIBLE and keeps its
        // space.
        assertEquals(View.GONE, grid(ticket).getChildAt(0).findViewById(R.id.img_hot).getVisibility());
        assertEquals(View.INVISIBLE, grid(ticket).getChildAt(0).findViewById(R.id.img1).getVisibility());
    }

    private static void apiUrl(String url) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("API_URL", url);
    }

    @Test
    public void failedUserRequestShowsTheNetworkToastAndAPresetCityStillPicks() {
        // Nothing listens on port 1, so the user request fails at once.
        apiUrl("http://127.0.0.1:1");
        HomeActivity home = HomeTest.openHome();
        waitUntil(() -> "网络连接失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(home.getTicketFragment().getData1().isEmpty());
        assertEquals(0, grid(home.getTicketFragment()).getChildCount());
        assertFalse(home.isFinishing());

        home.getTicketFragment().requireView().findViewById(R.id.tv_location).performClick();
        pick("北京市");
        pick("北京");
        assertOne(home.getTicketFragment().getAdapter(), "北京", new TicketEntity("", 0, new ArrayList<>(), false));
    }

    @Test
    public void fewerUsersThanThirtyTwoGiveGroupsFewerFaces() throws Exception {
        byte[] reply = ("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"face\":\"a\"},{\"face\":\"b\"},"
                + "{\"face\":\"c\"},{\"face\":\"d\"},{\"face\":\"e\"}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back when apiUrl builds the
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getUserList", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            apiUrl("http://127.0.0.1:" + server.getAddress().getPort());
            TicketFragment ticket = openTickets();
            // Five users fill slots in order: a to d fill the first group, e starts the second,
            // and the last bus group gets none.
            assertEquals(List.of("a", "b", "c", "d"), ticket.getData1().get(0).getImgs());
            assertEquals(List.of("e"), ticket.getData1().get(1).getImgs());
            assertTrue(ticket.getData2().get(3).getImgs().isEmpty());
        } finally {
            server.stop(0);
        }
    }

    private static int icon(View root) {
        // Gives the resource id the tag drawable was created from, so the train and bus icons can
        // be told apart.
        return shadowOf(((ImageView) root.findViewById(R.id.img_tag)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Compares name, count, faces and hot flag field by field, so a placeholder entry built in the
     * test can stand as the expected value.
     */
    private static void assertOne(TicketAdapter adapter, String name, TicketEntity from) {
        assertEquals(1, adapter.getItemCount());
        TicketEntity entry = adapter.getData().get(0);
        assertEquals(name, entry.getName());
        assertEquals(from.getNum(), entry.getNum());
        assertEquals(from.getImgs(), entry.getImgs());
        assertEquals(from.getHot(), entry.getHot());
    }
}
