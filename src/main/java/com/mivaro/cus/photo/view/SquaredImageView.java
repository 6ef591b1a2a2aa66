/*
 * A package-private ImageView whose height always matches its measured width.
 */
package com.mivaro.cus.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

class SquaredImageView extends ImageView {

	public SquaredImageView(Context mContext) {
        super(mContext);
    }

    public SquaredImageView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    // 高度取宽度，保持正方形
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first, so the width follows the usual spec, padding and drawable
        // rules; only the height is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
	
}
