/*
 * Shows the name, ID number and three ID photos an employee is binding, in one of two modes chosen
 * by the IsVerified extra. When verified, the submit button is hidden and the presenter fetches
 * personal info from the server. The photos are then downloaded on a worker thread and passed to
 * mHandler, which sets them on the main thread. Otherwise the values and local photo paths saved
 * in the pic_path preferences are shown, and the submit button sends them with the device IMEI and
 * stored employee ID through the presenter. A successful submit opens a dialog whose button closes
 * this screen and BindIdCardInfoActivity.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.SubmitIDCardSuccessDialog;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 提交绑定身份证信息页面
 */
public class SubmitIdCardInfoActivity extends BaseActivity implements SubmitIdCardInfoContract.View {
    private ImageView mImgPhoto1;
    private ImageView mImgPhoto2;
    private ImageView mImgPhoto3;
    private TextView mTvRealName;
    private TextView mTvIdCard;
    private Button mBtnSubmit;
    private SubmitIdCardInfoPresenter mPresenter;
    private String mImei; // 设备码
    private String employeeId; // 员工ID
    /**
     * strName and strIdCard are filled only in the unverified branch and are the values the submit
     * click sends.
     */
    private String strName; // 真实姓名
    private String strIdCard; // 身份证号码

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_submit_id_card_info;
    }

    @Override
    protected void initViewsAndEvents() {
        mImgPhoto1 = (ImageView) findViewById(R.id.img_photo1);
        mImgPhoto2 = (ImageView) findViewById(R.id.img_photo2);
        mImgPhoto3 = (ImageView) findViewById(R.id.img_photo3);
        mTvRealName = (TextView) findViewById(R.id.tv_real_name);
        mTvIdCard = (TextView) findViewById(R.id.tv_id_card);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        // The presenter's constructor calls setPresenter on this view, which is empty here, so
        // mPresenter is the only reference kept.
        mPresenter = new SubmitIdCardInfoPresenter(this, AppRepository.getInstance());
        mImei = PhoneInfo.getIMEI(this);
        SharedPreferences preferences = getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE);
        // Falls back to an empty ID when nothing is stored under Constants.EMPLOYEE_ID.
        employeeId = preferences.getString(Constants.EMPLOYEE_ID, "");

        String isVerified = getIntent().getStringExtra("IsVerified");
        // Only the exact string "1" counts as verified; a missing extra or any other value takes
        // the submission branch.
        if (isVerified != null && "1".equals(isVerified)) {
            // 身份证已审核通过，不再显示提交按钮，并展示身份证信息
            mBtnSubmit.setVisibility(View.GONE);
            mPresenter.getPersonalInfo();
        } else {
            // 身份证尚未审核通过，需提交图片
            // 显示姓名、身份证号码和照片
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "pic_path", MODE_PRIVATE);
            strName = sharedPreferences.getString("name", "");
            strIdCard = sharedPreferences.getString("idCard", "");
            mTvRealName.setText(strName);
            mTvIdCard.setText(strIdCard);

            // The paths are final so the click listener can capture them; each becomes a File only
            // when the button is pressed.
            final String path1 = sharedPreferences.getString("pic_one", "");
            final String path2 = sharedPreferences.getString("pic_two", "");
            final String path3 = sharedPreferences.getString("pic_three", "");
            // getLocalBitmap returns null for a file that cannot be opened, which leaves that
            // ImageView empty instead of failing.
            Bitmap bitmap1 = getLocalBitmap(path1);
            Bitmap bitmap2 = getLocalBitmap(path2);
            Bitmap bitmap3 = getLocalBitmap(path3);
            mImgPhoto1.setImageBitmap(bitmap1);
            mImgPhoto2.setImageBitmap(bitmap2);
            mImgPhoto3.setImageBitmap(bitmap3);

            // 提交确认信息
            mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.confirmIdCardInfo(mImei, employeeId, strName, strIdCard,
                            new File(path1), new File(path2), new File(path3));
                }
            });
        }
    }

    /**
     * Compresses the bitmap to PNG bytes and returns them as Base64 text with line breaks
     * (Base64.DEFAULT); the quality argument has no effect on lossless PNG.
     */
    public static String convertIconToString(Bitmap bitmap)// convert图标到字符串来传送该图
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }

    /**
     * Decodes an image file at a filesystem path and closes the stream in every case; a file that
     * cannot be opened gives null, as does data BitmapFactory cannot decode.
     */
    public static Bitmap getLocalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Downloads an image with a GET request and 5-second connect and read timeouts, decodes it,
     * and also posts the bitmap to mHandler with what set to which (1 to 3 picks the ImageView).
     * Any status other than 200 raises an exception, while a read or decode failure is logged and
     * gives null. It does blocking network I/O, so callers run it off the main thread.
     */
    public Bitmap getHttpImage(String src, int which) throws Exception{
        URL url = new URL(src);
        HttpURLConnection connection=(HttpURLConnection) url.openConnection();
        try {
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            InputStream inputStream = null;
            if(connection.getResponseCode()==200) {
                inputStream = connection.getInputStream();
            }
            if(inputStream==null){
                throw new RuntimeException("stream is null");
            }
            try {
                byte[] data = readStream(inputStream);
                if(data!=null){
                    Bitmap bitmap=BitmapFactory.decodeByteArray(data, 0, data.length);
                    Message msg = new Message();
                    msg.obj = bitmap;
                    msg.what = which;
                    // The bitmap goes through the handler because this method runs on a worker
                    // thread and the ImageViews may only be changed on the thread that owns them.
                    mHandler.sendMessage(msg);
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            inputStream.close();
            return null;
        } finally {
            // Disconnecting in finally releases the connection even when the status check throws.
            connection.disconnect();
        }
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1, then closes
     * both streams, including the caller's input stream.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception{
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while((len=inputStream.read(buffer))!=-1){
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there;
     * what values other than 1, 2 and 3 are ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mImgPhoto1.setImageBitmap((Bitmap) msg.obj);
                    break;
                case 2:
                    mImgPhoto2.setImageBitmap((Bitmap) msg.obj);
                    break;
                case 3:
                    mImgPhoto3.setImageBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    };


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onGetPersonalInfoSuccess(JsonPersonalInfo data) {
        final JsonPersonalInfo info = data;
        // 获取到个人信息后，显示身份信息
        mTvRealName.setText(info.getWorkerName());
        mTvIdCard.setText(info.getIdNo());

        // 获取到个人信息后，显示身份证照片
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    getHttpImage(info.getSfzPhoto1(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    getHttpImage(info.getSfzPhoto2(), 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    getHttpImage(info.getSfzPhoto3(), 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onConfirmIdCardInfoSuccess() {
        // 保存身份证信息后返回
        SharedPreferences sp = getSharedPreferences("cus", MODE_PRIVATE);
        // Reads the phone number from the preferences file named cus, defaulting to empty.
        String phoneNumber = sp.getString(Constants.EMPLOYEE_PHONE_NUMBER, "");
        SubmitIDCardSuccessDialog dialog = new SubmitIDCardSuccessDialog(this);
        // Same masking as the phone screen, keeping the first 3 and last 2 characters. A stored
        // number shorter than 9 characters, including the empty default, is shown as it is.
        String temp = phoneNumber.length() < 9 ? phoneNumber : phoneNumber.substring(0, 3) + "******"
                + phoneNumber.substring(9, phoneNumber.length());
        dialog.setMessage(temp);
        dialog.setComfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes BindIdCardInfoActivity through its static instance as well as this
                // screen, so both leave the back stack together.
                BindIdCardInfoActivity.instance.finish();
                finish();
            }
        });
        dialog.show();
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
    public void showError(String msg) {
        T.showShort(this, msg);
    }
}
