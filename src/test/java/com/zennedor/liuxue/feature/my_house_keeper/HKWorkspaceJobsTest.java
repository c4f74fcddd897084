/*
 * Walks through the housekeeper screens against the stub server, using the HkTestSupport helpers
 * to log in, open screens and read RecyclerView rows. It covers the Mine tab entry that only a
 * servant sees, the client list with search, call and map location, an SOS alarm raised by a
 * customer and released by the housekeeper, and the message inbox. Each test logs in as SERVANT or
 * CUSTOMER and awaits server replies appearing in views before asserting. The SOS and inbox tests
 * compare the screens with records read from the server's lists.
 */
package com.zennedor.liuxue.feature.my_house_keeper;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.help.HelpActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.MineFragment;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKAlarmRecordActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKCallSOSActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKCallSOSHistroyActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKMessageListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKMyUserListActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKUnlockAlermActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKUserLocationActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HKUserSOSLocationActivity;
import com.zennedor.liuxue.feature.my_house_keeper.ui.HouseKeepMainActivity;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.feature.my_house_keeper.HkTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The housekeeper's workspace: his home, his clients and their positions, SOS alarms, his inbox. */
@RunWith(RobolectricTestRunner.class)
public class HKWorkspaceJobsTest {
    /**
     * Server returned by reset; the tests read its lists to compare with what the screens show.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = reset();
    }

    private View mineEntry() {
        // Hosts a MineFragment in a bare FragmentActivity after applying the language setting to
        // its resources, and returns the housekeeper entry view.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LanguageSettingUtils.getLanguageSettingUtils().applyLanguage(host.getResources(), false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        return host.findViewById(R.id.mine_my_house_keeper_tv);
    }

    @Test
    public void housekeeperHomeShowsHisProfileAndOnlyAServantSeesTheEntry() {
        loginWithProfile(SERVANT, SERVANT_PASSWORD);
        View entry = mineEntry();
        // The entry turns visible once the servant's profile loads; clicking it opens the
        // housekeeper home, whose content line must end with four spaces and his number.
        await(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        HouseKeepMainActivity home = next(HouseKeepMainActivity.class);
        await(() -> "Keeper Zhang".equals(text(home, R.id.hk_name_tv)));
        assertTrue(text(home, R.id.hk_content_tv).endsWith("    13800000003"));

        loginWithProfile(CUSTOMER, CUSTOMER_PASSWORD);
        View customerEntry = mineEntry();
        // Waiting for RIGHT_NAME_EN to be stored shows the customer's profile has loaded, so the
        // hidden entry is a settled result and not a load in progress.
        await(() -> "Gold member".equals(MySPUtils.getInstance().getString(RuntimeEnvironment.getApplication(), "RIGHT_NAME_EN")));
        assertEquals(View.GONE, customerEntry.getVisibility());
    }

    @Test
    public void clientsArePagedSearchedCalledAndLocatedOnTheMap() {
        loginWithProfile(SERVANT, SERVANT_PASSWORD);
        // Fixes the device location outside China, which the map comment below relies on.
        AMapLocationClient.setCurrentFix(-33.87, 151.21, "澳大利亚");
        HKMyUserListActivity clients = open(HKMyUserListActivity.class);
        RecyclerView list = clients.findViewById(R.id.hk_user_list_rx);
        // Three clients, compared after sorting because the server's row order is not asserted.
        await(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("Chen Jie", "李明", "赵磊"), sorted(column(list, R.id.hk_user_item_name_tv)));

        // Searching "chen" narrows the list to one row; that row's call button must start a tel:
        // intent with its number.
        type(clients, R.id.hk_search_ed, "chen");
        click(clients, R.id.hk_search_tv);
        await(() -> column(list, R.id.hk_user_item_name_tv).equals(Collections.singletonList("Chen Jie")));

        rows(list).get(0).findViewById(R.id.item_hk_call_ll).performClick();
        assertEquals("tel:+61400000301", nextIntent().getData().toString());

        rows(list).get(0).findViewById(R.id.item_hk_location_ll).performClick();
        HKUserLocationActivity location = next(HKUserLocationActivity.class);
        await(() -> "Melbourne".equals(text(location, R.id.hk_user_location_tv)));
        // The device is outside China, so a Google map is built; the client is marked on it once it
        // is ready, and the locate button marks him again.
        FrameLayout mapHolder = location.findViewById(R.id.hk_user_map_content_rl);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // Asks each MapView child for its map until one has been delivered into the reference;
        // await retries in case the map view is added later.
        await(() -> {
            for (int i = 0; i < mapHolder.getChildCount(); i++) {
                if (mapHolder.getChildAt(i) instanceof MapView) ((MapView) mapHolder.getChildAt(i)).getMapAsync(map::set);
            }
            return map.get() != null;
        });
        await(() -> !map.get().markers.isEmpty());
        // The first marker must sit at latitude -37.8136 within 1e-6, and after the locate button
        // the newest marker must sit at the same latitude.
        assertEquals(-37.8136, map.get().markers.get(0).getPosition().latitude, 1e-6);
        int marked = map.get().markers.size();
        click(location, R.id.hk_user_location_iv);
        await(() -> map.get().markers.size() > marked);
        assertEquals(-37.8136, map.get().markers.get(map.get().markers.size() - 1).getPosition().latitude, 1e-6);

        // Back on the client list, a search with no match shows the empty view with lv_no_data.
        type(clients, R.id.hk_search_ed, "nobody");
        click(clients, R.id.hk_search_tv);
        await(() -> clients.findViewById(R.id.no_data_tv).isShown());
        assertEquals(clients.getString(R.string.lv_no_data), text(clients, R.id.no_data_tv));
    }

    @Test
    public void aCustomersAlarmReachesHisHousekeeperWhoReleasesIt() {
        loginWithProfile(CUSTOMER, CUSTOMER_PASSWORD);
        // Stores the customer's position as floats before the help screen sends its alarm.
        MySPUtils.getInstance().putFloat(RuntimeEnvironment.getApplication(), "LATITUDE", -33.87f);
        MySPUtils.getInstance().putFloat(RuntimeEnvironment.getApplication(), "LONGITUDE", 151.21f);
        // Counts reports first so the new one is found at index before, however many the list
        // already held.
        int before = server.list("sosReports").size();
        HelpActivity help = open(HelpActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("CALL_TYPE", "CALL_HEAL"));
        click(help, R.id.help_content_btn);
        await(() -> server.list("sosReports").size() == before + 1);
        JsonObject report = server.list("sosReports").get(before).getAsJsonObject();

        loginWithProfile(SERVANT, SERVANT_PASSWORD);
        HKCallSOSActivity active = open(HKCallSOSActivity.class);
        RecyclerView activeList = active.findViewById(R.id.hk_sos_rv);
        // The servant's active alarm list must show the new report's createTime; the first row's
        // name is checked and the row opened.
        await(() -> column(activeList, R.id.hk_sos_item_time_tv).contains(report.get("createTime").getAsString()));
        assertEquals("李明", text(rows(activeList).get(0), R.id.hk_sos_item_name_tv));
        rows(activeList).get(0).findViewById(R.id.item_hk_sos_rl).performClick();
        HKUserSOSLocationActivity alarm = next(HKUserSOSLocationActivity.class);
        await(() -> "李明".equals(text(alarm, R.id.hk_user_sos_name_tv)));

        click(alarm, R.id.hk_user_sos_record_ll);
        HKAlarmRecordActivity record = next(HKAlarmRecordActivity.class);
        RecyclerView track = record.findViewById(R.id.hk_alarm_record_rv);
        // The record screen must show exactly one track row, with the place text the server gives.
        await(() -> rows(track).size() == 1);
        assertEquals("Sydney, Australia", text(rows(track).get(0), R.id.hk_record_location_tv));

        click(alarm, R.id.hk_user_sos_unlock_ll);
        HKUnlockAlermActivity unlock = next(HKUnlockAlermActivity.class);
        // Releasing with an empty note only toasts; with a note and the dialog confirmed the
        // screen finishes and the same report object on the server must show status 1.
        click(unlock, R.id.hk_unlock_btn);
        assertEquals(unlock.getString(R.string.Please_enter_release_information), ShadowToast.getTextOfLatestToast());
        type(unlock, R.id.hk_unlock_ed, "Taken to hospital, all fine");
        click(unlock, R.id.hk_unlock_btn);
        confirmDialog();
        await(unlock::isFinishing);
        assertEquals(1, report.get("status").getAsInt());

        HKCallSOSActivity againActive = open(HKCallSOSActivity.class);
        RecyclerView againList = againActive.findViewById(R.id.hk_sos_rv);
        // The active list must then hold as many rows as reports still at status 0, and the
        // history list must show the released report by its reportOffTimeByTimezone.
        await(() -> records(server, "sosReports", "status", 0).size() == rows(againList).size());
        HKCallSOSHistroyActivity history = open(HKCallSOSHistroyActivity.class);
        RecyclerView historyList = history.findViewById(R.id.hk_sos_rv);
        await(() -> column(historyList, R.id.hk_sos_item_time_tv).contains(report.get("reportOffTimeByTimezone").getAsString()));
        row(historyList, R.id.hk_sos_item_time_tv, report.get("reportOffTimeByTimezone").getAsString()).findViewById(R.id.item_hk_sos_rl).performClick();
        HKUserSOSLocationActivity released = next(HKUserSOSLocationActivity.class);
        await(() -> !text(released, R.id.hk_user_sos_release_location_tv).isEmpty());
        assertEquals("Release location: Sydney, Australia", text(released, R.id.hk_user_sos_release_location_tv));
    }

    @Test
    public void inboxListsHisMessagesAndOpensWhatTheyPointAt() {
        loginWithProfile(SERVANT, SERVANT_PASSWORD);
        HKMessageListActivity inbox = open(HKMessageListActivity.class);
        RecyclerView list = inbox.findViewById(R.id.hk_message_rv);
        // Messages with servantId 1, reversed to match the list's order; the list shows at most 10
        // rows.
        List<JsonObject> messages = records(server, "hkMessages", "servantId", 1);
        Collections.reverse(messages);
        await(() -> rows(list).size() == Math.min(messages.size(), 10));
        int sos = 0;
        while (!messages.get(sos).get("redirect").getAsString().contains("emergencyDetail")) sos++;
        assertEquals(messages.get(sos).get("content").getAsString(), text(rows(list).get(sos), R.id.hk_message_content_item_tv));
        rows(list).get(sos).findViewById(R.id.hk_message_item_rl).performClick();
        Intent opened = nextIntent();
        while (!opened.getComponent().getClassName().equals(HKUserSOSLocationActivity.class.getName())) opened = nextIntent();
        String redirect = messages.get(sos).get("redirect").getAsString();
        assertEquals(redirect.substring(redirect.indexOf('=') + 1), String.valueOf(opened.getIntExtra("reportId", 0)));
    }

    private static List<String> sorted(List<String> in) {
        // Sorts the list in place and returns that same list.
        Collections.sort(in);
        return in;
    }
}
