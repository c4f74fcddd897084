/*
 * Drives the Help fragment inside a plain FragmentActivity for a logged-in seeded user. Positions
 * are fed through the shadow LocationManager and reverse-geocoding results through a shadow
 * Geocoder. Assertions read what the fragment leaves behind: the emergency numbers, country and
 * position it writes to preferences, the map view it puts in the map container, the dial Intents
 * it starts, and the SOS reports the stub server records. setUp clears preferences each time, so a
 * test without deviceAt runs with no stored position.
 */
package com.zennedor.liuxue.feature.help;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.help.services.FetchAddressIntentService;
import com.zennedor.liuxue.feature.main.ui.fragment.HelpFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static com.zennedor.liuxue.AppTestSupport.await;
import static com.zennedor.liuxue.AppTestSupport.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Help tab: my position on the map and the local emergency numbers, re-centre, one-tap alarm, hotline, address abroad. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HelpJobsTest.DeviceGeocoder.class)
public class HelpJobsTest {
    /**
     * Each pair is latitude, then longitude.
     */
    private static final double[] LONDON = {51.5074, -0.1278}, SHANGHAI = {31.2304, 121.4737};
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private FragmentActivity host;

    /** The device's geocoder: answers what the test says the device would find. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so a test can set it before the address service runs; the coordinates and
         * maxResults are ignored.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return found;
        }
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // Drops numbers and positions stored by an earlier test.
        MySPUtils.getInstance().clearAllContent(app);
        // Granted up front, so the fragment's permission request succeeds without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.login("+8613800000001", "user1234");
    }

    /** Lets a country lookup still on its way land in this test rather than in the next one. */
    @After
    public void tearDown() {
        AppTestSupport.settle(300);
    }

    private void deviceAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.nanoTime());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The help tab as HomePageActivity shows it: the fragment, then its permission request. */
    private void openHelpTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HelpFragment help = new HelpFragment();
        // commitNow builds the fragment's views at once, which requestPermissions and the view
        // lookups below need.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, help).commitNow();
        help.requestPermissions();
        later();
    }

    private static void later() {
        // One second of looper time only, with no real sleep, unlike AppTestSupport.settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View map() {
        // The fragment puts one map view into this container, and its kind depends on the stored
        // position.
        return ((ViewGroup) host.findViewById(R.id.help_map_content_rl)).getChildAt(0);
    }

    private Intent click(View view) {
        view.performClick();
        later();
        // Null when the click started no activity, for instance when no dial was made.
        return shadowOf(app).getNextStartedActivity();
    }

    private HelpActivity alarmScreen(int choice) {
        click(host.findViewById(R.id.help_alert_rl));
        // The alarm choices sit in a popup window, so the choice is found in its content view; the
        // Intent it starts opens HelpActivity.
        Intent call = click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(choice));
        return Robolectric.buildActivity(HelpActivity.class, call).setup().get();
    }

    /** The newest alarm in the SOS list the user's housekeeper (user 3) reads. */
    private JsonObject housekeepersNewestAlarm() throws Exception {
        // status=0 filters the list, and user 3's X-TOKEN makes the server answer as the
        // housekeeper.
        URLConnection c = new java.net.URL(server.baseUrl() + "app/servant/emergency/reports.json?status=0").openConnection();
        c.setRequestProperty("X-TOKEN", server.login(server.find("users", "id", 3)));
        JsonObject page = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        // The first entry of dataList is taken as the newest.
        return page.getAsJsonArray("dataList").get(0).getAsJsonObject();
    }

    @Test
    public void showsMyPositionAndStoresTheLocalEmergencyNumbers() {
        deviceAt(LONDON[0], LONDON[1]);
        openHelpTab();
        // The local numbers are stored once the country lookup answers, so waiting on the police
        // number waits for that answer.
        await(() -> "999".equals(sp("CURRENT_110")));
        // The map gives a double compared to 1e-6, while the stored LATITUDE is a float, so its
        // tolerance is wider.
        assertEquals(LONDON[0], ((TextureMapView) map()).getMap().getMyLocation().getLatitude(), 1e-6);
        assertEquals(LONDON[0], MySPUtils.getInstance().getFloat(app, "LATITUDE"), 1e-4);
        assertEquals("999|999|GB|United Kingdom", sp("CURRENT_119") + "|" + sp("CURRENT_120") + "|" + sp("CURRENT_CODE") + "|" + sp("CURRENT_COUNTRY"));

        // next time the stored position is abroad: the Google map, with a marker at the fix
        openHelpTab();
        await(() -> map() instanceof MapView);
        // getMapAsync answers later, so the map is captured into an array the lambda can write.
        GoogleMap[] google = new GoogleMap[1];
        ((MapView) map()).getMapAsync(m -> google[0] = m);
        await(() -> google[0] != null && !google[0].markers.isEmpty());
        assertEquals(LONDON[1], google[0].markers.get(0).getPosition().longitude, 1e-6);
    }

    @Test
    public void recentresOnMyLocation() {
        deviceAt(LONDON[0], LONDON[1]);
        openHelpTab();
        await(() -> "999".equals(sp("CURRENT_110")));
        // A second fix after the first, so the re-centre button has to pick up the new one.
        deviceAt(51.52, -0.1);
        click(host.findViewById(R.id.help_rl));
        assertEquals(51.52, ((TextureMapView) map()).getMap().getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void oneTapAlarmDialsTheLocalNumberAndAlertsTheHousekeeper() throws Exception {
        deviceAt(LONDON[0], LONDON[1]);
        openHelpTab();
        await(() -> "999".equals(sp("CURRENT_110")));
        HelpActivity police = alarmScreen(R.id.layout_help_police_rl);
        // The alarm screen shows the stored country name between quoted spaces.
        assertTrue(((TextView) police.findViewById(R.id.help_content_address_tv)).getText().toString().contains("\" United Kingdom \""));
        // Counted before the dial, so the wait below sees only the report this alarm adds.
        int before = server.list("sosReports").size();

        // The dial Intent uses the stored police number.
        assertEquals("tel:999", click(police.findViewById(R.id.help_content_btn)).getData().toString());
        await(() -> server.list("sosReports").size() > before);
        JsonObject alarm = housekeepersNewestAlarm();
        // The test expects type 1 on a report made from the police choice.
        assertEquals(1, alarm.get("type").getAsInt());
        assertTrue(alarm.get("latitude").getAsString().startsWith("51.507"));
    }

    @Test
    public void alarmWithoutAStoredNumberToastsAndStillAlertsFromTheDefaultPosition() throws Exception {
        // With no deviceAt, there is no position and there are no stored numbers.
        openHelpTab();
        HelpActivity fire = alarmScreen(R.id.layout_help_fire_rl);
        int before = server.list("sosReports").size();

        // With no stored number, no dial starts.
        assertNull(click(fire.findViewById(R.id.help_content_btn)));
        assertEquals(app.getString(R.string.No_emergency_number), ShadowToast.getTextOfLatestToast());
        await(() -> server.list("sosReports").size() > before);
        // The report is still sent, carrying the app's default latitude.
        assertEquals("31.23691", housekeepersNewestAlarm().get("latitude").getAsString());
    }

    @Test
    public void needHelpDialsTheHotlineTheCodePicksForTheCountry() {
        deviceAt(SHANGHAI[0], SHANGHAI[1]);
        openHelpTab();
        // The local police number shows the Shanghai lookup has been stored.
        await(() -> "110".equals(sp("CURRENT_110")));
        Intent[] dial = {click(host.findViewById(R.id.home_page_call_rl))};
        // The dial can start after the click returns, so the wait keeps polling and keeps the
        // first started activity it finds.
        await(() -> dial[0] != null || (dial[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Inside China the hotline is dialled in its domestic form.
        assertEquals("tel:4001234567", dial[0].getData().toString());

        deviceAt(LONDON[0], LONDON[1]);
        openHelpTab();
        // Waits on the country code, since the dialled form depends on it.
        await(() -> "GB".equals(sp("CURRENT_CODE")));
        dial[0] = click(host.findViewById(R.id.home_page_call_rl));
        await(() -> dial[0] != null || (dial[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Abroad, the same hotline is dialled in its international form with the China prefix.
        assertEquals("tel:+86 400 123 4567", dial[0].getData().toString());
    }

    @Test
    public void needHelpWithoutAPositionToasts() {
        openHelpTab();
        assertNull(click(host.findViewById(R.id.home_page_call_rl)));
        // The fragment's no-position toast.
        assertEquals("没有位置信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressAbroadComesFromTheDeviceGeocoderAndShowsOnTheAlarm() {
        deviceAt(LONDON[0], LONDON[1]);
        openHelpTab();
        await(() -> "999".equals(sp("CURRENT_110")));
        // The first open stored the London position, so this open treats it as abroad and starts
        // the address lookup service.
        openHelpTab();
        Intent[] lookup = new Intent[1];
        // Started services are taken one by one until the address service turns up.
        await(() -> (lookup[0] = shadowOf(app).getNextStartedService()) != null
                && lookup[0].getComponent().getClassName().equals(FetchAddressIntentService.class.getName()));
        Address found = new Address(Locale.UK);
        found.setCountryName("United Kingdom");
        found.setCountryCode("GB");
        found.setAddressLine(0, "10 Downing Street, London");
        DeviceGeocoder.found = Collections.singletonList(found);
        // The service is run by hand with the captured Intent after the geocoder result is set,
        // and later() then lets the looper deliver its answer.
        Robolectric.buildIntentService(FetchAddressIntentService.class, lookup[0]).create().handleIntent();
        later();

        // The layout_help_hill_rl choice opens the alarm screen, whose address text now comes from
        // the geocoder.
        HelpActivity heal = alarmScreen(R.id.layout_help_hill_rl);
        assertEquals("10 Downing Street, London", ((TextView) heal.findViewById(R.id.help_content_address_tv)).getText().toString());
    }
}
