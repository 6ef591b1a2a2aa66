/*
 * Shows the stored employee's profile and lets them replace the work photo. Each onResume asks
 * EmployeeInfoPresenter for personal info, and onGetPersonalInfoSuccess fills the views, masks the
 * phone and EPP id, and picks a cached, remote or default photo. Tapping the photo opens an action
 * sheet. The camera or gallery image goes through cropRawPhoto, and the cropped bitmap is written
 * by getFile to portraitImagePath and uploaded through the presenter, whose success or failure
 * callback deletes that file. The isFromCamera flag, set after a crop, makes the next onResume
 * skip one reload so the new bitmap stays on screen.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.register.BindPhoneActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 个人信息
 */
public class EmployeeInfoActivity extends BaseActivity implements View.OnClickListener, EmployeeInfoContract.View{

    /**
     * Distinct request codes let onActivityResult route gallery, camera and crop results;
     * CODE_RESULT_REQUEST is the crop step that yields the final bitmap.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Sent as outputX and outputY to the crop intent; with the 1:1 aspect set there, the returned
     * bitmap is asked to be 100 by 100.
     */
    private static int output_X = 100;
    private static int output_Y = 100;

    private ImageView mImgWorkPhoto;
    private TextView mTvEmployeeId;
    private TextView mTvPhoneNumber;
    private TextView mTvEmployeeName;
    private TextView mTvEppId;
    private TextView mTvWdDesc;
    private TextView mTvWd;
    private TextView mtvBindPhone;
    private TextView mTvBindEppId;
    private RelativeLayout mLayoutGrzz;

    private TextView mTvBindIdCard;
    private LinearLayout mLayoutIdCard;
    private TextView mTvIdCardSatus;

    /**
     * The camera intent writes the full photo under this name in external storage, and the camera
     * branch of onActivityResult rebuilds the same File to crop it.
     */
    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";

    private String mImei;
    private String mStrEmployeeId;
    /**
     * These start empty and change only when the server sends non-null values, so a click before
     * the first load passes empty strings to the next screens.
     */
    private String mStrName = "", mStrIdCard = "", mStrIsVerified = "";
    private String mStrPhoneNumber;
    private String mStrEppId = "";
    /**
     * For an 11-digit number such as 13812345678, replaceAll with "$1******$2" gives 138******78.
     */
    private static final String BIND_NUMBER_PATTERN = "(\\d{3})\\d{6}(\\d{2})";
    private static final String BIND_EMAIL_PATTERN = "(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)";
    private EmployeeInfoPresenter mPresenter;
    /**
     * This path serves both as the JPEG written for upload and as the local copy of the downloaded
     * portrait, so deleting the upload file also removes that copy.
     */
    private String portraitImagePath;
    private String savePhotoName = "";
    /**
     * Set after a cropped photo is shown. onActivityResult runs before onResume, so the next
     * onResume sees it, skips one reload and clears it.
     */
    private boolean isFromCamera = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_employee_info;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter constructor calls setPresenter back on this view, which does nothing here
        // because the field is assigned directly.
        mPresenter = new EmployeeInfoPresenter(this, AppRepository.getInstance());

        mImei = PhoneInfo.getIMEI(this);

        mImgWorkPhoto = (ImageView) findViewById(R.id.img_photo);
        mImgWorkPhoto.setOnClickListener(this);

        mTvEmployeeName = (TextView) findViewById(R.id.tv_employee_name);
        mtvBindPhone = (TextView) findViewById(R.id.tv_bind_phone);
        mtvBindPhone.setOnClickListener(this);
        mTvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        mTvPhoneNumber.setOnClickListener(this);

        mTvEmployeeId = (TextView) findViewById(R.id.tv_employeeId);
        mTvBindIdCard = (TextView) findViewById(R.id.tv_bind_id_card);
        mTvBindIdCard.setOnClickListener(this);

        mLayoutIdCard = (LinearLayout) findViewById(R.id.ll_id_card);
        mLayoutIdCard.setOnClickListener(this);
        mTvIdCardSatus = (TextView) findViewById(R.id.tv_id_card_status);

        mTvWdDesc = (TextView) findViewById(R.id.tv_wd_desc);
        mTvWd = (TextView) findViewById(R.id.tv_wd);

        mLayoutGrzz = (RelativeLayout) findViewById(R.id.rl_grzz);
        mLayoutGrzz.setOnClickListener(this);
        mTvBindEppId = (TextView) findViewById(R.id.tv_bind_epp_id);
        mTvEppId = (TextView) findViewById(R.id.tv_epp_id);
        mTvBindEppId.setOnClickListener(this);
        mTvEppId.setOnClickListener(this);

        // The employee id is read from the "cus" preferences and falls back to an empty string. It
        // is sent with the photo upload and passed to the bind screens.
        SharedPreferences sp = getSharedPreferences("cus", Context.MODE_PRIVATE);
        mStrEmployeeId = sp.getString(Constants.EMPLOYEE_ID, "");

        portraitImagePath =  getCacheDir().getPath()+"cachePortraitImage.png";
    }

    @Override
    protected void onResume() {
        // Info is fetched each time the screen becomes visible, so changes made on the bind
        // screens show up on return.
        if (!isFromCamera){
            mPresenter.getPersonalInfo();
        }else {
            isFromCamera = false;
        }
        super.onResume();
    }

    /**
     * Compares a dotted release string part by part with 4.2 and is true only when it is strictly
     * greater. An empty string returns false at once.
     */
    private boolean compareVersion(String OS_version) {
        String[] minOS_version = "4.2".split("\\.");
        boolean isGreat = false;

        if (OS_version.length() <= 0) {
            return isGreat;
        }
        String[] str_OS_version = OS_version.split("\\.");

        // A three-part version such as 4.4.2 is compared with 4.2.0, so the loop walks three
        // parts.
        if (str_OS_version.length > minOS_version.length) {
            minOS_version = "4.2.0".split("\\.");
        }

        // The first differing part decides. 4.4.2 gives true at the second part, while 4.2 matches
        // on every part and keeps false.
        for (int i = 0; i < minOS_version.length; i++) {
            if (Integer.valueOf(str_OS_version[i]) > Integer.valueOf(minOS_version[i])) {
                isGreat = true;
                break;
            } else if (Integer.valueOf(str_OS_version[i]) < Integer.valueOf(minOS_version[i])) {
                isGreat = false;
                break;
            }
        }

        return isGreat;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_photo:

                final String[] items = new String[] { "拍摄照片", "从手机相册选择"};
                ActionSheet.createBuilder(this, getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(items)
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                switch (index) {
                                    case 0:
                                        String currentVersion = Build.VERSION.RELEASE;
                                        if (compareVersion(currentVersion)) {
                                            String[] cameraPerm = { "android.permission.CAMERA" };
                                            int currentapiVersion = Build.VERSION.SDK_INT;
                                            // Runtime permission applies from API 23. When the
                                            // check fails, the code only requests permission with
                                            // code 0x141 and does not start the capture in that
                                            // tap.
                                            if (currentapiVersion >= 23) {
                                                if (ContextCompat.checkSelfPermission(EmployeeInfoActivity.this, cameraPerm[0]) != PackageManager.PERMISSION_GRANTED) {
                                                    ActivityCompat.requestPermissions(EmployeeInfoActivity.this, cameraPerm, 0x141);
                                                } else {
                                                    // 拍照
                                                    choseHeadImageFromCameraCapture();
                                                }
                                            } else {
                                                // 拍照
                                                choseHeadImageFromCameraCapture();
                                            }
                                        } else {
                                            T.showShort(EmployeeInfoActivity.this, "请升级手机系统在4.2版本以上");
                                        }
                                        break;
                                    // Every index other than 0, which here is only the second
                                    // item, opens the gallery.
                                    default:
                                        // 本地选择
                                        choseHeadImageFromGallery();
                                        break;
                                }
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }
                        }).show();

                break;

            case R.id.tv_bind_id_card:
                // 绑定身份证
                readyGo(BindIdCardInfoActivity.class);
                break;
            // Verification state "1" opens the submit screen and "3" opens the screen showing the
            // stored id and name. Other states do nothing.
            case R.id.ll_id_card:
                if ("1".equals(mStrIsVerified)){
                    Intent submitIDCardIntent = new Intent(this, SubmitIdCardInfoActivity.class);
                    submitIDCardIntent.putExtra("IsVerified", mStrIsVerified);
                    startActivity(submitIDCardIntent);
                }
                if ("3".equals(mStrIsVerified)){
                    Intent showIDCardIntent = new Intent(this, ShowIDCardInfoActivity.class);
                    showIDCardIntent.putExtra("idcard", mStrIdCard);
                    showIDCardIntent.putExtra("name", mStrName);
                    startActivity(showIDCardIntent);
                }
                break;

            case R.id.rl_grzz:
                // 跳转个人资质
                readyGo(PersonalQualificationsActivity.class);
                break;

            case R.id.tv_bind_epp_id: // 绑定EPP账号
                // Binding an EPP account needs a bound phone, because the phone number is passed
                // to BindEppIdActivity.
                if (TextUtils.isEmpty(mStrPhoneNumber)){
                    T.showShort(this, "请先绑定手机号码");
                    return;
                }
                Intent bindIntent = new Intent(this, BindEppIdActivity.class);
                bindIntent.putExtra("employeeId",mStrEmployeeId);
                bindIntent.putExtra("phone",mStrPhoneNumber);
                startActivity(bindIntent);
                break;
            case R.id.tv_epp_id: // 换绑
                // Rebinding opens the same screen as binding but also passes the current EPP id.
                Intent modifyEppIntent = new Intent(this, BindEppIdActivity.class);
                modifyEppIntent.putExtra("employeeId",mStrEmployeeId);
                modifyEppIntent.putExtra("phone",mStrPhoneNumber);
                modifyEppIntent.putExtra("eppId",mStrEppId);
                startActivity(modifyEppIntent);
                break;
            case R.id.tv_bind_phone://绑定手机
                Intent bindPhonetIntent = new Intent(this, BindPhoneActivity.class);
                bindPhonetIntent.putExtra("employeeId",mStrEmployeeId);
                startActivity(bindPhonetIntent);
                break;
            case R.id.tv_phone_number: // 换绑
                Intent modifyPhonetIntent = new Intent(this, ShowPhoneNumberActivity.class);
                modifyPhonetIntent.putExtra("employeeId",mStrEmployeeId);
                modifyPhonetIntent.putExtra("phone",mStrPhoneNumber);
                startActivity(modifyPhonetIntent);
                break;
        }
    }

    /**
     * 从相册中取图片
     */
    private void choseHeadImageFromGallery() {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 设置文件类型
        intentFromGallery.setType("vnd.android.cursor.dir/image");
        intentFromGallery.setType("image/*");
        startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }
    /**
     * 从相机获取图片
     */
    private void choseHeadImageFromCameraCapture() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 判断是否挂载了SD卡
        if (hasSdcard()) {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(),IMAGE_FILE_NAME)));
        }

        startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // 用户没有进行有效的设置操作，返回
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                try {
                    // A gallery pick passes the chosen image Uri in the result data. Any failure,
                    // including a null result intent, is caught and logged.
                    cropRawPhoto(intent.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_CAMERA_REQUEST:
                try {
                    if (hasSdcard()) {
                        File tempFile = new File(
                                Environment.getExternalStorageDirectory(),
                                IMAGE_FILE_NAME);
                        cropRawPhoto(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(getApplication(), "没有SDCard!",
                                Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case CODE_RESULT_REQUEST:
                // With "return-data" set to true, the crop result carries the bitmap under the
                // "data" extra, which setImageToHeadView reads.
                if (intent != null) {
                    try {
                        setImageToHeadView(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void cropRawPhoto(Uri uri) {
        // Requests a square crop of the given image, returned inline as a bitmap. The result comes
        // back under CODE_RESULT_REQUEST.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    private void setImageToHeadView(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // The bitmap is written to a file before the upload is queued, the view is updated at
            // once without waiting for the server, and the flag then keeps the coming onResume
            // from reloading the old photo.
            mPresenter.workerPhotoChange(mImei, mStrEmployeeId, getFile(photo));
            mImgWorkPhoto.setImageBitmap(photo);
            isFromCamera = true;
        }
    }

    /**
     * Compresses the bitmap to JPEG in memory and writes the bytes to portraitImagePath. An
     * exception is only logged, so the returned File can point to a partly written or missing
     * file, and a null bitmap returns null.
     */
    private File getFile(Bitmap bitmap){
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;

        try {
            baos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG quality the compress call accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] datas = baos.toByteArray();

            file = new File(portraitImagePath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(datas);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Closing the buffered stream flushes its bytes into fos before fos itself is closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onWorkerPhotoChangeSuccess() {
        T.showShort(this, "上传成功");
        deleteTMPPic();
    }

    @Override
    public void onWorkerPhotoChangeFailed() {
        deleteTMPPic();
    }

    private void deleteTMPPic(){
        // Removes the upload file at portraitImagePath. It runs after both success and failure, so
        // the JPEG does not outlive the request.
        File file =  new File(portraitImagePath);
        if (file.exists()){
            file.delete();
        }
    }

    @Override
    public void onGetPersonalInfoSuccess(JsonPersonalInfo info) {
        mTvEmployeeId.setText(info.getEmployeeId());
        // Null fields leave the earlier values in place, while the name view below shows "-" for a
        // null or empty name.
        if (info.getWorkerName() != null)
            mStrName = info.getWorkerName();
        if (info.getIdNo() != null)
            mStrIdCard = info.getIdNo();
        if (info.getIsVerified() != null)
            mStrIsVerified = info.getIsVerified();
        if (!TextUtils.isEmpty(info.getWorkerName())){
            mTvEmployeeName.setText(info.getWorkerName());
        }else {
            mTvEmployeeName.setText("-");
        }

        // Status "4" blanks both wd fields whatever the server sent. Other statuses show the
        // values, or "-" when they are empty.
        if (!"4".equals(info.getStatus())){

            if (!TextUtils.isEmpty(info.getWdDesc())){
                mTvWdDesc.setText(info.getWdDesc());
            }else {
                mTvWdDesc.setText("-");
            }

            if (!TextUtils.isEmpty(info.getWd())){
                mTvWd.setText(info.getWd());
            }else {
                mTvWd.setText("-");
            }
        }else {
            mTvWdDesc.setText("-");
            mTvWd.setText("-");
        }


        String strUrl = info.getWorkerPhoto();
        if (!TextUtils.isEmpty(strUrl)){
            savePhotoName = strUrl.substring(strUrl.lastIndexOf("/") + 1);
        }
        // With no name yet, the temporary path stays (the cache directory itself could not take
        // an upload file); no file is there, so the URL or default icon branch runs.
        if (!TextUtils.isEmpty(savePhotoName))
            portraitImagePath =  getCacheDir().getPath()+File.separator+savePhotoName;
        File cachePortraitFile = new File(portraitImagePath);
        try {
            // A cached file is shown without a network load. Otherwise the URL is loaded through
            // Glide and also downloaded to the cache path for the next visit, and with no URL the
            // default icon is shown.
            if (cachePortraitFile.isFile()){
                Glide.with(EmployeeInfoActivity.this).load(cachePortraitFile).centerCrop().into(mImgWorkPhoto);
            }else {
                if (!TextUtils.isEmpty(strUrl)){
                    Glide.with(EmployeeInfoActivity.this).load(info.getWorkerPhoto()).centerCrop().into(mImgWorkPhoto);
                    downloadPortraitImage(strUrl);
                }else {
                    mImgWorkPhoto.setImageResource(R.drawable.icon_small_work_photo);
                }
            }
        }catch (RuntimeException e){
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(info.getPhone())){
            mtvBindPhone.setVisibility(View.GONE);
            mTvPhoneNumber.setVisibility(View.VISIBLE);
            mStrPhoneNumber = info.getPhone();
            // The first three characters and everything from index 9 are kept, so 13812345678
            // shows as 138******78.
            String formatPhone = mStrPhoneNumber.substring(0 , 3)+ "******"+mStrPhoneNumber.substring(9, mStrPhoneNumber.length());
            mTvPhoneNumber.setText(formatPhone);
        }else {
            mtvBindPhone.setVisibility(View.VISIBLE);
            mTvPhoneNumber.setVisibility(View.GONE);
        }

        // State "0" shows only the bind button, and every other state shows the id-card row. Only
        // "1" and "3" set the status text, so other states keep whatever text the row already had.
        if ("0".equals(mStrIsVerified)){
            mTvBindIdCard.setVisibility(View.VISIBLE);
            mLayoutIdCard.setVisibility(View.GONE);
        }else {
            mTvBindIdCard.setVisibility(View.GONE);
            mLayoutIdCard.setVisibility(View.VISIBLE);
            if ("1".equals(mStrIsVerified)){
                mTvIdCardSatus.setText("审核中");
                mTvIdCardSatus.setBackgroundResource(R.drawable.radius_text_yellow);
            }else if ("3".equals(mStrIsVerified)){
                mTvIdCardSatus.setText("已验证");
                mTvIdCardSatus.setBackgroundResource(R.drawable.radius_text_yellow);
            }
        }

        if (!TextUtils.isEmpty(info.getEppId())){
            mTvBindEppId.setVisibility(View.GONE);
            mTvEppId.setVisibility(View.VISIBLE);
            mStrEppId = info.getEppId();
            String formatId = "";
            // A value containing @ is masked with the email pattern and any other value with the
            // number pattern. When a pattern does not match, replaceAll returns the id unchanged.
            if (mStrEppId.contains("@")){
                formatId = mStrEppId.replaceAll(BIND_EMAIL_PATTERN, "$1******$3$4");
            }else {
                formatId = mStrEppId.replaceAll(BIND_NUMBER_PATTERN, "$1******$2");
            }
            mTvEppId.setText(formatId);
        }else {
            mTvBindEppId.setVisibility(View.VISIBLE);
            mTvEppId.setVisibility(View.GONE);
        }

    }

    /**
     * Any existing file at the cache path is removed before the download writes to it.
     */
    private void downloadPortraitImage(String url){
        File fileCache = new File(portraitImagePath);
        if (fileCache.exists()){
            fileCache.delete();
        }

        HttpUtils http = new HttpUtils();
        // No callback is passed, so nothing here observes whether the download completes; the
        // image already comes from the URL through Glide.
        http.download(url, portraitImagePath, true, true, null);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String error) {
        T.showShort(this, error);
    }
}
