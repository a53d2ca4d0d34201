/*
 * Drives the course detail screen, its twin KeChengInfo2Activity and the purchase flow against the
 * test server under Robolectric. Nearly every step is asynchronous, so each helper pairs an action
 * with waitFor, which polls until a view, adapter count, toast or player source reaches the wanted
 * state. open and screen return only once the header name shows, and tap and clickRow idle the
 * main looper so the next click or read sees the settled screen. Course 1 has twelve lessons
 * served in pages of ten, and course 3 costs ¥69.00. The payment answers set through static calls
 * in paidAlipayAndWeChatShowAmount are put back in its finally block.
 */
package com.selnolin.xingmengjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selnolin.AppTest;
import com.selnolin.xingmengjiaoyu.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** Jobs 10 (course detail) and 11 (purchase); the seeded account owns course 1 only. */
public class CourseTest extends AppTest {

    /** Opens the course detail and waits for its header. */
    private static <T extends Activity> T open(Class<T> cls, String id) {
        // A non-empty name is taken as the sign that the detail has loaded. Callers read the other
        // header fields straight after this returns, without waiting again.
        final T a = start(cls, new Intent(context(), cls).putExtra("id", id));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(a.findViewById(android.R.id.content), R.id.tv_name).length() > 0;
            }
        });
        return a;
    }

    private static String video(String lesson) {
        // The server property is joined without a separator, so it must end with "/". For "c1_l8"
        // the result is the server base followed by "files/video/c1_l8.mp4", which is the exact
        // string that player sources are compared against.
        return System.getProperty("xmjy.server") + "files/video/" + lesson + ".mp4";
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    private static void waitCount(final RecyclerView list, final int count) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A null adapter counts as not ready rather than failing, because the list has no
                // adapter until the first response binds one.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Waits until the view shows the text (null: until the latest toast says it). */
    private static void waitText(final View view, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // With a view, this uses String.contains on the joined texts, so a substring of a
                // longer text also passes.
                return view == null ? text.equals(ShadowToast.getTextOfLatestToast()) : texts(view).contains(text);
            }
        });
    }

    private static void waitPlaying(final AliyunVodPlayerView player, final String lesson) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The whole URL must match, so the player must have been given exactly that
                // lesson's file.
                return video(lesson).equals(player.getSource());
            }
        });
    }

    /** Clicks, then idles: ButterKnife ignores every click until the one before has been idled past. */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void tab(Activity a, int position) {
        ((TabLayout) a.findViewById(R.id.kecheng_tablayout)).getTabAt(position).select();
    }

    private static void clickRow(RecyclerView list, int position) {
        // Scrolling and idling first lets the RecyclerView bind the row. Without this,
        // findViewHolderForAdapterPosition returns null for an off-screen row and the click
        // throws. Callers assert straight after the click with no idle, so they rely on its effect
        // being immediate.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void detailShowsHeaderPagedCatalogAndDetails() {
        login();
        KeChengActivity a = open(KeChengActivity.class, "1");
        assertEquals("三年级数学（上册）精讲", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("¥99.00", text(a.getWindow().getDecorView(), R.id.tv_jiage));
        RecyclerView lessons = list(a, R.id.lisview);
        // The first page holds ten of the twelve lessons. Scrolling far past the end asks for the
        // next page, which brings the count to 12.
        waitCount(lessons, 10);
        lessons.scrollBy(0, 100000);
        waitCount(lessons, 12);
        lessons.scrollToPosition(11);
        idle();
        assertTrue(texts(lessons).contains("12、第12课 图形与面积"));
        tab(a, 1);
        // The details tab shows its HTML in the web view; the text is read from the last
        // loadDataWithBaseURL call.
        assertEquals(View.VISIBLE, a.findViewById(R.id.webview).getVisibility());
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("本课程由资深教师录制"));
    }

    @Test
    public void buyerCommentsAndCommentsPage() {
        login();
        final KeChengActivity a = open(KeChengActivity.class, "1");
        // The count is read from the tab title before the tab is switched.
        int before = comments(a);
        tab(a, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pj).getVisibility());
        // The comment list shows at most one page of ten, so with 3 existing comments it waits for
        // 3 rows.
        waitCount(list(a, R.id.recyle), Math.min(before, 10));
        String mine = "讲得真好" + System.nanoTime() + "-";
        // At least 11 comments are needed so that a second page exists. With before = 3, the loop
        // posts 8 comments numbered 3 to 10 and total is 11. With before = 20, it posts one
        // comment and total is 21.
        int total = Math.max(before + 1, 11);
        for (int i = before; i < total; i++) {
            type(a, R.id.et_pingjia, mine + i);
            tap(a, R.id.bt_yijianfasong);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // A cleared input is the only sign that the send was accepted. Waiting for it
                    // also keeps the next type call from landing before the previous send has
                    // finished.
                    return text(a.getWindow().getDecorView(), R.id.et_pingjia).isEmpty();
                }
            });
        }
        // A fresh screen reloads the count from the server. The newest comment, suffixed total -
        // 1, must be on the first page of ten, and scrolling then loads the rest.
        KeChengActivity again = open(KeChengActivity.class, "1");
        assertEquals(total, comments(again));
        tab(again, 2);
        RecyclerView rows = list(again, R.id.recyle);
        waitCount(rows, 10);
        assertTrue(texts(rows).contains(mine + (total - 1)));
        rows.scrollBy(0, 100000);
        waitCount(rows, total);
    }

    private static int comments(Activity a) {
        String title = ((TabLayout) a.findViewById(R.id.kecheng_tablayout)).getTabAt(2).getText().toString();
        // Every non-digit character is removed, so a title such as "评论(12)" gives 12. Any other
        // digits in the title would be merged into the number, and a title with no digits makes
        // parseInt throw.
        return Integer.parseInt(title.replaceAll("\\D", ""));
    }

    @Test
    public void favouriteShareAndCallForAdvice() {
        login();
        final KeChengActivity a = open(KeChengActivity.class, "1");
        final TextView favourite = (TextView) a.findViewById(R.id.tv_shocuang);
        // was is the label before any click; other is the label expected after one toggle.
        String was = favourite.getText().toString(), other = was.equals("收藏") ? "取消收藏" : "收藏";
        for (final String now : new String[]{other, was}) { // toggled twice: left as found
            favourite.performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return favourite.getText().toString().equals(now);
                }
            });
        }

        // tap idles, so the share dialog is already showing when it is read as the latest dialog.
        tap(a, R.id.tv_fenxiang);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).contains("分享到"));
        share.findViewById(R.id.tv_weixin).performClick();
        // Choosing the chat target dismisses the dialog, and a chooser wrapping a plain send
        // intent with the share text is started instead.
        assertTrue(!share.isShowing());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("梦屿课堂app"));

        com.selnolin.utils.PreferencesUtils.putString(a, "kefucall", "400-123-4567"); // as the home tab stores it
        tap(a, R.id.tv_zixun);
        View dial = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's texts run title, number, then the cancel and dial buttons, in that order.
        assertTrue(texts(dial).startsWith("拨打电话\n400-123-4567\n取消\n拨打"));
        // Matching is on whole texts only, so the title that begins with the same characters is
        // not clicked; only the dial button is.
        click(dial, "拨打");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-123-4567", call.getDataString());
    }

    private static void click(View view, String text) {
        // Unlike find in ProfileTest, this clicks every TextView whose whole text matches and
        // keeps searching children after a hit, so two matching views would both be clicked.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void boughtLessonPlaysNextOnCompletionAndIsRecorded() {
        login();
        KeChengActivity a = open(KeChengActivity.class, "1");
        AliyunVodPlayerView player = (AliyunVodPlayerView) a.findViewById(R.id.video_view);
        // Opening a bought course starts its first lesson without any tap.
        waitPlaying(player, "c1_l1");
        RecyclerView lessons = list(a, R.id.lisview);
        clickRow(lessons, 7);
        assertEquals(video("c1_l8"), player.getSource());
        lessons.scrollBy(0, 100000); // page 2 loads while lesson 8 plays
        waitCount(lessons, 12);
        // The completion listener is called directly. The next lesson starts after a delay between
        // 1900 and 2000 ms: at 1900 ms the source is still lesson 8, and after another 100 ms it
        // is lesson 9. Lesson 9 is on the second page, which is why that page was loaded first.
        player.getOnCompletionListener().onCompletion();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(video("c1_l8"), player.getSource());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(video("c1_l9"), player.getSource());
        // The player's own title area shows the new lesson's name.
        assertTrue(texts(player).contains("第9课"));
        clickRow(lessons, 11); // the last lesson: after it nothing starts again
        assertEquals(video("c1_l12"), player.getSource());
        // The source is replaced with an empty local one, so any lesson set after the last
        // completion would show in getSource(). The source is still null after the full 2000 ms.
        player.setLocalSource(new AliyunLocalSource.AliyunLocalSourceBuilder().build());
        player.getOnCompletionListener().onCompletion();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(null, player.getSource());

        // Tag "2" opens the watch history, and the course played above must head it.
        ShouCangActivity history = start(ShouCangActivity.class, new Intent(context(), ShouCangActivity.class).putExtra("tag", "2"));
        waitText(history.findViewById(R.id.lv_shocuang), "三年级数学（上册）精讲");
        assertEquals("三年级数学（上册）精讲", text(list(history, R.id.lv_shocuang).getChildAt(0), R.id.tv_kechengname));
    }

    /** A taller screen: the twin's player, header and bars leave its catalog no room at the default size. */
    @Test
    @Config(qualifiers = "h760dp")
    public void twinScreenPlaysMarksAndGoesOnAfterLoadMore() {
        login();
        KeChengActivity.GOUMAI = 0; // as at a fresh start
        // Course 2 is not bought, yet the twin still puts its first lesson URL and title into the
        // player.
        KeChengInfo2Activity free = open(KeChengInfo2Activity.class, "2");
        assertEquals("三年级语文（上册）精讲", text(free.getWindow().getDecorView(), R.id.tv_name));
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) free.findViewById(R.id.nice_video_player);
        assertEquals(video("c2_l1"), player.url);
        assertTrue(texts(player).contains("第1课 识字与写字"));

        KeChengInfo2Activity a = open(KeChengInfo2Activity.class, "1"); // bought: plays lesson 1, recorded
        player = (JCVideoPlayerStandard) a.findViewById(R.id.nice_video_player);
        assertEquals(video("c1_l1"), player.url);
        RecyclerView lessons = list(a, R.id.lisview);
        waitCount(lessons, 10);
        clickRow(lessons, 7);
        assertEquals(video("c1_l8"), player.url);
        lessons.scrollBy(0, 100000);
        waitCount(lessons, 12);
        player.onEvent(6); // playback completed
        // The twin moves from lesson 8 to lesson 9 by itself within 2000 ms, using the second page
        // loaded just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(video("c1_l9"), player.url);
        clickRow(lessons, 11); // the last lesson: after it nothing starts again
        assertEquals(video("c1_l12"), player.url);
        // The URL is overwritten by hand, so that any lesson started after this last completion
        // would replace "ended".
        player.url = "ended";
        player.onEvent(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("ended", player.url);

        // A new screen reloads the catalog. Lesson 1, which played when the screen first opened,
        // must carry the watched label, and lesson 2, never played, the unwatched one.
        KeChengInfo2Activity again = open(KeChengInfo2Activity.class, "1");
        lessons = list(again, R.id.lisview);
        waitCount(lessons, 10);
        // Idling after the count is reached lets the rows bind before their holders are read.
        idle();
        assertTrue(texts(lessons.findViewHolderForAdapterPosition(0).itemView).contains("已看"));
        assertTrue(texts(lessons.findViewHolderForAdapterPosition(1).itemView).contains("未看"));
    }

    /** The purchase gate: it follows each course's is_buy, for playing and for commenting. */
    @Test
    public void purchaseGateFollowsEachCourse() {
        login();
        KeChengActivity bought = open(KeChengActivity.class, "1");
        clickRow(list(bought, R.id.lisview), 2);
        // On a bought course, tapping any row plays that lesson.
        assertEquals(video("c1_l3"), ((AliyunVodPlayerView) bought.findViewById(R.id.video_view)).getSource());

        KeChengActivity a = open(KeChengActivity.class, "2");
        AliyunVodPlayerView player = (AliyunVodPlayerView) a.findViewById(R.id.video_view);
        // Unbought course 2 still starts lesson 1. Tapping lesson 2 leaves the source on lesson 1
        // and shows the purchase toast instead.
        waitPlaying(player, "c2_l1");
        clickRow(list(a, R.id.lisview), 1);
        assertEquals(video("c2_l1"), player.getSource());
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("该课程需购买后观看"));

        tab(a, 2);
        // The input is empty here, yet the toast is the purchase one, so the purchase check runs
        // before any input check.
        tap(a, R.id.bt_yijianfasong);
        assertEquals("购买该视频可以评论", ShadowToast.getTextOfLatestToast());
    }

    private static GouMaiShiPinActivity buy(String id) {
        KeChengActivity a = open(KeChengActivity.class, id);
        tap(a, R.id.tv_goumai);
        // The detail screen's intent is only recorded, not run, so it is started here as sent,
        // with its extras.
        Intent next = nextStarted(a);
        assertEquals(GouMaiShiPinActivity.class.getName(), next.getComponent().getClassName());
        return start(GouMaiShiPinActivity.class, next);
    }

    @Test
    public void refusedPaymentsLeaveOrdersUnpaid() {
        login();
        GouMaiShiPinActivity buy = buy("3");
        assertEquals("¥69.00", text(buy.getWindow().getDecorView(), R.id.tv_qian));
        // No payment way has been chosen, so this is the default way. The order list below shows
        // this first order as the Alipay one.
        tap(buy, R.id.bt_zhifu);
        waitText(null, "支付失败！");
        // Clearing the toasts makes the next assertion see only the WeChat attempt's toast.
        ShadowToast.reset();
        payWeChat(buy);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // After a refused payment, the buy screen stays open for another try.
        assertTrue(!buy.isFinishing());

        WoDeDingDanActivity orders = start(WoDeDingDanActivity.class);
        RecyclerView rows = list(orders, R.id.lv_shocuang);
        waitText(rows, "三年级英语（上册）精讲");
        // Two unpaid orders now exist. Row 0 is the WeChat order placed second and row 1 the
        // Alipay order, so the list runs newest first. Each detail must show its way, the course
        // name and the unpaid status.
        for (String way : new String[]{"微信支付", "支付宝"}) {
            clickRow(rows, way.equals("微信支付") ? 0 : 1);
            DingDanInfoActivity order = start(DingDanInfoActivity.class, nextStarted(orders));
            waitText(order.getWindow().getDecorView(), way);
            String shown = texts(order.getWindow().getDecorView());
            assertTrue(shown, shown.contains("三年级英语（上册）精讲") && shown.contains("未支付"));
        }
    }

    /** Pays with WeChat; the stand-in answers through the app's WXPayEntryActivity, which the test starts. */
    private static WXPayEntryActivity payWeChat(GouMaiShiPinActivity buy) {
        tap(buy, R.id.ll_weixin);
        tap(buy, R.id.bt_zhifu);
        Intent answer = nextStarted(buy);
        // The recorded intent must target the app's pay-result screen before it is run.
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return start(WXPayEntryActivity.class, answer);
    }

    /**
     * from is the activity expected to start the paid screen: the buy screen itself for Alipay, or
     * the WXPayEntryActivity for WeChat. In both cases the buy screen must be finishing.
     */
    private static void paidShowsAmount(Activity from, GouMaiShiPinActivity buy) {
        Intent next = nextStarted(from);
        assertEquals(ZhiFuOkActivity.class.getName(), next.getComponent().getClassName());
        ZhiFuOkActivity ok = start(ZhiFuOkActivity.class, next);
        assertEquals("¥69.00", text(ok.getWindow().getDecorView(), R.id.tv_qian));
        assertTrue(buy.isFinishing());
    }

    /** A course screen kept to be taken through its lifecycle, once its header shows. */
    private static <T extends Activity> ActivityController<T> screen(Class<T> cls, String id) {
        // setup runs create, start and resume. Keeping the controller lets the test later pause,
        // stop, restart and destroy this same instance.
        final ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(context(), cls).putExtra("id", id)).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(c.get().findViewById(android.R.id.content), R.id.tv_name).length() > 0;
            }
        });
        return c;
    }

    private static int screenListeners() {
        // The count of receivers registered for ACTION_SCREEN_ON. Destroying the course screen
        // must drop it by exactly one.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).size();
    }

    /** The payment provider's notice to the server, which has no stand-in: this user's orders for the course are paid. */
    private static void providerConfirms(String cid) throws Exception {
        // Reaches the seeded order list through server(...) and sets the private paid field on
        // each order whose cid and uid match. Every matching order is marked, so both orders this
        // test placed become paid.
        for (Object order : (List<?>) server(server(Runner.server, "seed"), "orders")) {
            if (cid.equals(server(order, "cid")) && ProfileTest.pref("id").equals(server(order, "uid"))) {
                Field paid = order.getClass().getDeclaredField("paid");
                paid.setAccessible(true);
                paid.setBoolean(order, true);
            }
        }
    }

    @Test
    public void paidAlipayAndWeChatShowAmount() throws Exception {
        // A new account has bought nothing, so course 3 starts unbought here whatever earlier
        // tests did.
        ProfileTest.freshLogin();
        // These answers lead to the paid screen. The finally block replaces them even when an
        // assertion fails, so later tests never run with them.
        PayTask.setAnswer("9000");
        WXAPIFactory.setAnswer(0);
        try {
            // Both screens are opened before buying and kept alive. This shows that returning to
            // an existing screen reloads the bought state.
            ActivityController<KeChengActivity> course = screen(KeChengActivity.class, "3");
            ActivityController<KeChengInfo2Activity> twin = screen(KeChengInfo2Activity.class, "3");
            final View comment = course.get().findViewById(R.id.et_pingjia), twinComment = twin.get().findViewById(R.id.et_pingjia);
            // The comment inputs are disabled while the course is unbought.
            assertTrue(!comment.isEnabled() && !twinComment.isEnabled());
            GouMaiShiPinActivity buy = buy("3");
            tap(buy, R.id.bt_zhifu);
            paidShowsAmount(buy, buy);
            buy = buy("3");
            paidShowsAmount(payWeChat(buy), buy);
            providerConfirms("3");
            course.pause().stop().restart().start().resume(); // back from the paid screen: reloaded as bought
            // The twin needs only a pause and resume to reload.
            twin.pause().resume();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return comment.isEnabled() && twinComment.isEnabled();
                }
            });
            int listening = screenListeners();
            course.pause().stop().destroy();
            assertEquals(listening - 1, screenListeners());
        } finally {
            PayTask.setAnswer("6001");
            WXAPIFactory.setAnswer(-2);
        }
    }
}
