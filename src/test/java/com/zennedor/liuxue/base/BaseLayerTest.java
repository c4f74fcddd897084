/*
 * Exercises the shared base activity and several utility singletons under Robolectric. The minimal
 * Screen subclass fills in the abstract layout and init hooks, so the base class's permission
 * forwarding and its static stack of running activities can be driven directly. The stack tests
 * share the list returned by CommonBaseActivity.getRunningActivityTask, so the first of them
 * empties it before building screens. The remaining tests check the language setting, the
 * preference helper's result for a missing set, RxBus delivery of an EventMsg, and the price and
 * duration formatters against fixed strings.
 */
package com.zennedor.liuxue.base;

import android.app.Activity;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.utils.DateUtils;
import com.zennedor.liuxue.utils.EventMsg;
import com.zennedor.liuxue.utils.LanguageSettingUtils;
import com.zennedor.liuxue.utils.PriceUtils;
import com.zennedor.liuxue.utils.RxBus;

import org.junit.Test;
import pub.devrel.easypermissions.EasyPermissions;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    /**
     * Smallest concrete CommonBaseActivity: an existing layout and empty init hooks, so setup()
     * runs the base lifecycle with no feature logic.
     */
    public static class Screen extends CommonBaseActivity {
        @Override
        protected int initViewLayout() {
            return R.layout.layout_title;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Counts granted callbacks so the test can tell how many times the permission result reached
     * the screen; denials are ignored.
     */
    public static class AskingScreen extends Screen implements EasyPermissions.PermissionCallbacks {
        int granted;

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            granted++;
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
        }
    }

    /**
     * Hands the result to EasyPermissions itself after the base class has handled it; the test
     * still requires the granted callback to run exactly once.
     */
    public static class ForwardingScreen extends AskingScreen {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Test
    public void permissionAnswersReachTheScreenOnceWhetherOrNotItForwardsThemItself() {
        String[] perms = {android.Manifest.permission.CALL_PHONE};
        int[] results = {android.content.pm.PackageManager.PERMISSION_GRANTED};
        AskingScreen plain = Robolectric.buildActivity(AskingScreen.class).setup().get();
        // Request code 3 with a single granted CALL_PHONE; the plain screen relies on the base
        // class alone to reach onPermissionsGranted.
        plain.onRequestPermissionsResult(3, perms, results);
        assertEquals(1, plain.granted);
        AskingScreen forwarding = Robolectric.buildActivity(ForwardingScreen.class).setup().get();
        forwarding.onRequestPermissionsResult(3, perms, results);
        assertEquals(1, forwarding.granted);
    }

    @Test
    public void closingScreensPopsTheTopOfTheStack() {
        // Empties the static stack because earlier tests can leave activities in it, and the size
        // checks below count from zero.
        CommonBaseActivity.closeAllActivity();
        Activity first = Robolectric.buildActivity(Screen.class).setup().get();
        Activity second = Robolectric.buildActivity(Screen.class).setup().get();
        Screen third = Robolectric.buildActivity(Screen.class).setup().get();

        // Called on the top screen with 2: the two most recent screens, third and second, finish,
        // first stays, and one entry is left.
        third.closeCurrentActivityAmount(2);
        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertEquals(1, CommonBaseActivity.getRunningActivityTask().size());

        // The static call with no count closes the one remaining top entry, which leaves the stack
        // empty.
        CommonBaseActivity.closeCurrentActivity();
        assertTrue(first.isFinishing());
        assertTrue(CommonBaseActivity.getRunningActivityTask().isEmpty());
    }

    @Test
    public void closingScreensStopsAtTheHomePageButClosingAllDoesNot() {
        Activity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Activity list = Robolectric.buildActivity(Screen.class).setup().get();
        Robolectric.buildActivity(Screen.class).setup();

        // Three screens sit above nothing but the home page, yet asking for 3 stops there: list
        // and the unnamed screen finish while home stays.
        CommonBaseActivity.closeCurrentActivityAmount2(3);
        assertTrue(list.isFinishing());
        assertFalse(home.isFinishing());

        // Unlike the counted close, closeAllActivity also finishes the home page.
        CommonBaseActivity.closeAllActivity();
        assertTrue(home.isFinishing());
    }

    @Test
    public void languageSettingTakesBothSpellingsOfItsCaller() {
        LanguageSettingUtils utils = LanguageSettingUtils.getLanguageSettingUtils();
        // The setter must accept both the mixed-case and the upper-case key: the English key
        // reports not Chinese, the Chinese key reports Chinese.
        utils.setCurrentLanguage("Language_ENGLISH");
        assertFalse(utils.currentAppLanguageIsChinese());
        utils.setCurrentLanguage("LANGUAGE_CHINESE");
        assertTrue(utils.currentAppLanguageIsChinese());
    }

    @Test
    public void aSetNeverStoredReadsAsAnEmptySet() {
        // A key never written must read as a usable empty set, not null: iteration and toArray
        // must both work on it.
        Set<String> set = MySPUtils.getInstance().getSetString(RuntimeEnvironment.getApplication(), "NEVER_STORED");
        assertTrue(set.isEmpty());
        assertFalse(set.iterator().hasNext());
        assertEquals(0, set.toArray(new String[0]).length);
    }

    @Test
    public void rxBusDeliversPostedMessagesToSubscribers() {
        List<String> got = new ArrayList<>();
        // Each delivered item is cast to EventMsg and recorded as "msg/tag"; only the most recent
        // recording is checked.
        RxBus.getInstance().toObservable().map(o -> (EventMsg) o).subscribe(msg -> got.add(msg.getMsg() + "/" + msg.getMassageTag()));
        EventMsg msg = new EventMsg();
        msg.setMsg("PRODUCT_TAG");
        msg.setMassageTag("7");
        RxBus.getInstance().post(msg);
        assertEquals("PRODUCT_TAG/7", got.get(got.size() - 1));
    }

    @Test
    public void moneyAndDurationsAreFormattedAsOrdersAndLivesShowThem() {
        // 1234 with the symbol flag gives "¥ 1234.00", 12.5 without it gives "12.50", the NoPoint
        // form drops decimals, and product id 7 is zero-padded to "0007".
        assertEquals("¥ 1234.00", PriceUtils.moneyLong2Str(1234, true));
        assertEquals("12.50", PriceUtils.moneyDouble2Str(12.5, false));
        assertEquals("¥ 12", PriceUtils.moneyLong2StrNoPoint(12, true));
        assertEquals("0007", PriceUtils.formatProductId(7));

        // 3 days, 13 h, 4 min, 5 s: (72 + 13) * 3600 + 245 = 306245 s, or 306245000 ms, formatted
        // "3 days 13:04:05"; under an hour only mm:ss is shown, and MinOnly gives whole minutes,
        // "4".
        long time = ((3 * 24 + 13) * 3600 + 4 * 60 + 5) * 1000L;
        assertEquals("3 days 13:04:05", DateUtils.formatDuringSimple(RuntimeEnvironment.getApplication(), time));
        assertEquals("04:05", DateUtils.formatDuringSimple(RuntimeEnvironment.getApplication(), (4 * 60 + 5) * 1000L));
        assertEquals("4", DateUtils.formatDuringSimpleMinOnly(RuntimeEnvironment.getApplication(), (4 * 60 + 5) * 1000L));
    }
}
