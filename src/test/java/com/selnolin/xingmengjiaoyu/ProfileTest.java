/*
 * Checks the server web pages, the main screen's my-courses and profile tabs, and the
 * personal-data editor. It also holds the static helpers that CourseTest and ListsTest use. Those
 * helpers poll with waitFor until a view or list reaches the wanted state, call the server API
 * over HttpURLConnection, and register and log in a new account. They also search view trees,
 * including the latest dialog's, for a view by class or exact text. freshLogin gives a test an
 * account untouched by earlier tests, so counts and flags start empty.
 */
package com.selnolin.xingmengjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolin.AppTest;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Jobs 7-9: agreement and about pages, the my-courses and profile tabs, personal data. */
public class ProfileTest extends AppTest {

    @Test
    public void agreementAndAboutPagesShowServerHtml() {
        // Tag "2" loads the agreement and tag "1" the about page.
        assertTrue(html(start(WebActivity.class, tagged(WebActivity.class, "2"))).contains("用户协议"));
        assertTrue(html(start(WebActivity.class, tagged(WebActivity.class, "1"))).contains("关于我们"));
    }

    @Test
    public void myCoursesTabAndProfileTab() {
        login();
        MainActivity main = start(MainActivity.class);
        // The home tab stores the customer-service number. Once it is stored, the home request has
        // answered.
        waitFor(() -> pref("kefucall").equals("400-123-4567"));
        main.findViewById(R.id.rb_main_check_2).performClick();
        assertTrue(texts(rows(main)).contains("三年级数学（上册）精讲"));
        // Only the last two rebuilds are compared against the list, so the answer from the first
        // request must still reach the fragment that replaced it.
        rebuild(main, main.fr2); // asks again, and the next rebuild comes before the answer
        rebuild(main, main.fr2);
        assertTrue(texts(rows(main)).contains("三年级数学（上册）精讲"));

        main.findViewById(R.id.rb_main_check_3).performClick();
        idle();
        View me = main.fr3.getView();
        assertEquals("手机：" + MOBILE, text(me, R.id.tv_phone));
        assertEquals(pref("user_nickname"), text(me, R.id.tv_username));
        assertEquals("400-123-4567", text(me, R.id.tv_mine_kefudianhua));
        // The two arrays are paired by index and must keep the same length and order. The
        // favourites and history links both open ShouCangActivity.
        int[] links = {R.id.ll_mine, R.id.tv_mine_shoucang, R.id.tv_mine_guankanjilu, R.id.tv_mine_xiaoxi,
                R.id.tv_mine_dingdan, R.id.tv_mine_yijianfankui, R.id.tv_mine_setting};
        Class<?>[] opens = {GeRenZiLiaoActivity.class, ShouCangActivity.class, ShouCangActivity.class, WoDeXiaoXiActivity.class,
                WoDeDingDanActivity.class, YiJianFanKuiActivity.class, SettingActivity.class};
        for (int i = 0; i < links.length; i++) {
            me.findViewById(links[i]).performClick();
            assertEquals(opens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        rebuild(main, main.fr3); // resumed, it asks getUserInfo again, and the next rebuild comes before the answer
        rebuild(main, main.fr3);
    }

    @Test
    public void personalDataSexGradeAvatarNickname() throws Exception {
        freshLogin();
        ActivityController<GeRenZiLiaoActivity> screen = Robolectric.buildActivity(GeRenZiLiaoActivity.class).setup();
        GeRenZiLiaoActivity me = screen.get();
        me.findViewById(R.id.ll_sex).performClick();
        // Picking row 1 of the sex dialog must show "女".
        pick(1);
        waitText(me, R.id.tv_per_sex, "女");
        // The grade dialog is built from nianJiM, so it is opened only after that has loaded.
        waitFor(() -> me.nianJiM != null);
        me.findViewById(R.id.ll_nianji).performClick();
        pick(4);
        // Picking row 4 of the grade dialog must show "五年级".
        waitText(me, R.id.tv_per_nianji, "五年级");

        // The cropped image is read from this file: the crop result below carries no data, and the
        // served logo's length must equal the bytes written here.
        File crop = new File(Environment.getExternalStorageDirectory(), "crop.png");
        crop.getParentFile().mkdirs();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(crop.toPath(), png);
        me.findViewById(R.id.ll_toucang).performClick();
        pick(1);
        Intent gallery = nextStarted(me);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The gallery result carries a content URI, after which the screen must start a crop
        // action.
        shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent cropping = nextStarted(me);
        assertEquals("com.android.camera.action.CROP", cropping.getAction());
        shadowOf(me).receiveResult(cropping, Activity.RESULT_OK, new Intent());
        waitFor(() -> pref("user_logo").contains("/files/logo_"));
        HttpURLConnection logo = (HttpURLConnection) new URL(pref("user_logo")).openConnection();
        assertEquals(200, logo.getResponseCode());
        assertEquals(png.length, logo.getContentLength());

        me.findViewById(R.id.ll_nicheng).performClick();
        XiuGaiNiChengActivity nick = start(XiuGaiNiChengActivity.class, nextStarted(me));
        // Adds up to three digits, so the name usually differs from the one already stored.
        String name = "星星" + System.nanoTime() % 1000;
        type(nick, R.id.et_nicheng, name);
        nick.findViewById(R.id.bt_baocun).performClick();
        waitFor(() -> nick.isFinishing());
        assertEquals(name, pref("user_nickname"));
        screen.pause().resume(); // back from the nickname screen: redrawn from the stored user
        // The sex must survive the redraw, so it is kept in the stored user.
        assertEquals("女", shown(me, R.id.tv_per_sex));
    }

    /** Tabs 2 and 3 need login; the profile's badge shows while messages are unread. */
    @Test
    public void tabsNeedLoginAndBadgeFollowsUnreadMessages() throws Exception {
        MainActivity guest = start(MainActivity.class);
        for (int tab : new int[]{R.id.rb_main_check_2, R.id.rb_main_check_3}) {
            guest.findViewById(tab).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
            // A guest tap on a protected tab opens login and leaves the first tab checked.
            assertEquals(R.id.rb_main_check_1, guest.rgMainCheck.getCheckedRadioButtonId());
        }
        freshLogin();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_main_check_3).performClick();
        idle();
        View badge = main.get().fr3.getView().findViewById(R.id.img_hd);
        // A new account shows the badge. Reading the list with tag "1" clears the unread messages,
        // and restarting the screen hides the badge.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        rows(start(XiaoXiActivity.class, tagged(XiaoXiActivity.class, "1")));
        main.pause().stop().restart().start().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
        int listening = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)).size();
        main.pause().stop().destroy();
        // Destroying the main screen must unregister its message receiver, which drops the count
        // by one.
        assertEquals(listening - 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)).size());
    }

    static Intent tagged(Class<?> cls, String tag) {
        return new Intent(context(), cls).putExtra("tag", tag);
    }

    static String pref(String key) {
        return PreferencesUtils.getString(context(), key);
    }

    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void waitText(Activity a, int id, String want) {
        // Calling equals on want keeps a null shown text from throwing while the view is still
        // empty.
        waitFor(() -> want.equals(shown(a, id)));
    }

    static String post(String api, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(HttpIp.BASE + "api/" + api).openConnection();
        c.setDoOutput(true);
        // The form is sent as UTF-8 bytes, with no content type set here.
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // "\\A" matches only at the start of input, so next() returns the whole response as one
        // token. An empty body makes next() throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    static void freshLogin() throws Exception {
        // The remainder, plus 100000000, always has nine digits. For example, a remainder of 5
        // gives 13100000005, eleven digits starting with 13.
        String mobile = "13" + (100000000 + System.nanoTime() % 900000000);
        post("sendCode", "type=1&mobile=" + mobile);
        // Registers through the API with a fixed password and grade 3, using the code that sms
        // gives for this number.
        post("register", "login_pass=654321&grade=3&mobile=" + mobile + "&code=" + sms(mobile));
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_mima, "654321");
        login.findViewById(R.id.bt_login).performClick();
        // The login screen finishing is taken as the sign of success.
        waitFor(() -> login.isFinishing());
    }

    /** Waits for n rows (n < 0: any), then lays the list out. */
    static void waitRows(View list, int n) {
        waitFor(() -> {
            // A ListView is counted with getCount, and a RecyclerView without an adapter counts as
            // 0.
            int c = list instanceof ListView ? ((ListView) list).getCount() : ((RecyclerView) list).getAdapter() == null
                    ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
            // For example, n = -1 is satisfied by any count above zero, and n = 10 only by exactly
            // ten.
            return n < 0 ? c > 0 : c == n;
        });
        // An exact 1080 by 6000 measure and layout gives the list room to bind many rows at once,
        // so their view holders can be reached. A later layout call can shrink it again.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    static RecyclerView rows(Activity a) {
        idle();
        // lv_shocuang is the list id on each screen these tests read through rows.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.lv_shocuang);
        waitRows(list, -1);
        return list;
    }

    static String html(Activity a) {
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webview));
        // Waits until the page HTML has been loaded, then returns it.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    /** The first view of the class, or TextView with the text. */
    static View find(View v, Object what) {
        // A Class matches with isInstance; anything else must equal a TextView's full text.
        boolean hit = what instanceof Class ? ((Class<?>) what).isInstance(v)
                : v instanceof TextView && what.equals(((TextView) v).getText().toString());
        // The search is depth first. A matching view is returned without searching its children,
        // and null comes back when nothing matches.
        for (int i = 0; !hit && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return hit ? v : null;
    }

    static View inDialog(Object what) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), what);
    }

    static void pick(int position) {
        ListView list = (ListView) inDialog(ListView.class);
        // The row view comes from the adapter rather than the screen, and the position is also
        // passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
