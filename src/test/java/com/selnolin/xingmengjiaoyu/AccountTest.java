/*
 * Drives registration, login, QQ binding and both password flows through their screens against the
 * stub server, typing each SMS code read from the server's codes map by sms(mobile). Tests that
 * register use a random 139 mobile so they do not meet numbers already registered on a shared
 * server. The seeded MOBILE/PASSWORD account serves login and the "already registered" refusals.
 * Results are checked through the toasts, whether the screen finished, and the values left in
 * preferences.
 */
package com.selnolin.xingmengjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.selnolin.AppTest;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Callable;

/** Jobs 3-6: register, log in (mobile or QQ + binding), forgotten and changed password; and their refusals. */
public class AccountTest extends AppTest {

    private static String freshMobile() {
        // "139" plus 8 zero-padded digits gives an 11-digit mobile; for example 42 becomes
        // 13900000042.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    private static String pref(String key) {
        return PreferencesUtils.getString(context(), key);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for this toast, then forgets it (so the next check cannot see it again). */
    private static void toast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    private static void finished(final Activity a) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Taps the grade field (again while the grade list is still coming) and picks a grade from its dialog. */
    private static void pickGrade(final Activity a, final Class<?> dialogClass, int position) {
        // Clicks again on each poll until the dialog of the given class is showing, since the
        // grade list may not have come from the server at the first tap.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                boolean shown = dialogClass.isInstance(d) && d.isShowing();
                if (!shown) {
                    click(a, R.id.tv_nianji);
                }
                return shown;
            }
        });
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_nianji);
        // performItemClick needs a view, so one is built for the position only to pass along with
        // it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Registers through the register screen, typing the code from the SMS (type 1). */
    private static ZhuCeActivity register(String mobile, String password) {
        ZhuCeActivity a = start(ZhuCeActivity.class);
        // Position 1 is "二年级", stored as grade "2" (checked in registerStoresTheNewUser).
        pickGrade(a, ZhuCeActivity.NianJi.class, 1);
        assertEquals("二年级", text(a.getWindow().getDecorView(), R.id.tv_nianji));
        type(a, R.id.et_shoujihao, mobile);
        click(a, R.id.tv_yzm);
        toast("获取成功");
        // The code the server recorded for this mobile, typed in as a user would copy it from the
        // SMS.
        type(a, R.id.et_yzm, sms(mobile));
        type(a, R.id.et_mima, password);
        click(a, R.id.bt_zhuce);
        finished(a);
        return a;
    }

    private static LoginActivity login(String mobile, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_phone, mobile);
        type(a, R.id.et_mima, password);
        click(a, R.id.bt_login);
        return a;
    }

    @Test
    public void registerStoresTheNewUser() {
        String mobile = freshMobile();
        register(mobile, "abc123");
        assertEquals(mobile, pref("mobile"));
        assertEquals("2", pref("grade"));
        assertEquals("二年级", pref("grade_name"));
        // Both the user id and the token come from the register answer and are stored as soon as
        // it is accepted.
        assertTrue(!pref("id").isEmpty() && !pref("token").isEmpty());
    }

    @Test
    public void loginRefusesBadInputThenSetsPushAliasAndTag() {
        // "1234" is refused on the screen for its format, before the password is looked at.
        LoginActivity a = login("1234", PASSWORD);
        toast("请填写正确的手机号");
        a = login(MOBILE, "");
        toast("请输入密码");
        a = login(MOBILE, "wrong1");
        toast("密码错误");
        // A wrong password keeps the screen open and stores no user id.
        assertTrue(!a.isFinishing() && pref("id").isEmpty());

        a = login(MOBILE, PASSWORD);
        finished(a);
        assertEquals(MOBILE, pref("mobile"));
        // A login stores the flag 1, sets the push alias "xmjy_" plus the user id, and sets one
        // tag from the grade; the seeded account's grade gives xmjy_grade_3.
        assertEquals(1, PreferencesUtils.getInt(context(), "login"));
        assertEquals("xmjy_" + pref("id"), JPushInterface.getAlias());
        assertEquals(Collections.singleton("xmjy_grade_3"), JPushInterface.getTags());
    }

    /** The QQ stand-in account is the same for the whole server: it is bound only the first time. */
    @Test
    public void qqLoginBindsAMobileWhenTheAccountHasNone() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.img_qq);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !pref("id").isEmpty();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) { // already bound earlier against this server
            finished(login);
            assertTrue(pref("mobile").startsWith("1"));
            return;
        }
        assertEquals(BangDingShouJiActivity.class.getName(), next.getComponent().getClassName());
        // reg_type "1" marks a QQ account with no mobile yet, and preferences hold an empty mobile
        // until the binding succeeds.
        assertEquals("1", next.getStringExtra("reg_type"));
        assertEquals("", pref("mobile"));

        BangDingShouJiActivity bind = start(BangDingShouJiActivity.class, next);
        String mobile = freshMobile();
        // Position 3 in the grade dialog becomes grade "4" below.
        pickGrade(bind, BangDingShouJiActivity.NianJi.class, 3);
        type(bind, R.id.et_mimaphone, mobile);
        click(bind, R.id.tv_huoquyzm);
        toast("获取成功");
        type(bind, R.id.et_mimayzm, sms(mobile));
        type(bind, R.id.et_mimapwd, "qq1234");
        // The code was sent to the first mobile, not to this one.
        type(bind, R.id.et_mimaphone, freshMobile());
        click(bind, R.id.bt_mima);
        // The server matches the code to the mobile it was sent to, so a code that is right for
        // another number is refused.
        toast("验证码不正确");
        type(bind, R.id.et_mimaphone, mobile);
        click(bind, R.id.bt_mima);
        finished(bind);
        // Binding finishes the login screen too, leaving neither screen open.
        assertTrue(login.isFinishing());
        assertEquals(mobile, pref("mobile"));
        assertEquals("4", pref("grade"));
        assertEquals(1, PreferencesUtils.getInt(context(), "login"));
        assertEquals("xmjy_" + pref("id"), JPushInterface.getAlias());
    }

    @Test
    public void forgottenThenChangedPasswordLogsIn() {
        String mobile = freshMobile();
        register(mobile, "old111");

        ZhaoHuiMiMaActivity forgot = start(ZhaoHuiMiMaActivity.class);
        type(forgot, R.id.et_phone, mobile);
        click(forgot, R.id.tv_yzm);
        toast("获取成功");
        type(forgot, R.id.et_yzm, sms(mobile));
        type(forgot, R.id.et_mima, "new222");
        click(forgot, R.id.bt_tijiao);
        toast("密码修改成功");
        finished(forgot);
        // The new password from the forgotten-password flow logs in.
        finished(login(mobile, "new222"));

        XiuGaiMiMaActivity change = start(XiuGaiMiMaActivity.class);
        // The change screen is filled from the mobile that login stored, so the user types only
        // the code.
        assertEquals(mobile, text(change.getWindow().getDecorView(), R.id.et_phone));
        click(change, R.id.tv_yzm);
        toast("获取成功");
        type(change, R.id.et_yzm, sms(mobile));
        click(change, R.id.bt_xiayibu);
        Intent next = nextStarted(change);
        assertEquals(XiuGaiMiMa2Activity.class.getName(), next.getComponent().getClassName());
        XiuGaiMiMa2Activity change2 = start(XiuGaiMiMa2Activity.class, next);
        type(change2, R.id.et_mima, "new333");
        click(change2, R.id.bt_tijiao);
        finished(change2);

        // The password from the forgotten-password step no longer works after the change.
        login(mobile, "new222");
        toast("密码错误");
        finished(login(mobile, "new333"));
    }

    @Test
    public void codeChecksAndSendCodeRefusals() {
        // Register screen: no code, wrong code, mobile changed after the code.
        ZhuCeActivity reg = start(ZhuCeActivity.class);
        String mobile = freshMobile();
        type(reg, R.id.et_shoujihao, mobile);
        // A code typed before any was requested is refused on the screen: 请获取验证码 means no request
        // has been made yet.
        type(reg, R.id.et_yzm, "123456");
        type(reg, R.id.et_mima, "abc123");
        click(reg, R.id.bt_zhuce);
        toast("请获取验证码");
        type(reg, R.id.et_yzm, "");
        click(reg, R.id.tv_yzm);
        toast("获取成功");
        // The code comes by SMS only: the screen is not handed it.
        assertEquals("", text(reg.getWindow().getDecorView(), R.id.et_yzm));
        click(reg, R.id.bt_zhuce);
        toast("请输入验证码");
        String code = sms(mobile);
        // One extra digit makes the code wrong while the mobile still matches.
        type(reg, R.id.et_yzm, code + "9");
        click(reg, R.id.bt_zhuce);
        toast("验证码不正确");
        type(reg, R.id.et_yzm, code);
        // The right code with a different mobile is refused as a mismatch rather than as a wrong
        // code.
        type(reg, R.id.et_shoujihao, freshMobile());
        click(reg, R.id.bt_zhuce);
        toast("手机号不匹配");
        assertTrue(!reg.isFinishing() && pref("id").isEmpty());
        // A registered mobile gets no register code.
        type(reg, R.id.et_shoujihao, MOBILE);
        click(reg, R.id.tv_yzm);
        toast("该手机号已注册");

        // Forgotten password: an unknown mobile gets no code; the same code checks.
        ZhaoHuiMiMaActivity forgot = start(ZhaoHuiMiMaActivity.class);
        type(forgot, R.id.et_phone, mobile);
        type(forgot, R.id.et_mima, "abc123");
        click(forgot, R.id.bt_tijiao);
        toast("请获取验证码");
        click(forgot, R.id.tv_yzm);
        // The forgotten-password code goes only to registered mobiles.
        toast("该手机号未注册");
        type(forgot, R.id.et_phone, MOBILE);
        click(forgot, R.id.tv_yzm);
        toast("获取成功");
        type(forgot, R.id.et_yzm, "x");
        click(forgot, R.id.bt_tijiao);
        toast("验证码不正确");

        // Change password: the new password goes only with the right code.
        PreferencesUtils.putString(context(), "mobile", MOBILE);
        // The mobile was stored just above, since this screen sends no typed mobile and reads it
        // from preferences.
        XiuGaiMiMaActivity change = start(XiuGaiMiMaActivity.class);
        type(change, R.id.et_yzm, "123456");
        click(change, R.id.bt_xiayibu);
        toast("请获取验证码");
        click(change, R.id.tv_yzm);
        toast("获取成功");
        type(change, R.id.et_yzm, "x");
        click(change, R.id.bt_xiayibu);
        // The first step passes even a wrong code on to the second screen; only the second
        // screen's request is refused.
        XiuGaiMiMa2Activity change2 = start(XiuGaiMiMa2Activity.class, nextStarted(change));
        type(change2, R.id.et_mima, "abc123");
        click(change2, R.id.bt_tijiao);
        toast("验证码不正确");
        // The refused change leaves the second screen open, so the user can go back and ask for a
        // new code.
        assertTrue(!change2.isFinishing());
    }
}
