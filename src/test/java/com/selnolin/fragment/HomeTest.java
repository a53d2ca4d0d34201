/*
 * Drives MainActivity's home tab (Fram1Fragment, the first fragment) against the stub server by
 * reading the RecyclerView's adapter count and the fragment's answer fields. Every helper waits on
 * a change rather than a delay. waitRows waits until the count matches and the spinner is off.
 * loadMore and pull wait until keMuM or shouYeM holds a new object, so each check sees the
 * server's answer, not the state before it. Row counts such as 10, 12, 8 and 2 come from the
 * server's seeded courses.
 */
package com.selnolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.AppTest;
import com.selnolin.MyView.VpSwipeRefreshLayout;
import com.selnolin.xingmengjiaoyu.KeChengActivity;
import com.selnolin.xingmengjiaoyu.LoginActivity;
import com.selnolin.xingmengjiaoyu.MainActivity;
import com.selnolin.xingmengjiaoyu.R;
import com.selnolin.xingmengjiaoyu.SettingTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the home tab: carousel, course list, filters, search, refresh, load more, opening a course. */
public class HomeTest extends AppTest {

    @Test
    public void homeListsFiltersSearchesAndOpensCourses() throws Exception {
        MainActivity main = start(MainActivity.class);
        Fram1Fragment home = (Fram1Fragment) main.getSupportFragmentManager().getFragments().get(0);
        // 10 here and 12 after load more means page 2 of the unfiltered list holds 2 rows.
        waitRows(main, 10); // page 1 of all, from `index`
        row(main, 0).performClick(); // logged out: the login screen
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        loadMore(main, home);
        assertEquals(12, rows(main));

        // The search answer replaces page 1: only the 3 English courses remain.
        search(main, "英语");
        waitRows(main, 3);
        String shown = texts(list(main));
        assertTrue(shown, shown.contains("英语") && !shown.contains("数学") && !shown.contains("语文"));
        // Load more goes on with the search: page 2 of 上册 is empty, the 8 rows stay.
        search(main, "上册");
        waitRows(main, 8);
        loadMore(main, home);
        assertEquals(8, rows(main));
        assertTrue(titles(home, "上册"));

        // A refresh keeps the filter: `index` refreshes the carousel and filters, `serach` the list.
        type(main, R.id.et_ss, "");
        // The search box is emptied just above so that the grade alone decides the rows.
        pick(main, R.id.ll_nianji, "五年级");
        waitRows(main, 2);
        // After the refresh the count is still 2 and every title still holds the grade, so the
        // refresh reused the filter rather than reloading all courses.
        pull(main, home);
        assertEquals(2, rows(main));
        assertTrue(titles(home, "五年级"));
        pick(main, R.id.ll_nianji, "全部"); // clears the grade
        waitRows(main, 10);

        // Filters stack: grade gives 2 rows, adding the subject gives 1, adding 下册 gives 0, and
        // switching to 上册 brings the 1 row back.
        pick(main, R.id.ll_nianji, "四年级");
        waitRows(main, 2);
        assertEquals("四年级", text(main.getWindow().getDecorView(), R.id.tv_nianji));
        pick(main, R.id.ll_kemu, "数学");
        waitRows(main, 1);
        pick(main, R.id.ll_shangxiace, "下册");
        waitRows(main, 0);
        // With zero rows the empty-result view ll_scwu is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_scwu).getVisibility());
        pick(main, R.id.ll_shangxiace, "上册");
        waitRows(main, 1);
        assertTrue(texts(row(main, 0)).contains("四年级数学（上册）精讲"));

        login();
        // The same row that sent a logged-out user to login now opens the course, and the extra
        // "4" is the id of the one filtered course.
        row(main, 0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(KeChengActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));

        // Carousel: slide 2 (redirect_type 0) does nothing, slide 3 opens course 4.
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider_shouye_lunbo);
        // Position 1 is the second slide. onSliderClick is called directly, so no touch handling
        // is involved.
        slider.setCurrentPosition(1, false);
        home.onSliderClick(slider.getCurrentSlider());
        // This must be empty here, or the nextStarted call below could return this intent instead
        // of the one from slide 3.
        assertNull(shadowOf(main).getNextStartedActivity());
        slider.setCurrentPosition(2, false);
        home.onSliderClick(slider.getCurrentSlider());
        assertEquals("4", nextStarted(main).getStringExtra("id"));
    }

    @Test
    public void openingACourseNeedsANetworkAndAsksOnMobileData() {
        MainActivity main = start(MainActivity.class);
        waitRows(main, 10);
        login();
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app reads as no network, so the click only toasts.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(main, 0).performClick();
        assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A connected mobile-data network makes the click ask first, and nothing starts until 确定
        // is tapped.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        row(main, 0).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定消耗手机流量?"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(SettingTest.click(ShadowDialog.getLatestDialog(), "确定"));
        // The id is "1" because this is the first row of the unfiltered list.
        assertEquals("1", nextStarted(main).getStringExtra("id"));
    }

    /** Answers that come after the view is gone are dropped, and a rebuilt view shows the list. */
    @Test
    public void lateAnswersAndARebuiltView() {
        // The activity is created and started but not resumed, so the fragment has asked for its
        // answers while the list is not yet showing them.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity main = started.get();
        Fram1Fragment home = (Fram1Fragment) main.getSupportFragmentManager().getFragments().get(0);
        home.onClick(main.findViewById(R.id.ll_nianji)); // before the first answer: no filters yet
        search(main, "英语"); // no adapter yet
        rebuild(main, home); // both answers come while the view is gone
        // Resuming after both answers were dropped must still end with the 10 rows, so the rebuilt
        // view asks again or reuses what it kept.
        started.resume().visible();
        waitRows(main, 10);
        rebuild(main, home);
        waitRows(main, 10);
    }

    private static RecyclerView list(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.lv_index);
    }

    private static View row(MainActivity main, int position) {
        // Only rows already laid out have a holder. The tests use position 0, which is always on
        // screen after waitRows.
        return list(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(MainActivity main) {
        // -1 stands for "no adapter yet", so waitRows(main, 0) cannot pass before the first answer
        // builds the adapter.
        return list(main).getAdapter() == null ? -1 : list(main).getAdapter().getItemCount();
    }

    private static boolean refreshing(MainActivity main) {
        return ((VpSwipeRefreshLayout) main.findViewById(R.id.srl_shoucang)).isRefreshing();
    }

    private static void waitRows(MainActivity main, int n) {
        waitFor(() -> rows(main) == n && !refreshing(main));
    }

    private static void search(MainActivity main, String keyword) {
        // Typing alone only sets the text. The editor action below is what makes the fragment
        // search, which is why the refresh case can empty the box without searching.
        type(main, R.id.et_ss, keyword);
        ((EditText) main.findViewById(R.id.et_ss)).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Every row's title holds the word. */
    private static boolean titles(Fram1Fragment home, String word) {
        // home.datas is the fragment's current row list. An empty list passes, so callers check
        // the row count first, as the load-more case does with 8.
        for (com.selnolin.model.ShouYeM.DataBean.CourseBean course : home.datas) {
            if (!course.getTitle().contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Scrolls to the end of the list and waits for the `serach` answer that load more asks for. */
    private static void loadMore(MainActivity main, Fram1Fragment home) {
        // Compared by identity: any new answer object counts, even one whose content is the same.
        final Object before = home.keMuM;
        // 5000 px is far past the end of any page here, which is what makes the list ask for the
        // next page.
        list(main).scrollBy(0, 5000);
        // Waits on the answer, not the count, because the next page can be empty (上册 stays at 8
        // rows).
        waitFor(() -> home.keMuM != before);
    }

    /** Drags the list down 600 px and lets go, then waits for both answers (`index` and `serach`). */
    private static void pull(MainActivity main, Fram1Fragment home) throws Exception {
        final Object index = home.shouYeM, search = home.keMuM;
        ViewGroup srl = (ViewGroup) main.findViewById(R.id.srl_shoucang);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. The finger
        // goes down at y 20, moves in 40 px steps from 60 to 620 (15 moves) and lifts at 620: a
        // 600 px drag.
        srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 620; y += 40) {
            srl.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, 100, 620, 0));
        // The drag alone must have shown the spinner. The request itself starts only in the
        // reflective call below.
        assertTrue(refreshing(main));
        // The spinner's View.onAnimationEnd (called from draw, which Robolectric skips) starts the refresh.
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // The refresh layout's spinner is its ImageView child, so only that child gets
        // onAnimationEnd.
        for (int i = 0; i < srl.getChildCount(); i++) {
            if (srl.getChildAt(i) instanceof ImageView) {
                end.invoke(srl.getChildAt(i));
            }
        }
        // Both answers must be new objects and the spinner off; otherwise the row count could be
        // read from before the refresh.
        waitFor(() -> home.shouYeM != index && home.keMuM != search && !refreshing(main));
    }

    /** Opens a filter popup and taps the entry with that name. */
    private static void pick(MainActivity main, int filter, String name) {
        // The click opens the filter's popup, which is read back as the application's latest popup
        // window.
        main.findViewById(filter).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AbsListView items = (AbsListView) popup.getContentView().findViewById(R.id.lv_popu);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // A fresh view is built for each entry only to read its text. The click is then given
            // that view and its position, as a tap on the list would be.
            View item = items.getAdapter().getView(i, null, items);
            if (texts(item).trim().equals(name)) {
                items.performItemClick(item, i, i);
                // Choosing an entry must close the popup, or the next pick would read a stale
                // window.
                assertFalse(popup.isShowing());
                return;
            }
        }
        // The name is not among the popup's entries, for example because the filter list has not
        // arrived yet.
        throw new AssertionError("no " + name);
    }
}
