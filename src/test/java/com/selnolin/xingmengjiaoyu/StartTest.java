/*
 * Walks the first-run path: splash, then guide, then the main screen. Each activity is started
 * from the intent the previous one sent. The test waits until the home list has items, checks that
 * one back press only warns, and then checks that a second splash skips the guide.
 */
package com.selnolin.xingmengjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.selnolin.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job 1: splash, the guide on first run, then the main screen with the home courses. */
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsGuideThenMainScreenWithCourses() {
        QiDongActivity splash = start(QiDongActivity.class);
        Intent guide = nextStarted(splash);
        assertEquals(WelComeActivity.class.getName(), guide.getComponent().getClassName());

        // The guide is started with the exact intent the splash sent, so any extras it carries
        // reach it.
        WelComeActivity welcome = start(WelComeActivity.class, guide);
        System.out.println("== " + welcome.getClass().getSimpleName() + "\n" + texts(welcome.getWindow().getDecorView()));
        welcome.findViewById(R.id.bt_enter).performClick();
        Intent main = nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        final MainActivity activity = start(MainActivity.class, main);
        // The home list fills asynchronously, so this polls until an adapter is set and holds at
        // least one item.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_index);
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        String shown = texts(activity.getWindow().getDecorView());
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + shown);
        assertTrue(shown, shown.contains("首页"));

        // A first back press only warns (a second one within 2 s ends the process).
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The toast is the only sign of the first press, and isFinishing confirms that the
        // activity is still open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // The guide is not shown again once entered.
        QiDongActivity again = start(QiDongActivity.class);
        // After the guide has been entered once, a new splash goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
