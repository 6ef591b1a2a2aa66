/*
 * Assigns five view fields of a ForgetPasswordActivity from views found in source by resource id,
 * and sets them back to null on unbind. The constructor does all the lookups. unbind may run only
 * once, because it clears target at the end and a second call then throws.
 */
package com.mivaro.cus.mvp.ui.register;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    protected T target;

    public ForgetPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class.
        // The quoted field name is used in that failure message.
        target.mTvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        target.mVerificationCode = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
        target.mTvUnfindCode = finder.findRequiredViewAsType(source, R.id.tv_unfind_code, "field 'mTvUnfindCode'", TextView.class);
        target.mImgClear = finder.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
        target.mBtnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Reading target into a local first lets this check catch a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPhoneNumber = null;
        target.mVerificationCode = null;
        target.mTvUnfindCode = null;
        target.mImgClear = null;
        target.mBtnSubmit = null;

        // Clearing target drops the reference to the activity and makes any later unbind hit the
        // exception above.
        this.target = null;
    }
}
