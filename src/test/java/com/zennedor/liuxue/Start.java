/*
 * Walks the first launch from the splash screen to every home tab and prints the visible texts of
 * each screen reached, with no assertions. Robolectric does not follow the splash's start button,
 * so the Intent it started is taken from the shadow and used to build the home activity by hand.
 */
package com.zennedor.liuxue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennedor.liuxue.feature.main.ui.HomePageActivity;
import com.zennedor.liuxue.feature.splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host here: a first launch of SplashActivity against the stand-in server, the guide's
 * start button, then the home page and each of its tabs; prints every screen it reaches.
 * Run: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Starting the server first sets the address property before any activity creates its
        // clients.
        System.out.println("server: " + AppTestSupport.server().baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        ((ViewPager) splash.findViewById(R.id.splash_vp)).setCurrentItem(1, false);
        print(splash);
        splash.findViewById(R.id.splash_start_btn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        int[] tabs = {R.id.home_page_tab_home, R.id.home_page_tab_product, R.id.home_page_tab_help,
                R.id.home_page_tab_info, R.id.home_page_tab_mine};
        for (int tab : tabs) {
            home.findViewById(tab).performClick();
            // Each tab gets 1.5 s of looper time and real time for its network answers before
            // printing.
            AppTestSupport.settle(1500);
            print(home);
        }
    }

    private static void print(Activity activity) {
        // Lets pending layout work and answers land before the view tree is read.
        AppTestSupport.settle(300);
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false for a hidden view or one with a hidden ancestor, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Buttons are TextViews too, so their labels are printed; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
