/*
 * Collects a name, an ID card number and three photos, then saves them all and opens
 * SubmitIdCardInfoActivity. Saved entries are loaded back on open, so earlier work shows up again.
 * Tapping a photo slot opens the gallery with the slot index as request code; the picked image is
 * copied into the app's files directory, compressed in place and shown, and its path kept in
 * mPhotoPaths. next only writes to the preferences once every field is valid and all three slots
 * hold a path.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.BitmapUtils;
import com.mivaro.cus.utils.RegexUtils;
import com.mivaro.cus.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 绑定身份证信息: real name, ID card number and three photos (front, back, held in hand). The
 * entries are kept in the preferences Constants.PIC_PATH, where SubmitIdCardInfoActivity reads
 * them to show and upload; that screen closes this one (through instance) once the upload is
 * confirmed.
 */
public class BindIdCardInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The screen while it is open, for SubmitIdCardInfoActivity to close it.
     */
    public static BindIdCardInfoActivity instance;

    /**
     * The limit handed to BitmapUtils.compressBitmap for each picked photo.
     */
    private static final float PHOTO_MAX_SIZE = 1280f;

    /**
     * Index i ties together this key, mPhotoViews[i], mPhotoPaths[i] and request code i; the order
     * must match img_photo1 to img_photo3.
     */
    private static final String[] PHOTO_KEYS = {Constants.PIC_ONE, Constants.PIC_TWO, Constants.PIC_THREE};

    private EditText mEtRealName;
    private EditText mEtIdCard;
    private ImageView[] mPhotoViews;
    /**
     * A null entry means no photo is in that slot yet, which next refuses.
     */
    private String[] mPhotoPaths = new String[3];

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind_id_card_info;
    }

    @Override
    protected void initViewsAndEvents() {
        // Set on open and cleared in onDestroy only while it still points at this screen.
        instance = this;
        mEtRealName = (EditText) findViewById(R.id.et_real_name);
        mEtIdCard = (EditText) findViewById(R.id.et_id_card);
        mPhotoViews = new ImageView[]{
                (ImageView) findViewById(R.id.img_photo1),
                (ImageView) findViewById(R.id.img_photo2),
                (ImageView) findViewById(R.id.img_photo3)};
        for (ImageView photoView : mPhotoViews) {
            photoView.setOnClickListener(this);
        }
        findViewById(R.id.btn_next).setOnClickListener(this);

        // Entries of an earlier visit are shown again, so an interrupted binding goes on.
        SharedPreferences sp = getSharedPreferences(Constants.PIC_PATH, MODE_PRIVATE);
        mEtRealName.setText(sp.getString("name", ""));
        mEtIdCard.setText(sp.getString("idCard", ""));
        for (int i = 0; i < PHOTO_KEYS.length; i++) {
            String path = sp.getString(PHOTO_KEYS[i], "");
            // A saved path that no longer names a file is skipped, leaving the slot empty so that
            // photo must be picked again.
            if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                showPhoto(i, path);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_photo1:
                pickPhoto(0);
                break;
            case R.id.img_photo2:
                pickPhoto(1);
                break;
            case R.id.img_photo3:
                pickPhoto(2);
                break;
            case R.id.btn_next:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * The request code is the index of the photo.
     */
    private void pickPhoto(int index) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The index 0 to 2 comes back as requestCode, telling onActivityResult which slot to fill.
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result without a Uri, or a request code outside 0 to 2 is ignored;
        // the range check also keeps the index inside the arrays.
        if (resultCode != RESULT_OK || data == null || data.getData() == null
                || requestCode < 0 || requestCode >= PHOTO_KEYS.length) {
            return;
        }
        // Example: requestCode 1 gives id_card_2.jpg in the files directory; picking again for
        // that slot overwrites the same file.
        String path = new File(getFilesDir(), "id_card_" + (requestCode + 1) + ".jpg").getPath();
        // The same path is both source and target of the compression; the photo is shown, and its
        // path recorded, only when the copy and the compression both succeed.
        if (copyPhoto(data.getData(), path) && BitmapUtils.compressBitmap(path, path, PHOTO_MAX_SIZE)) {
            showPhoto(requestCode, path);
        } else {
            T.showFailed(this, "图片读取失败，请重新选择");
        }
    }

    /**
     * Returns false when the resolver gives no stream or an IOException occurs; both streams are
     * closed in finally either way.
     */
    private boolean copyPhoto(Uri uri, String path) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, and only the length bytes read are written
            // from the 8 KB buffer.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recording the path here is what lets next see the slot as filled.
     */
    private void showPhoto(int index, String path) {
        mPhotoPaths[index] = path;
        mPhotoViews[index].setImageBitmap(BitmapFactory.decodeFile(path));
    }

    private void next() {
        String name = mEtRealName.getText().toString().trim();
        // Upper-cased so a lowercase letter, such as a final x, is checked and saved as X.
        String idCard = mEtIdCard.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(name)) {
            T.showFailed(this, "请输入真实姓名");
            return;
        }
        if (!RegexUtils.checkIdCard(idCard)) {
            T.showFailed(this, "请输入正确的身份证号码");
            return;
        }
        // Every slot needs a path; one empty slot stops the step.
        for (String path : mPhotoPaths) {
            if (TextUtils.isEmpty(path)) {
                T.showFailed(this, "请上传身份证正反面及手持身份证照片");
                return;
            }
        }
        // All five values are written together in one apply, only after every check has passed,
        // under the keys SubmitIdCardInfoActivity reads.
        SharedPreferences.Editor editor = getSharedPreferences(Constants.PIC_PATH, MODE_PRIVATE).edit();
        editor.putString("name", name);
        editor.putString("idCard", idCard);
        for (int i = 0; i < PHOTO_KEYS.length; i++) {
            editor.putString(PHOTO_KEYS[i], mPhotoPaths[i]);
        }
        editor.apply();
        // This screen stays open under the next one.
        readyGo(SubmitIdCardInfoActivity.class);
    }

    @Override
    protected void onDestroy() {
        // If a newer copy of the screen has registered itself meanwhile, its reference is left in
        // place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
