/*
 * Fills the signature pad and its clear and save buttons on a SignaturePadActivity by id, each
 * lookup required, and clears them again on unbind. No click listeners are set here, so unbind
 * only has to null the three fields; it may run once, since it leaves target null.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.signaturepad;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.mivaro.cus.R;

public class SignaturePadActivity_ViewBinding<T extends SignaturePadActivity> implements Unbinder {
    protected T target;

    public SignaturePadActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mSignaturePad = finder.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
        target.mClearButton = finder.findRequiredViewAsType(source, R.id.clear_button, "field 'mClearButton'", Button.class);
        target.mSaveButton = finder.findRequiredViewAsType(source, R.id.save_button, "field 'mSaveButton'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind sets this.target to null as its last step, so a repeated call lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSignaturePad = null;
        target.mClearButton = null;
        target.mSaveButton = null;

        this.target = null;
    }
}
