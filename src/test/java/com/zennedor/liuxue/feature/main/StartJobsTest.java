/*
 * Checks the launch flow and the home page against the stub server's data. The splash screen shows
 * a guide on first run and a countdown with skip on later runs; the home page caches the splash
 * image, switches tabs, jumps on a bus message and shows forced or prompted update dialogs. Tests
 * edit the server's JSON records in place through data() before building an activity, then advance
 * time with settle or poll with await. The FIRST_APP_INIT_FINISH preference decides between the
 * guide and the countdown.
 */
package com.zennedor.liuxue.feature.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zennedor.commomutils.MySPUtils;
import com.zennedor.commomutils.constant.AppConstants;
import com.zennedor.liuxue.AppTestSupport;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.feature.main.ui.fragment.HelpFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.HomeFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.InfoFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.MineFragment;
import com.zennedor.liuxue.feature.main.ui.fragment.ProductFragment;
import com.zennedor.liuxue.feature.splash.ui.SplashActivity;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        // Obtains the server before each test; the result is not kept because data() asks for it
        // again.
        AppTestSupport.server();
    }

    private static JsonObject data(String name) {
        // Returns the record a test edits: the first element if the named entry is a JSON array,
        // otherwise the entry itself; edits are made in place, so the next activity built sees
        // them.
        return AppTestSupport.server().data().get(name).isJsonArray()
                ? AppTestSupport.server().data().getAsJsonArray(name).get(0).getAsJsonObject()
                : AppTestSupport.server().data().getAsJsonObject(name);
    }

    private static String started(android.app.Activity activity) {
        // Consumes the next started intent and returns its class name, or null if nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseStartButtonOpensTheHomePage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without FIRST_APP_INIT_FINISH the guide frame shows, and the start button stays hidden
        // until the second page.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_one_fl).getVisibility());
        View start = splash.findViewById(R.id.splash_start_btn);
        assertEquals(View.GONE, start.getVisibility());

        ((ViewPager) splash.findViewById(R.id.splash_vp)).setCurrentItem(1, false);
        // Jumping without animation to page index 1 reveals the start button.
        assertEquals(View.VISIBLE, start.getVisibility());
        AppTestSupport.settle(200);
        // After 200 ms of settling, the splash must have requested a permission.
        assertTrue(shadowOf(splash).getLastRequestedPermission() != null);
        start.performClick();
        assertEquals(HomePageActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchCountsDownOnTheSplashImageThenOpensTheHomePage() {
        // Marks the guide as done; status 1 in the splash record turns on the countdown image.
        MySPUtils.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "FIRST_APP_INIT_FINISH", true);
        data("splash").addProperty("status", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.splash_skip_tv);
        // The countdown starts at 3; at 1.6 s the skip area is visible, a second later it reads 2
        // with nothing started, and 2.5 s after that (5.1 s in all) the home page opens.
        assertEquals("Skip 3", skip.getText().toString());
        AppTestSupport.settle(1600);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_skip_ll).getVisibility());
        AppTestSupport.settle(1000);
        assertEquals("Skip 2", skip.getText().toString());
        assertNull(started(splash));
        AppTestSupport.settle(2500);
        assertEquals(HomePageActivity.class.getName(), started(splash));
    }

    @Test
    public void laterLaunchSkipsTheSplashWhenTheServerSaysSoOrTheUserTapsSkip() {
        MySPUtils.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "FIRST_APP_INIT_FINISH", true);
        data("splash").addProperty("status", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping skip at 1.3 s opens the home page, and 3.5 s more must not open it again, so the
        // skip must also stop the countdown.
        AppTestSupport.settle(1300);
        splash.findViewById(R.id.splash_skip_ll).performClick();
        assertEquals(HomePageActivity.class.getName(), started(splash));
        AppTestSupport.settle(3500);
        assertNull("the countdown must not open the home page again", started(splash));

        // With status 0 no splash image is shown: the home page opens within 1.3 s and the skip
        // area stays hidden.
        data("splash").addProperty("status", 0);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle(1300);
        assertEquals(HomePageActivity.class.getName(), started(second));
        assertEquals(View.GONE, second.findViewById(R.id.splash_skip_ll).getVisibility());
    }

    @Test
    public void homePageCachesTheSplashImageThatTheNextLaunchShows() {
        // Mounted storage and granted read and write permissions let the home page write the
        // splash image to the AppConstants path; await waits for a non-empty file.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(HomePageActivity.class).setup();
        java.io.File cached = new java.io.File(AppConstants.Companion.getIMG_PHOTO_SPLASH_PATH_NAME());
        AppTestSupport.await(() -> cached.length() > 0);

        MySPUtils.getInstance().putBoolean(RuntimeEnvironment.getApplication(), "FIRST_APP_INIT_FINISH", true);
        data("splash").addProperty("status", 1);
        // A later launch with status 1 must then load that file as a bitmap into splash_iv.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle(1300);
        assertTrue(((android.widget.ImageView) splash.findViewById(R.id.splash_iv)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    private static Fragment shown(HomePageActivity home) {
        // Checks the five tags in order and returns the last fragment that is added and not
        // hidden, or null if there is none.
        Fragment visible = null;
        for (String tag : new String[]{"TAG1", "TAG2", "TAG3", "TAG4", "TAG5"}) {
            Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && !f.isHidden()) visible = f;
        }
        return visible;
    }

    @Test
    public void homePageTabsSwitchByTapAndTheBusJumpsToAProductType() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        AppTestSupport.settle(300);
        assertTrue(shown(home) instanceof HomeFragment);
        // Clicks the product, help, info, mine and home tabs in order, each paired with the
        // fragment that must then show; ending on home leaves its label blue and the mine label
        // gray.
        int[] tabs = {R.id.home_page_tab_product, R.id.home_page_tab_help, R.id.home_page_tab_info, R.id.home_page_tab_mine, R.id.home_page_tab_home};
        Class<?>[] fragments = {ProductFragment.class, HelpFragment.class, InfoFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            AppTestSupport.settle(300);
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(home)));
        }
        assertEquals(home.getResources().getColor(R.color.blue_text_2F8CDC), ((TextView) home.findViewById(R.id.home_page_home_tv)).getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.gray_text_D1D3D1), ((TextView) home.findViewById(R.id.home_page_mine_tv)).getCurrentTextColor());

        // A PRODUCT_TAG message with tag "2" switches to the product tab and must move its
        // service_vp ViewPager to index 1, one less than the tag.
        EventMsg msg = new EventMsg();
        msg.setMsg("PRODUCT_TAG");
        msg.setMassageTag("2");
        RxBus.getInstance().post(msg);
        AppTestSupport.settle(300);
        assertTrue(shown(home) instanceof ProductFragment);
        ViewPager types = shown(home).getView().findViewById(R.id.service_vp);
        AppTestSupport.await(() -> types.getCurrentItem() == 1);
    }

    @Test
    public void recreatedHomePageHasOneHomeTab() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        AppTestSupport.settle(300);
        // After recreate, exactly one HomeFragment may be in the fragment manager.
        controller.recreate();
        AppTestSupport.settle(300);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void newerForcedVersionBlocksAndNewerPromptedVersionIsOfferedOnce() {
        JsonObject version = data("appVersions");
        // Forced "7.0.0" must block the installed build: the update5 dialog is not cancelable on
        // outside touch and stays open after Back.
        version.addProperty("forcedUpdate", "7.0.0");
        version.addProperty("promptUpdate", "7.1.0");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.update5), shadowOf(forced).getTitle().toString());
        assertFalse(shadowOf(forced).isCancelableOnTouchOutside());
        forced.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(forced.isShowing());

        // With forced lowered to "5.0.0" and prompt at "6.1.0", only the update1 prompt appears,
        // and its negative button declines it.
        version.addProperty("forcedUpdate", "5.0.0");
        version.addProperty("promptUpdate", "6.1.0");
        ShadowAlertDialog.reset();
        HomePageActivity again = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(again.getString(R.string.update1), shadowOf(prompt).getTitle().toString());
        prompt.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();

        // A third home page with the same versions must show no dialog within 1.5 s, since the
        // prompt is offered once.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(HomePageActivity.class).setup();
        AppTestSupport.settle(1500);
        assertNull("offered once", ShadowAlertDialog.getLatestAlertDialog());

        // an installed build newer than the forced version is not blocked
        version.addProperty("forcedUpdate", "7.0.0");
        // Sets the installed versionName to "7.2.0" through the package manager shadow, above
        // forced "7.0.0"; the record is changed again after the settle and before the null check.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "7.2.0";
        Robolectric.buildActivity(HomePageActivity.class).setup();
        AppTestSupport.settle(1500);
        version.addProperty("forcedUpdate", "5.0.0");
        version.addProperty("promptUpdate", "6.0.0");
        assertNull("no update needed", ShadowAlertDialog.getLatestAlertDialog());
    }
}
