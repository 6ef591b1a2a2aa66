/*
 * Appends a collapse toggle row to a layout and uses it to hide or show another view in the
 * activity, keeping the current state in the row's label text.
 */
package com.mivaro.cus.mvp.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.cus.R;

public class CollapseWidget {
    private ImageView ivArrow;
    private TextView tvText;
    private View underControllView;

    public CollapseWidget(Activity context, ViewGroup rootLayout, int viewId) {
        // Inflating with attachToRoot false and then calling addView places the row at the end of
        // rootLayout.
        View collapseView = LayoutInflater.from(context).inflate(R.layout.widget_btn_collapse, rootLayout, false);
        rootLayout.addView(collapseView);
        ivArrow = ((ImageView) collapseView.findViewById(R.id.img_pull_up));
        tvText = ((TextView) collapseView.findViewById(R.id.tv_pull_up));
        // The target view is looked up in the activity, not in the inflated row; an unknown id
        // leaves it null and the first click throws.
        underControllView = context.findViewById(viewId);
        collapseView.findViewById(R.id.ll_pull_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text doubles as state: while it shows the collapse label the target is
                // visible, so a click hides it and switches the label and arrow to expand.
                if ("收起".equals(tvText.getText().toString())) {
                    underControllView.setVisibility(View.GONE);
                    tvText.setText("展开");
                    ivArrow.setImageResource(R.drawable.ic_drill_down);
                } else {
                    underControllView.setVisibility(View.VISIBLE);
                    tvText.setText("收起");
                    ivArrow.setImageResource(R.drawable.ic_pull_up);
                }
            }
        });
    }


}
