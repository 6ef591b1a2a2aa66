/*
 * Keeps the clear and save buttons in step with the pad through its sign and clear callbacks, and
 * turns a save tap into a JPEG written from the pad's bitmap. A successful write hands the path
 * back to the caller and closes the activity. A failed write leaves the activity open with the
 * signature still on the pad.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.signaturepad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.BitmapUtils;
import com.mivaro.cus.utils.SDCardUtils;
import com.mivaro.cus.utils.T;

import java.io.File;
import java.util.Locale;

/**
 * The customer signs on the pad. Save writes the signature as a JPEG into the ".SignaturePad"
 * album and returns its path as the extra "signature" with RESULT_OK; clear empties the pad.
 * Both buttons work only while something is signed.
 */
public class SignaturePadActivity extends BaseActivity {

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.clear_button)
    Button mClearButton;
    @BindView(R.id.save_button)
    Button mSaveButton;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_signature_pad;
    }

    @Override
    protected void initViewsAndEvents() {
        // The pad starts empty, so neither button works until the pad reports onSigned; an empty
        // signature can never be saved.
        mClearButton.setEnabled(false);
        mSaveButton.setEnabled(false);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                mClearButton.setEnabled(true);
                mSaveButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                mClearButton.setEnabled(false);
                mSaveButton.setEnabled(false);
            }
        });
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler does not touch the buttons; they are disabled again by the
                // pad's onClear callback.
                mSignaturePad.clear();
            }
        });
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });
    }

    private void saveSignature() {
        Bitmap signature = mSignaturePad.getSignatureBitmap();
        // The name comes from the current time in milliseconds, so a time of 123 gives
        // Signature_123.jpg; the fixed locale keeps %d as plain digits on any device.
        File photo = new File(SDCardUtils.getAlbumStorageDir(".SignaturePad"),
                String.format(Locale.CHINA, "Signature_%d.jpg", System.currentTimeMillis()));
        // Only when BitmapUtils.save reports success is a result set and the activity finished.
        if (BitmapUtils.save(signature, photo.getAbsolutePath())) {
            Intent intent = new Intent();
            intent.putExtra("signature", photo.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure no result is set and the activity stays, so the customer can tap save
            // again.
            T.showShort(this, "签名保存失败!");
        }
    }
}
