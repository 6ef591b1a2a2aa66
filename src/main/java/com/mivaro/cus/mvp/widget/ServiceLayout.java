/*
 * A row that picks between two name TextViews after layout. It shows the short one when its text
 * fits in its own width, and otherwise the long one. It remembers the last width and the tag
 * object on the long view, so later layouts can skip measuring when neither has changed. When it
 * does measure, it switches visibility and posts a new layout request so the change is drawn.
 */
package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.R;

public class ServiceLayout extends LinearLayout {
    private TextView nameLong;
    private TextView nameShort;
    /**
     * -1 means no layout has run yet. After that it holds the short view's width from the last
     * check.
     */
    private int viewWidth = -1;
    /**
     * The tag of the long view when it was last checked, compared by identity to find out whether
     * new content was bound.
     */
    private Object tag;

    public ServiceLayout(Context context) {
        this(context, null);
    }

    public ServiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ServiceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.e("TEST", "onLayout");
        // The children are looked up once, on the first layout, and both ids must be among them.
        if (nameLong == null) {
            nameLong = (TextView) findViewById(R.id.tv_material_name);
            nameShort = (TextView) findViewById(R.id.tv_material_name2);
        }

        // The short view is only ever made INVISIBLE, never GONE, so it keeps its space and this
        // width stays usable for the check.
        int width = nameShort.getWidth();
        // The first layout records the width and always measures; later layouts rely on the
        // checks below to decide whether to measure.
        boolean firstLayout = viewWidth == -1;
        if (viewWidth == -1) {
            viewWidth = width;
        }
        // Only re-measure when the bound tag or the available width has changed
        if (!firstLayout && tag == null && nameLong.getTag() == null && viewWidth == width)

            return;
        // == compares object identity, so a new tag object with equal content still causes a new
        // measurement.
        if ((tag != null && tag == nameLong.getTag()) && viewWidth == width)
            return;
        else {
            viewWidth = width;
            tag = nameLong.getTag();
            // This local hides the field, so from here on viewWidth is the double copy used for
            // the comparison.
            double viewWidth = width;
            double textWidth = nameShort.getPaint().measureText(nameShort.getText().toString());
            Log.e("TEST", "onLayout measure Text:" + nameShort.getText()
                    + " textWidth:" + textWidth + " viewWidth:" + viewWidth);
            // For example, 180 px of text in a 150 px view shows the long name and keeps the short
            // one invisible.
            if (textWidth > viewWidth) {
                nameShort.setVisibility(View.INVISIBLE);
                nameLong.setVisibility(View.VISIBLE);
            } else {
                nameShort.setVisibility(View.VISIBLE);
                nameLong.setVisibility(View.GONE);
            }
            // Posting defers the new layout until the current pass ends. On the next pass the same
            // width and tag make this method return early.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

}
