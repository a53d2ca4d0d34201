package com.selnolin.xingmengjiaoyu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.SystemBarTintManager;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: title bar, toast, start helpers, the signed request and the list of
 * open activities.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    /**
     * Every open activity that was added; clearActivity finishes them all.
     */
    private static List<Activity> activities = new ArrayList<>();

    protected Context baseContext;

    /**
     * One request slot: a subclass creates it, then getRequest signs and sends it.
     */
    protected Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContext = this;
        AddActivity(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        super.onDestroy();
    }

    public static void AddActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void clearActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Sets the title bar text; the back arrow finishes the screen.
     */
    public void changeTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        findViewById(R.id.img_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showtoa(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void StartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Precondition: mRequest must already be created for the intended endpoint. It is signed and
     * sent as every screen's request is.
     */
    public <T> void getRequest(CustomHttpListener<T> customHttpListener, boolean isloading) {
        Nonce.send(this, mRequest, customHttpListener, isloading);
    }

    /**
     * 初始化状态栏
     */
    public void initSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 关闭状态栏着色
        tintManager.setStatusBarTintEnabled(false);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
