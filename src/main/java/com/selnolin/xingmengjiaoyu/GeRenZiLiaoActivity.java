/*
 * Lets the user view and edit their profile. Nickname, phone, grade, sex and avatar are read from
 * stored preferences on every resume, and each edit is posted to the edit-info endpoint. Sex and
 * grade are picked from action sheets. The avatar comes from the camera or the gallery, passes
 * through the system crop screen and is uploaded from a fixed file. changeinfo builds the request
 * for one kind of edit, and its listener writes the accepted value back into preferences and the
 * labels. The fields sex, grade and gradename hold the pending choice between the sheet callback
 * and the server reply.
 */
package com.selnolin.xingmengjiaoyu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.CommentM;
import com.selnolin.model.NianJiM;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.io.File;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class GeRenZiLiaoActivity extends BaseActivity{
    @Bind(R.id.geren_photo)
    CircleImageView gerenPhoto;
    @Bind(R.id.tv_per_name)
    TextView tvPerName;
    @Bind(R.id.tv_per_sex)
    TextView tvPerSex;
    @Bind(R.id.tv_per_nianji)
    TextView tvPerNianji;
    @Bind(R.id.tv_per_phone)
    TextView tvPerPhone;
    /**
     * Holds the pending sex code: 1 for the first sheet item and 2 for the second. It is sent as a
     * number and stored as a string.
     */
    private int sex;
    File temp;
    /**
     * The grade list stays null until a Nonce.getnianji callback stores it, and the grade sheet is
     * built only once it is set.
     */
    NianJiM nianJiM;
    /**
     * Id and display name of the grade picked in the sheet, kept until the edit request succeeds.
     */
    private String grade;
    private String gradename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_zi_liao);
        ButterKnife.bind(this);
        changeTitle("我的资料");

        // The grade list is requested once at startup with the flag false, so a later tap on the
        // grade row can build its sheet without waiting.
        Nonce.getnianji(this, new Nonce.NianjiCallBack() {
            @Override
            public void doWorks(NianJiM data) {
                nianJiM=data;
            }
        },false);
    }

    @Override
    @OnClick({R.id.ll_toucang, R.id.ll_sex, R.id.ll_nianji,R.id.ll_nicheng})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_toucang:
                // Item 0 opens the camera and item 1 opens the gallery. Request codes 1 and 2
                // route their results in onActivityResult.
                String[] stringItems = {"拍照", "从相册选择"};
                final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, gerenPhoto);
                dialog.itemTextColor(getResources().getColor(R.color.black));
                dialog.isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        dialog.dismiss();
                        if (position == 0) {
                            // 创建意图，处理拍照
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // 设置图片保存地址，sdcard路径
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "/photo_loan.jpg"))
                            );
                            // The camera writes to photo_loan.jpg at the external storage root,
                            // which is the same path onActivityResult reads back for request code
                            // 1.
                            startActivityForResult(intent, 1);
                        } else {
                            // 创建意图，处理从相册选择
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 2);
                        }
                    }
                });
                break;
            case R.id.ll_nicheng:
                // The nickname is edited on its own screen; the label reloads from preferences
                // through SetDate when this activity resumes.
                StartActivity(XiuGaiNiChengActivity.class);
                break;
            case R.id.ll_sex:
               sex();
                break;
            case R.id.ll_nianji:
                final ActionSheetDialog nianjilog;
                // The sheet items are the grade names in list order, so the clicked position
                // indexes the same list to find the matching id.
                if (nianJiM!=null) {
                    final String[] gradeNames = new String[nianJiM.getData().getList().size()];
                    for (int i = 0; i <nianJiM.getData().getList().size(); i++) {
                        gradeNames[i]=nianJiM.getData().getList().get(i).getName();
                    }
                    nianjilog = new ActionSheetDialog(this, gradeNames, null);
                    nianjilog.isTitleShow(false).heightScale(0.5f).titleTextSize_SP(14.5f)
                            .layoutAnimation(null).cancelText("取消")
                            .itemTextSize(13f).itemTextColor(getResources().getColor(R.color.black)).show();
                    // Touches outside the sheet do not close it.
                    nianjilog.setCanceledOnTouchOutside(false);
                    nianjilog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            {
                                try {
                                    nianjilog.dismiss();
                                    // For example, picking the third name (position 2) sets grade
                                    // to item 2's id and gradename to its name, then sends edit
                                    // tag 3.
                                    grade = nianJiM.getData().getList().get(position).getId();
                                    gradename = nianJiM.getData().getList().get(position).getName();
                                    changeinfo(true, 3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }else {
                    // Without the list, this tap only starts another fetch (flag true) and stores
                    // the result. No sheet opens, so the sheet appears on a later tap.
                    Nonce.getnianji(this, new Nonce.NianjiCallBack() {
                        @Override
                        public void doWorks(NianJiM data) {
                            nianJiM=data;
                        }
                    },true);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SetDate runs on every resume, including the first one after onCreate. This reloads the
        // labels from preferences after returning from the nickname, camera, gallery or crop
        // screens.
        SetDate();
    }

    /**
     *
     * 性别弹出框
     *
     */

    private void sex() {
        String[] stringItems = {"男","女"};
        final ActionSheetDialog dialog = new ActionSheetDialog
                (this, stringItems, tvPerSex);
        dialog.itemTextColor(getResources().getColor(R.color.black));
        dialog.isTitleShow(false);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The first item (男) sends sex 1 and the other item sends 2. The label changes
                // only after the server accepts the edit.
                if(position==0){
                    sex=1;
                    changeinfo(true,1);
                }
                else{
                    sex=2;
                    changeinfo(true,1);
                }
            }
        });
        dialog.show();
    }

    /**
     * 修改资料各种接口（1 性别，2 头像，3 年级）
     */
    private void changeinfo(boolean showDialog, final int tag) {
        // mRequest is an inherited field that is rebuilt on each call. The uid comes from the
        // stored "id" preference, and tags 1 to 3 each add one edit field.
        mRequest = NoHttp.createStringRequest(HttpIp.editInfo, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        if (tag == 1) mRequest.add("sex", sex);
        if (tag == 2)
            mRequest.add("user_logo",new FileBinary(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png")));
        if (tag==3) mRequest.add("grade",grade);
        getRequest(new CustomHttpListener<CommentM>(this, true, CommentM.class) {
            @Override
            public void doWork(CommentM data, String code) {
                // Only the avatar edit uses the response body. The returned result is saved as
                // user_logo, then read back from preferences into the circle image.
                switch (tag) {
                    case 2:
                        PreferencesUtils.putString(GeRenZiLiaoActivity.this, "user_logo", data.getData().getResult());
                        Glide.with(GeRenZiLiaoActivity.this)
                                .load(PreferencesUtils.getString(GeRenZiLiaoActivity.this, "user_logo"))
                                .placeholder(R.drawable.note_1)
                                .error(R.drawable.note_1)
                                .centerCrop()
                                .into(gerenPhoto);
                        break;
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    // The server message is shown as a toast whatever the code is. Sex and grade
                    // are saved and shown only when the code is "1". Any exception here, such as a
                    // missing msg key, is printed and skips the remaining steps.
                    showtoa(obj.getString("msg"));
                    if ("1".equals(code)){
                        if(tag==1){
                            // For example, sex 2 is stored as "2", which SetDate later maps back
                            // to 女.
                            PreferencesUtils.putString(GeRenZiLiaoActivity.this,"sex",sex+"");
                            switch (sex) {
                                case 1:
                                    tvPerSex.setText("男");
                                    break;
                                case 2:
                                    tvPerSex.setText("女");
                                    break;
                            }
                        }
                        if (tag==3){
                            PreferencesUtils.putString(GeRenZiLiaoActivity.this,"grade",grade);
                            PreferencesUtils.putString(GeRenZiLiaoActivity.this,"grade_name",gradename);
                            tvPerNianji.setText(gradename);
                        }}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, showDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Crops the photo at the fixed camera path, unless the camera was cancelled.
            case 1: // 如果是直接从相机获取
                if (resultCode != RESULT_OK) {
                    return;
                }
                try {
                    temp = new File(Environment.getExternalStorageDirectory() + "/photo_loan.jpg");
                    startPhotoZoom(Uri.fromFile(temp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:// 如果是调用相册
                // Only a null result intent stops the gallery path; otherwise the returned data
                // Uri is passed to the cropper.
                if (data == null) {
                    return;
                }
                try {

                    startPhotoZoom(data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3: // 取得裁剪后的图片
                try {
                    // The crop result is handled only when an intent comes back, and setPicToView
                    // then checks the file itself.
                    if (data != null) {
                        setPicToView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 320 by 320 pixels. The crop is
     * written to crop.png and returned under request code 3.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        Uri cropuri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropuri);
        startActivityForResult(intent, 3);
    }

    /**
     * Uploads only if the crop file exists, so a crop that wrote nothing sends no request.
     */
    private void setPicToView() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/crop.png");
        if (file.exists()) {
            changeinfo(true, 2);
        }
    }
    /**
     * Fills the labels from preferences, and the avatar falls back to ic_action23 when the stored
     * URL is missing or fails to load. Sex codes "1", "2" and "0" map to 男, 女 and 未知, and any
     * other value leaves the sex label unchanged.
     */
    public void SetDate(){
         tvPerName.setText(PreferencesUtils.getString(this,"user_nickname"));
         tvPerPhone.setText(PreferencesUtils.getString(this,"mobile"));
         tvPerNianji.setText(PreferencesUtils.getString(this,"grade_name"));
            Glide.with(this)
                .load(PreferencesUtils.getString(this, "user_logo"))
                .placeholder(R.drawable.ic_action23)
                .error(R.drawable.ic_action23)
                .centerCrop()
                .into(gerenPhoto);
        switch (PreferencesUtils.getString(baseContext,"sex")) {
            case "1":
                tvPerSex.setText("男");
                break;
            case "2":
                tvPerSex.setText("女");
                break;
            case "0":
                tvPerSex.setText("未知");
                break;
        }
    }
}
