/*
 * Runs the settings screen. onCreate binds the views, sets the checkbox from the "tuisong"
 * preference and fills the cache-size and version labels. A single onClick switch handles every
 * bound control by view id: it opens other screens, toggles push and stores the choice, confirms
 * and clears the cache, shows a share dialog, checks the latest version and shows UpdateCustomPop,
 * or logs out. The banben and dialog fields carry state between handlers: banben goes to the
 * popup, and dialog goes to doclick, which dismisses it.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.selnolin.model.CommentM;
import com.selnolin.share.Datas;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.DataCleanManager;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 *设置页面
 * 修改密码、清除缓存、分享、推送管理、更新等*/
public class SettingActivity extends BaseActivity {

    @Bind(R.id.cb_tuisong)
    CheckBox cbTuisong;
    @Bind(R.id.tv_huancun)
    TextView tvHuancun;
    @Bind(R.id.tv_banben)
    TextView tvBanben;

    /**
     * Shared by the clear-cache and logout confirmations; each click on either one creates a new
     * dialog and overwrites this field.
     */
    private MaterialDialog materialDialog;//确认清除缓存和退出登录
    /**
     * Set when the share branch runs; doclick dismisses it, so doclick relies on that branch
     * having run first.
     */
    private BottomBaseDialog dialog;//分享
    private UpdateCustomPop mQuickCustomPopup;//升级
    /**
     * Filled by the update-check callback before UpdateCustomPop is built, because the popup reads
     * it while creating its view.
     */
    CommentM banben;//版本信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Publishes this instance through the static Datas.Settingactivity field.
        Datas.Settingactivity = this;
        ButterKnife.bind(this);
        changeTitle("设置");
        //推送管理
        if (!PreferencesUtils.getBoolean(baseContext, "tuisong")) {
            cbTuisong.setChecked(false);
        } else {
            cbTuisong.setChecked(true);
        }
        // If getTotalCacheSize throws, the version label is skipped too, and both labels keep
        // their layout text.
        try {
            tvHuancun.setText(DataCleanManager.getTotalCacheSize(this));//获取缓存大小
            tvBanben.setText("V" + CommonUtil.getVersion(this));//获取版本
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_xiugaimima, R.id.ll_share, R.id.cb_tuisong, R.id.tv_qingchuhuancun,
            R.id.ll_gengxin, R.id.tv_bangzhuzhongxin, R.id.tv_guanyuwomen, R.id.tv_tuichu})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_xiugaimima://修改密码页面
                StartActivity(XiuGaiMiMaActivity.class);
                break;
            case R.id.ll_share://分享
                dialog = new BottomBaseDialog(this) {
                    @Override
                    public View onCreateView() {
                        View inflate = View.inflate(baseContext, R.layout.popu_share, null);
                        return inflate;
                    }

                    @Override
                    public void setUiBeforShow() {

                    }
                };
                dialog.show();
                break;
            case R.id.cb_tuisong://推送管理
                // CheckBox toggles itself before click listeners run, so isChecked is already the
                // new state. Push is resumed or stopped to match, and the preference is saved for
                // the next start.
                if (cbTuisong.isChecked()) {
                    JPushInterface.resumePush(baseContext);
                    PreferencesUtils.putBoolean(baseContext, "tuisong", true);
                } else {
                    JPushInterface.stopPush(baseContext);
                    PreferencesUtils.putBoolean(baseContext, "tuisong", false);
                }
                break;
            case R.id.tv_qingchuhuancun://清除缓存
                materialDialog = new MaterialDialog(this);
                materialDialog.content("确定清除缓存")
                        .title("清除缓存")
                        .btnText("取消", "确定")
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(new SlideBottomExit())
                        .show();
                // The left button only closes the dialog. The right button closes it, clears the
                // cache and sets the label to "0.0k" instead of measuring again.
                materialDialog.setOnBtnClickL(
                        new OnBtnClickL() {//left btn click listener
                            @Override
                            public void onBtnClick() {
                                materialDialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {//right btn click listener
                            @Override
                            public void onBtnClick() {
                                materialDialog.dismiss();
                                DataCleanManager.clearAllCache(baseContext);
                                tvHuancun.setText("0.0k");
                            }
                        });
                break;
            case R.id.ll_gengxin://检查更新
                // The callback compares the installed version with version_number; when the
                // server's version is not newer, a toast is shown instead of the popup.
                Nonce.getvcode(baseContext, true, new Nonce.VerCallBack() {
                    @Override
                    public void doWorks(CommentM version) {
                        banben = version;
                        boolean newversion = CommonUtil.checkVersion(CommonUtil.getVersion(baseContext), version.getData().getAndroid().getVersion_number());//版本比较
                        if (newversion) {
                            // Unlike MainActivity's popup, this one keeps its close icon and gets
                            // no dismiss listener, whatever the constraint value.
                            mQuickCustomPopup = new UpdateCustomPop(baseContext);
                            // 设置居中, 这样就不是在依附的view的下面或上面了
                            mQuickCustomPopup.alignCenter(true)
                                    .anchorView(tvBanben)
                                    .gravity(Gravity.BOTTOM) // 居中情况下设置：靠上｜靠下
                                    .offset(0, 0)
                                    .showAnim(new BounceTopEnter())
                                    .dismissAnim(new SlideBottomExit())
                                    .dimEnabled(false)
                                    .show();
                        } else {
                            showtoa("没有新版哦！");
                        }
                    }
                });
                break;
            case R.id.tv_bangzhuzhongxin://帮助中心
                StartActivity(BangZhuZhongXinActivity.class);
                break;
            case R.id.tv_guanyuwomen://关于我们
                startActivity(new Intent(this, WebActivity.class).putExtra("tag", "1"));
                break;
            case R.id.tv_tuichu://退出登录
                materialDialog = new MaterialDialog(this);
                materialDialog.content("确定要退出登录吗")
                        .title("退出登录")
                        .btnText("取消", "确定")
                        .showAnim(new BounceTopEnter())
                        .dismissAnim(new SlideBottomExit())
                        .show();
                materialDialog.setOnBtnClickL(
                        new OnBtnClickL() {//left btn click listener
                            @Override
                            public void onBtnClick() {
                                materialDialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {//right btn click listener
                            @Override
                            public void onBtnClick() {
                                // Sequence 1 matches the setAlias call in MainActivity's init.
                                // Setting "login" to 0 makes MainActivity gate its second and
                                // third tabs and return to the first tab on restart.
                                JPushInterface.deleteAlias(baseContext, 1);//退出登录时删除推送别名
                                PreferencesUtils.putInt(SettingActivity.this, "login", 0);
                                StartActivity(LoginActivity.class);
                                // Finishing settings keeps it from staying behind LoginActivity.
                                finish();
                            }
                        });
                break;
        }
    }

    /**
     * 分享到各个平台
     *
     * @param view 被点击的分享按钮
     */
    public void doclick(View view) {
        // The shared link comes from the "share_url" preference; the title, thumbnail and
        // description are fixed.
        UMWeb web = new UMWeb(PreferencesUtils.getString(baseContext, "share_url"));
        web.setTitle("示例学堂");
        web.setThumb(new UMImage(baseContext, R.drawable.ffx));
        web.setDescription("传递真情，畅行无限，快乐之旅尽在示例学堂。");
        // The dialog is dismissed before the switch for every clicked id; dialog must already be
        // set by the share branch of onClick.
        dialog.dismiss();
        // Each platform case builds a new ShareAction for the same web item and differs only in
        // its SHARE_MEDIA target.
        switch (view.getId()) {
            case R.id.tv_weixin:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .share();
                break;
            case R.id.tv_pengyouquan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .share();
                break;
            case R.id.tv_qq:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .share();
                break;
            case R.id.tv_kongjan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                        .share();
                break;
            case R.id.bt_sharequxiao://分享取消
                dialog.dismiss();
                break;
        }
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
            // Inflates the same layout as MainActivity's popup, and banben must be set before
            // show. The update button dismisses the popup and then opens version_url with
            // ACTION_VIEW.
            View inflate = View.inflate(baseContext, R.layout.popu_gengxin, null);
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

            // Here the close icon is never hidden, and it only dismisses the popup.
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
