/*
 * Drives the settings screen and the start-up update check through Robolectric, and checks the
 * version comparison they rely on. Each test starts activities with the AppTest helpers and taps
 * views. It then checks the result through toasts, shown dialogs, started intents, preferences and
 * the JPush stub's static flags. installedVersion must run before the update check it is meant to
 * affect, because it changes the version the package manager reports. tap drains the main looper
 * after every click, so each assertion sees what the click caused.
 */
package com.selnolin.xingmengjiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.selnolin.AppTest;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 17: the settings screen, and the update check at start-up. */
public class SettingTest extends AppTest {

    @Test
    public void settingsSwitchPushClearCacheShareCheckUpdateAndLogOut() throws Exception {
        login();
        // 5000 bytes in the cache folder make the shown cache size non-zero, so clearing it later
        // has a visible effect.
        File junk = new File(context().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[5000]);
        SettingActivity settings = start(SettingActivity.class);
        View screen = settings.getWindow().getDecorView();
        assertFalse("0.0k".equals(text(screen, R.id.tv_huancun)));

        // The checkbox toggles. After one tap push runs and "tuisong" is saved true, and after the
        // next tap both turn off.
        tap(settings, R.id.cb_tuisong);
        assertTrue(!JPushInterface.isPushStopped(settings) && PreferencesUtils.getBoolean(settings, "tuisong"));
        tap(settings, R.id.cb_tuisong);
        assertTrue(JPushInterface.isPushStopped(settings) && !PreferencesUtils.getBoolean(settings, "tuisong"));
        start(MainActivity.class); // the next start keeps push off
        // The stub's isPushStopped ignores its context and reads one static flag, so this checks
        // what MainActivity's start left behind.
        assertTrue(JPushInterface.isPushStopped(settings));

        tap(settings, R.id.tv_qingchuhuancun);
        // click returns true only if a view showing exactly "确定" was found and its click was
        // handled.
        assertTrue(click(ShadowDialog.getLatestDialog(), "确定"));
        assertFalse(junk.exists());
        assertEquals("0.0k", text(screen, R.id.tv_huancun));
        // A freshly started screen measures the cache again, which proves the files are gone and
        // not only the label reset.
        assertEquals("0.0k", text(start(SettingActivity.class).getWindow().getDecorView(), R.id.tv_huancun));

        tap(settings, R.id.ll_share);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_weixin).performClick();
        assertFalse(share.isShowing());
        // Choosing WeChat closes the share dialog and sends a chooser intent rather than a direct
        // one.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(settings).getAction());

        tap(settings, R.id.ll_gengxin);
        waitFor(() -> "没有新版哦！".equals(ShadowToast.getTextOfLatestToast()));
        // With no newer version, only the toast appears and no BasePopup is left showing.
        assertNull(popup());
        installedVersion("0.9");
        tap(settings, R.id.ll_gengxin);
        assertTrue(texts(updatePopup().getWindow().getDecorView()).contains("修复已知问题"));
        // The popup is closed so that it does not linger among the shown dialogs for later steps.
        updatePopup().findViewById(R.id.img_dismiss).performClick();

        tap(settings, R.id.tv_bangzhuzhongxin);
        assertEquals(BangZhuZhongXinActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        tap(settings, R.id.tv_guanyuwomen);
        Intent about = nextStarted(settings);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("1", about.getStringExtra("tag"));

        tap(settings, R.id.tv_tuichu);
        assertTrue(click(ShadowDialog.getLatestDialog(), "确定"));
        // Logging out resets "login" to 0, deletes the push alias, opens the login screen and
        // finishes settings.
        assertEquals(0, PreferencesUtils.getInt(settings, "login"));
        assertNull(JPushInterface.getAlias());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void startUpCheckShowsTheUpdatePopupWhenTheServerIsNewer() throws Exception {
        installedVersion("0.9.5");
        MainActivity main = start(MainActivity.class);
        Dialog popup = updatePopup();
        assertTrue(texts(popup.getWindow().getDecorView()).contains("修复已知问题"));
        // Not mandatory (constraint "0"): closing it keeps the app open.
        popup.findViewById(R.id.img_dismiss).performClick();
        assertFalse(popup.isShowing());
        // The app stays open because the popup was closed, not because of a failure.
        assertFalse(main.isFinishing());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // The parts compare as numbers, not text: for "1.9" against "1.10", 9 < 10 gives true. For
        // "1" against "1.0.1", the extra part 1 makes the second version newer.
        assertTrue(CommonUtil.checkVersion("1.9", "1.10") && CommonUtil.checkVersion("1", "1.0.1"));
        // "1.0" against "1" is false, so a missing part counts the same as 0 and equal versions
        // are not newer.
        assertFalse(CommonUtil.checkVersion("1.10", "1.9") || CommonUtil.checkVersion("1.0", "1"));
    }

    /**
     * Changes the versionName in the app's own PackageInfo and reinstalls it in the shadow package
     * manager, so later getPackageInfo calls report this version.
     */
    private static void installedVersion(String name) throws Exception {
        PackageManager pm = context().getPackageManager();
        PackageInfo info = pm.getPackageInfo(context().getPackageName(), 0);
        info.versionName = name;
        shadowOf(pm).installPackage(info);
    }

    /** Clicks the view (ButterKnife ignores a second click until the main looper has run). */
    private static void tap(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        // Runs the main looper so that the click's posted work finishes before the next assertion
        // or tap.
        idle();
    }

    /** The update popup shown, if any (a loading dialog may open after it). */
    private static Dialog popup() {
        // Scans every shown dialog rather than the latest one, and skips any that are not a
        // BasePopup or are already closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof BasePopup && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog updatePopup() {
        // The update check finishes some time after the tap, so this waits until popup finds one,
        // then looks it up again.
        waitFor(() -> popup() != null);
        return popup();
    }

    /** Clicks the text with that label in the dialog. */
    public static boolean click(Dialog dialog, String label) {
        return click(dialog.getWindow().getDecorView(), label);
    }

    /**
     * Searches the view tree depth-first. contentEquals compares the text's characters whatever
     * CharSequence type holds them.
     */
    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            // performClick is false for a matching view with no click listener, and the parent
            // loop then keeps searching its siblings.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
