/*
 * Shows a drop-down menu anchored below a given view, with a message count badge and navigation
 * entries. The two-argument constructor builds and shows the window at once and starts an
 * asynchronous count query. The three-argument constructor runs all of that first and then fills
 * the badge from a count the caller passes. When the query answers, its callback can overwrite
 * that badge and calls update() to re-lay out the window. Each click may open an activity from the
 * held Activity and then dismisses the menu.
 */
package com.mivaro.cus.extras;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonMessage;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.home.MessageActivity;
import com.mivaro.cus.mvp.ui.home.WorkerSchoolActivity;
import com.mivaro.cus.mvp.ui.myself.feedback.FeedbackActivity;

/**
 * 点击更多弹出的菜单框
 */
public class MoreMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Used both to start new screens and as the activity that the home entry finishes.
     */
    private Activity mContext;
    private TextView tvMessageNumber;


    /**
     * Runs after the window is already shown. Worked cases: 0 hides the badge, 42 shows "42", and
     * 150 shows "99+". The query started by the delegated constructor may later replace this text.
     */
    public MoreMenuPopupWindow(Activity context,View parent,int messageNumber) {

        this(context,parent);
        tvMessageNumber.setVisibility(View.VISIBLE);
        String messageNum = "0";
        if (messageNumber == 0) {
            tvMessageNumber.setVisibility(View.GONE);
        } else if (messageNumber < 100) {
            messageNum = messageNumber + "";
        } else {
            messageNum = "99+";
        }
        tvMessageNumber.setText(messageNum+"");
    }

    public MoreMenuPopupWindow(Activity context,View parent) {
        super(context);

        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_menu_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopwindowAnimStyle);
        // A background, together with outside touch and focus enabled, lets a tap outside the
        // popup close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);


        tvMessageNumber = (TextView) view.findViewById(R.id.tv_message_number);

        TextView tvGoMessage = (TextView) view.findViewById(R.id.tv_go_message);
        TextView tvGoHomePage = (TextView) view.findViewById(R.id.tv_go_home_page);
        TextView tvGoHelp = (TextView) view.findViewById(R.id.tv_go_help);
        TextView tvGoFeedBack = (TextView) view.findViewById(R.id.tv_go_feed_back);
        LinearLayout llTop = (LinearLayout) view.findViewById(R.id.ll_top);

        tvGoMessage.setOnClickListener(this);
        tvGoHomePage.setOnClickListener(this);
        tvGoHelp.setOnClickListener(this);
        tvGoFeedBack.setOnClickListener(this);
        llTop.setOnClickListener(this);
        // Started before showAsDropDown. Its callback uses tvMessageNumber, which is assigned
        // above, and calls update(), which acts on the window once it is showing.
        queryMessageCount();
        showAsDropDown(parent);

    }

    /**
     * On success, the badge follows totalCount only when isSuccess is "S": an empty count hides
     * it, and any other value is shown as is, with no 99+ cap. Any other success status leaves the
     * badge unchanged, and an error hides it.
     */
    private void queryMessageCount(){
        AppRepository.getInstance().getMessage("3",
                "",
                10,
                1,
                new IRequestCallback<JsonMessage>(){
                    @Override
                    public void onSuccess(JsonMessage data) {
                        Log.e("queryMessageCount : ","onSuccess: "+data.toString());
                        if("S".equals(data.getIsSuccess())){
                            if(TextUtils.isEmpty(data.getTotalCount())){
                                tvMessageNumber.setVisibility(View.GONE);
                            }else{
                                tvMessageNumber.setVisibility(View.VISIBLE);
                                tvMessageNumber.setText(data.getTotalCount());
                            }
                        }
                        update();
                    }

                    @Override
                    public void onError(String msg) {

                        tvMessageNumber.setVisibility(View.GONE);
                        update();
                    }
                });
    }

    @Override
    public void onClick(View v) {

        Intent it = new Intent();
        switch (v.getId()){
            case R.id.tv_go_message:
                // Skips relaunching when the menu was opened from the message screen itself; the
                // menu still closes.
                if(mContext.getClass()!= MessageActivity.class) {
                    it.setClassName(mContext, MessageActivity.class.getName());
                    mContext.startActivity(it);
                }
                break;
            case R.id.tv_go_help:
                it.setClassName(mContext, WorkerSchoolActivity.class.getName());
                mContext.startActivity(it);
                break;
            case R.id.tv_go_home_page:
                it.setClassName(mContext, MainActivityV3.class.getName());
                mContext.startActivity(it);
                // Only the home entry finishes the calling activity after starting the main
                // screen.
                mContext.finish();
                break;
            case R.id.tv_go_feed_back:
                it.setClassName(mContext, FeedbackActivity.class.getName());
                mContext.startActivity(it);
                break;
        }
        // Reached for every click, including ll_top, which matches no case and so only closes the
        // menu.
        dismiss();
    }
}
