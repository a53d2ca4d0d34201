/*
 * Hosts the bottom-tab screen, where the checked RadioGroup button decides which fragment is shown
 * in fl_main_fragment, and the second and third tabs need the "login" preference to be 1. onCreate
 * binds the views and runs init, which wires the tab listener, opens the first tab and registers a
 * push-message receiver that onDestroy unregisters. init also applies the push alias and on/off
 * preferences and starts a version check that may show UpdateCustomPop. That popup reads the
 * banben field, so the callback stores the response before building it. Back presses go through a
 * two-press exit, guarded by the static isExit flag and a 2000 ms timer.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.selnolin.Receiver.JGPushReceiver;
import com.selnolin.fragment.Fram1Fragment;
import com.selnolin.fragment.Fram2Fragment;
import com.selnolin.fragment.Fram3Fragment;
import com.selnolin.model.CommentM;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.SystemBarTintManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 * 底部三个切换界面
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Static, so the flag is not tied to one instance; the first back press sets it and a timer
     * clears it 2000 ms later.
     */
    private static Boolean isExit = false;

    @Bind(R.id.fl_main_fragment)
    FrameLayout flMainFragment;
    @Bind(R.id.rg_main_check)
    RadioGroup rgMainCheck;
    @Bind(R.id.rb_main_check_1)
    RadioButton rbMainCheck1;

    Fram1Fragment fr1;
    Fram2Fragment fr2;
    Fram3Fragment fr3;

    private FragmentTransaction transaction;
    /**
     * The fragment now shown; each tab switch hides it before showing the next one, and it is null
     * only before the first switch.
     */
    private Fragment fragement;
    private JGPushReceiver mMessageReceiver;

    private UpdateCustomPop mQuickCustomPopup;

    /**
     * Version response from the last update check; UpdateCustomPop and the dismiss listener read
     * it, so it must be assigned before the popup is built.
     */
    private CommentM banben;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerMessageReceiver call in init, releasing the receiver registered
        // during onCreate.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * 重启时若未登录则回到首页
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Any value other than 1 sends the user back to the first tab, the only tab shown without
        // a login check.
        if (PreferencesUtils.getInt(this, "login") != 1) {
            rbMainCheck1.performClick();
        }
    }

    private void init() {
        initSystemBar();

        // The listener is attached before performClick, so that the click on the first button
        // reaches onCheckedChanged.
        rgMainCheck.setOnCheckedChangeListener(this);
        rbMainCheck1.performClick();

        registerMessageReceiver();//自定义接收推送消息
        JPushInterface.resumePush(getApplicationContext());
        if (PreferencesUtils.getInt(this, "login") == 1) {
            // The alias is "xmjy_" followed by the stored "id" preference; sequence 1 is the same
            // number SettingActivity passes to deleteAlias on logout.
            JPushInterface.setAlias(MainActivity.this, 1, "xmjy_" + PreferencesUtils.getString(MainActivity.this, "id"));
        }
        // Push stays active only when "tuisong" is true; SettingActivity's checkbox writes this
        // key.
        if (!PreferencesUtils.getBoolean(MainActivity.this, "tuisong")) {
            JPushInterface.stopPush(MainActivity.this);
        }
        //检查更新
        Nonce.getvcode(this, false, new Nonce.VerCallBack() {
            @Override
            public void doWorks(CommentM version) {
                MainActivity.this.banben = version;
                // checkVersion compares the installed version string with the server's
                // version_number, and only a true result shows the popup.
                boolean newversion = CommonUtil.checkVersion(CommonUtil.getVersion(MainActivity.this), version.getData().getAndroid().getVersion_number());//版本比较
                if (newversion) {
                    mQuickCustomPopup = new UpdateCustomPop(MainActivity.this);
                    // 设置居中, 这样就不是在依附的view的下面或上面了
                    mQuickCustomPopup.alignCenter(true)
                            .anchorView(rbMainCheck1)
                            .gravity(Gravity.BOTTOM) // 居中情况下设置：靠上｜靠下
                            .offset(0, 0)
                            .showAnim(new BounceTopEnter())
                            .dismissAnim(new SlideBottomExit())
                            .dimEnabled(false)
                            .show();
                    // When constraint is "1", dismissing the popup by any route, including after
                    // the update button, finishes this activity.
                    mQuickCustomPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if ("1".equals(banben.getData().getAndroid().getConstraint())) {
                                MainActivity.this.finish();
                            }
                        }
                    });
                }
            }
        });
    }

    //for receive customer msg from jpush server
    public void registerMessageReceiver() {
        mMessageReceiver = new JGPushReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered at runtime with the highest priority, and listening only for
        // MESSAGE_RECEIVED_ACTION.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        //开启Fragment事务
        transaction = getSupportFragmentManager().beginTransaction();
        // Null only on the first switch; otherwise the visible fragment is hidden so that just the
        // chosen one shows.
        if (fragement != null)//隐藏当前显示的Fragment
            transaction.hide(fragement);

        // Reads the group's checked id instead of checkedId; both name the same button here.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_main_check_1:
                // fr1 is created and added once, then reused on later switches by showing it
                // again.
                if (fr1 == null) {
                    fr1 = Fram1Fragment.instantiation();
                    transaction.add(R.id.fl_main_fragment, fr1);
                }
                fragement = fr1;
                transaction.show(fragement);
                break;
            case R.id.rb_main_check_2:
                // Not signed in: clicking the first button re-enters this method, which begins and
                // commits its own transaction in the shared field. This call then returns without
                // committing and opens LoginActivity.
                if (PreferencesUtils.getInt(MainActivity.this, "login") != 1) {
                    rbMainCheck1.performClick();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // A new Fram2Fragment is created and added on every switch to this tab, and fr2
                // then refers to the newest one.
                fr2 = Fram2Fragment.instantiation();
                transaction.add(R.id.fl_main_fragment, fr2);
                fragement = fr2;
                transaction.show(fragement);
                break;
            case R.id.rb_main_check_3:
                if (PreferencesUtils.getInt(MainActivity.this, "login") != 1) {
                    rbMainCheck1.performClick();
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                fr3 = Fram3Fragment.instantiation();
                transaction.add(R.id.fl_main_fragment, fr3);
                fragement = fr3;
                transaction.show(fragement);
                break;
        }
        // Allowing state loss lets the switch commit even after the instance state was saved, as
        // when onRestart clicks the first tab before the activity is started again.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        // First press: set the flag, show a toast and schedule the reset. A second press within
        // 2000 ms takes the else branch.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用Timer延迟重置退出标记
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread.
                    isExit = false;
                }
            }, 2000);
        } else {
            // Finishes this activity, clears the activities that BaseActivity tracks, then ends
            // the process.
            finish();
            BaseActivity.clearActivity();
            System.exit(0);
        }
    }

    public void initSystemBar() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        //设置是否启用状态栏的tint颜色
        tintManager.setStatusBarTintEnabled(false);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and keeps the other window flags;
            // setAttributes applies the change.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 检查更新窗体
     */
    class UpdateCustomPop extends BasePopup<UpdateCustomPop> {

        public UpdateCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            // Builds the popup from banben. It shows the content text, an update button that
            // dismisses the popup and opens version_url with ACTION_VIEW, and a close icon.
            View inflate = View.inflate(MainActivity.this, R.layout.popu_gengxin, null);
            ImageView img = (ImageView) inflate.findViewById(R.id.img_dismiss);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
            Button bt = (Button) inflate.findViewById(R.id.bt_update);

            textView.setText(banben.getData().getAndroid().getContent());

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banben.getData().getAndroid().getVersion_url())));
                }
            });

            // With constraint "1" the close icon is hidden, so it cannot be used to dismiss the
            // popup.
            if ("1".equals(banben.getData().getAndroid().getConstraint())) {
                img.setVisibility(View.GONE);
            }

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }
    }
}
