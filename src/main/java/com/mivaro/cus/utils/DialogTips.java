/*
 * Builds the app's dialogs and popups: a configurable tip dialog instance, plus static helpers for
 * a bottom pick list of up to four options, a drop-down filter popup with order-state and
 * order-type grids, and a date-range calendar dialog. The instance path runs constructor, then
 * onCreate (which picks a layout from DialogType), then initViews, then onClick, which hands typed
 * text or a cancel to DialogTipCallback before dismissing. The bottom-list helper keeps its
 * dialog, animations and animated view in static fields, so each call overwrites the previous
 * call's references. The calendar helper reads and writes the shared SaveParams start and end
 * dates.
 */
package com.mivaro.cus.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerViewImpl;
import com.squareup.timessquare.DefaultDayViewAdapter;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.orderlist.CommonCallback;
import com.mivaro.cus.mvp.ui.orderlist.OrderSelectAdapter;
import com.mivaro.cus.mvp.ui.orderlist.SaveParams;
import com.mivaro.cus.mvp.util.FormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A Dialog that is its own click listener, so every wired view routes through one onClick switch
 * keyed on view id.
 */
public class DialogTips extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText edInput;
    /**
     * Chooses both the inflated layout in onCreate and which extra views initViews and onClick
     * touch.
     */
    private DialogType style;
    /**
     * May be null; each callback call is guarded, and the dialog still dismisses without it.
     */
    private DialogTipCallback callback;
    private String title;//提示的标题信息
    private String content;//提示的内容信息

    /**
     * Receives the result of the two buttons; onEnterClick gets the trimmed input for HAS_EDIT and
     * an empty string for the other types.
     */
    public interface DialogTipCallback {
        public void onEnterClick(String editString);

        public void onCancelClick();

    }

    /**
     * Stores the arguments and delegates to the private constructor so every instance uses the
     * tipDialog theme; views are not built until onCreate.
     */
    public DialogTips(@NonNull Context context, String titleTip, String contentTip, DialogType style, DialogTipCallback callback) {
        this(context, R.style.tipDialog);
        this.context = context;
        this.callback = callback;
        this.title = titleTip;
        this.content = contentTip;
        this.style = style;
        // An empty or null title is rejected with an exception at construction, before the dialog
        // can be shown.
        if (TextUtils.isEmpty(titleTip)) {
            throw new NullPointerException("title can be null");
        }

    }

    private DialogTips(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentId;
        // ENTER_AND_CANCEL and HAS_EDIT get their own layouts; JUST_ENTER and any other value fall
        // to the default layout.
        switch (style) {
            case ENTER_AND_CANCEL:
                contentId = R.layout.alertdialog_common2;
                break;
            case HAS_EDIT:
                contentId = R.layout.alertdialog_common3;
                break;
            default:
                contentId = R.layout.alertdialog_common;
                break;

        }

        View content = LayoutInflater.from(context).inflate(contentId, null);
        content.setOnClickListener(this);
        setContentView(content);
        // Runs after setContentView so the findViewById lookups in initViews resolve against the
        // inflated layout.
        initViews();
    }

    /**
     * Wires the views of the chosen layout; the confirm button and title are looked up for every
     * type, while cancel, content and input are looked up only for the types that use them.
     */
    private void initViews() {

        TextView tvEnter = (TextView) findViewById(R.id.tv_enter);//确认
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);         //提示的标题信息
        tvEnter.setOnClickListener(this);

        if (style == DialogType.HAS_EDIT || style == DialogType.ENTER_AND_CANCEL) {
            findViewById(R.id.tv_cancel).setOnClickListener(this);//取消
            TextView tvContent = (TextView) findViewById(R.id.tv_content);//提示的内容信息
            // An empty content string hides the content view instead of leaving a blank gap; the
            // text is still set afterwards.
            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            }
            tvContent.setText(content);
        }
        // edInput is assigned only here, so onClick and show dereference it only under HAS_EDIT or
        // for the input's own id.
        if (style == DialogType.HAS_EDIT) {
            edInput = (EditText) findViewById(R.id.ed_input);
            edInput.setOnClickListener(this);//输入框
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the input focuses it and clears FLAG_ALT_FOCUSABLE_IM on the window so the
            // input method can attach and the soft keyboard can appear.
            case R.id.ed_input:
                edInput.requestFocus();
                Window window = getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                break;
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onCancelClick();
                }
                dismiss();
                break;
            // The callback runs before dismiss, so it can still read dialog state; for non-edit
            // types it receives an empty string rather than null.
            case R.id.tv_enter:
                if (callback != null) {
                    String editTxt = "";
                    if (style == DialogType.HAS_EDIT)
                        editTxt = edInput.getText().toString().trim();
                    callback.onEnterClick(editTxt);
                }
                dismiss();
                break;
        }
    }

    /**
     * Dialog.show triggers onCreate on first display, so edInput has been assigned by the time the
     * HAS_EDIT branch below runs.
     */
    @Override
    public void show() {
        super.show();
        // Gives the input focus and enables the input method right after showing, the same steps
        // the input's click handler takes.
        if (style == DialogType.HAS_EDIT) {
            edInput.requestFocus();
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }
    }

    /**
     * Selects the layout and behaviour: one confirm button, confirm plus cancel, or confirm plus
     * cancel plus a text input.
     */
    public static enum DialogType {
        JUST_ENTER,             //普通类型,只有一个确定按钮
        ENTER_AND_CANCEL,       //有确定和取消按钮
        HAS_EDIT                //包含编辑框的类型
    }

    /**
     * Static state for showBottomDialog; the listeners read these fields when they fire, so a
     * second call before the first dialog closes redirects the first dialog's listeners to the new
     * dialog and views.
     */
    private static Dialog mDialog;
    private static Animation anim_enter;
    private static View ll;
    private static Animation anim_exit;

    /**
     * 默认单选的提示
     */
    public static void showBottomDialog(Context context, List<String> list, @NonNull DialogBottomCallback callback) {
        // Delegates with an empty title (which shows the default title) and full-screen layout.
        showBottomDialog(context, "", list, true, callback);
    }

    /**
     * 底部弹出dialog的简单写法,全屏和非全屏
     */
    public static void showBottomDialog(Context context, String titleString, List<String> list, boolean fullScreen, @NonNull final DialogBottomCallback callback) {
        // Each call replaces the static dialog, animations and animated view, as noted on the
        // fields.
        mDialog = new Dialog(context, R.style.tipDialog);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        anim_enter = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_enter);//开始动画
        anim_exit = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_exit);//结束动画
        ll = content.findViewById(R.id.ll_11);
        // When not full screen, ll keeps its size but is centred in its RelativeLayout parent
        // instead of keeping its layout position.
        if (!fullScreen) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ll.getLayoutParams());
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ll.setLayoutParams(relativeParams);
        }
        mDialog.setContentView(content);
        TextView tvTitle = (TextView) content.findViewById(R.id.title);
        // A null or empty title falls back to a fixed default label.
        tvTitle.setText(TextUtils.isEmpty(titleString) ? "单选" : titleString);
        TextView select1 = (TextView) content.findViewById(R.id.select1);
        TextView select2 = (TextView) content.findViewById(R.id.select2);
        TextView select3 = (TextView) content.findViewById(R.id.select3);
        TextView select4 = (TextView) content.findViewById(R.id.select4);

        // Each option reports its zero-based position (0 to 3) to the callback immediately, then
        // plays the exit animation and dismisses later; the other three option listeners follow
        // the same pattern.
        select1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(0);
                ll.startAnimation(anim_exit);
                // The 500 ms delay lets the exit animation run before the dialog is removed.
                new Handler().postDelayed(new Runnable() {//这里控制消失动画播放的时间
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 500);
            }
        });
        select2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(1);
                ll.startAnimation(anim_exit);
                new Handler().postDelayed(new Runnable() {//这里控制消失动画播放的时间
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 500);
            }


        });
        select3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(2);
                ll.startAnimation(anim_exit);
                new Handler().postDelayed(new Runnable() {//这里控制消失动画播放的时间
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 500);
            }


        });
        select4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick(3);
                ll.startAnimation(anim_exit);
                new Handler().postDelayed(new Runnable() {//这里控制消失动画播放的时间

                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 500);
            }


        });
        // Checked after the listeners are attached but before any text is filled in, so a null
        // list fails before the dialog is shown.
        if (list == null) throw new NullPointerException("list不能为空");

        // List size picks how many rows are shown: a size of 3, for example, fills rows one to
        // three and hides row four.
        switch (list.size()) {
            case 2:
                select1.setText(list.get(0));
                select2.setText(list.get(1));
                select3.setVisibility(View.GONE);
                select4.setVisibility(View.GONE);
                break;
            case 3:
                select1.setText(list.get(0));
                select2.setText(list.get(1));
                select3.setText(list.get(2));
                select4.setVisibility(View.GONE);
                break;
            case 4:
                select1.setText(list.get(0));
                select2.setText(list.get(1));
                select3.setText(list.get(2));
                select4.setText(list.get(3));
                break;
            // Sizes 0, 1 and anything above 4 all throw here, so the dialog is never shown for
            // them.
            default:
                throw new IndexOutOfBoundsException("list不能超过4个");
        }

        // Cancel animates out and dismisses without calling the callback, so the caller sees no
        // index.
        TextView tvCancel = (TextView) content.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                ll.startAnimation(anim_exit);
                new Handler().postDelayed(new Runnable() {//这里控制消失动画播放的时间
                    @Override
                    public void run() {
                        mDialog.dismiss();
                    }
                }, 500);
            }


        });
        // Starts the enter animation only once the dialog is actually on screen.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener()

        {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ll.startAnimation(anim_enter);
            }
        });
        // The back key is intercepted so it plays the same exit animation with a delayed dismiss
        // instead of closing the dialog at once.
        DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener()

        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on key-up with no repeat, and only while showing, means one press
                // triggers one animated dismiss; all other keys and the key-down return false and
                // keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0
                        && mDialog.isShowing()) {
                    ll.startAnimation(anim_exit);
                    new Handler().postDelayed(new Runnable() {//这里控制消失动画播放的时间
                        @Override
                        public void run() {
                            mDialog.dismiss();
                        }
                    }, 500);
                    return true;
                } else {
                    return false;
                }
            }
        };
        mDialog.setOnKeyListener(onKeyListener);
        mDialog.show();
    }

    /**
     * 底部dialog元素点击时的回调
     */
    public interface DialogBottomCallback {
        void onClick(int index);
    }

    /**
     * 显示弹窗 的工具方法
     * @param context
     * @param v
     */
    public static void showSelectOrderPopupWindow(Context context, View v, final CommonCallback callback) {
        // Each entry is "code,label"; the label is shown in the grid and summary text, and only
        // the code before the first comma is returned.
        final List<String> state_Args = new ArrayList<>();
        state_Args.add("E0004,待服务");
        state_Args.add("E0014,待收款");
        state_Args.add("E0024,预完成");
        state_Args.add("E0006,服务完成");
        state_Args.add("E0008,服务取消");
        state_Args.add("E0009,服务确认");
        // Same "code,label" format as the state list.
        final List<String> type_Args = new ArrayList<>();
        type_Args.add("ZS30,家装服务订单");
        type_Args.add("ZS01,新机安装服务订单");
        type_Args.add("ZGS5,家用工程安装服务订单");
        type_Args.add("ZGS6,上门勘察服务订单");
        type_Args.add("ZGS7,工程商用机安装服务订单");
        type_Args.add("ZGS8,工程维保服务订单");
        type_Args.add("ZS24,家电回收服务订单");
        type_Args.add("ZS25,买断服务订单");
        type_Args.add("ZS02,辅助安装服务订单");
        type_Args.add("ZS03,移机服务订单");
        type_Args.add("ZS04,退换货拆装服务订单");
        type_Args.add("ZS06,上门维修服务订单");
        type_Args.add("ZS09,用户送修检测类服务订单");
        type_Args.add("ZS10,用户送修维修类服务订单");
        type_Args.add("ZS11,上门鉴定服务订单");
        type_Args.add("ZS12,保养服务订单");
        //设置布局
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.popupwindow_order_select, null);

        //准备显示弹窗~~~
        final PopupWindow mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

            // On API 24 and up, the height is recomputed from the anchor's visible bottom edge
            // before showing, so the popup fills the area below the anchor.
            @Override
            public void showAsDropDown(View anchor) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //Android 7.0新特性   所以适配最新版本：
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    // For example, a 1920-pixel-high display with the anchor ending at 300 gives a
                    // popup height of 1620.
                    int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                    setHeight(h);
                }
                super.showAsDropDown(anchor);
            }
        };
        mPop.setContentView(view);
        // Focusable lets the popup's view receive key events, which the back-key listener below
        // depends on.
        mPop.setFocusable(true);
        //监听返回键~~~
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        //监听点击外部消失
        mPop.setOutsideTouchable(true);
        // A background drawable is set along with outside-touchable so taps outside the popup
        // dismiss it.
        mPop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        //初始化几个View
        final Button btn_reset = (Button) view.findViewById(R.id.btn_reset);
        final Button btn_enter = (Button) view.findViewById(R.id.btn_enter);
        final GridView order_state = (GridView) view.findViewById(R.id.gv_order_state);
        final GridView order_type = (GridView) view.findViewById(R.id.gv_order_type);
        final TextView tv_select_state = (TextView) view.findViewById(R.id.tv_select_state);
        final TextView tv_select_type = (TextView) view.findViewById(R.id.tv_select_type);

        final View v_black = view.findViewById(R.id.v_black);
        final View v_divide_line = view.findViewById(R.id.v_divide_line);
        //gridView的适配器
        final OrderSelectAdapter order_state_adapter = new OrderSelectAdapter(context, state_Args);
        order_state_adapter.setIsSelectSingle(true);
        order_state_adapter.setCallBack(new OrderSelectAdapter.MyCallback() {
            @Override
            public void selectData(String data) {
                // Shows the label part of the chosen entry: everything after the first comma.
                tv_select_state.setText("" + data.substring(data.indexOf(",") + 1));
            }

            @Override
            public void unSelectData(String data) {

            }
        });
        order_state.setAdapter(order_state_adapter);
        final OrderSelectAdapter order_type_adapter = new OrderSelectAdapter(context, type_Args);
        order_type_adapter.setIsSelectSingle(true);
        order_type_adapter.setCallBack(new OrderSelectAdapter.MyCallback() {
            @Override
            public void selectData(String data) {
                tv_select_type.setText("" + data.substring(data.indexOf(",") + 1));
            }

            @Override
            public void unSelectData(String data) {

            }
        });
        order_type.setAdapter(order_type_adapter);
        //给确定按钮点击事件
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // params[0] carries the state code and params[1] the type code, each empty when
                // nothing is selected in that grid.
                String[] params = new String[2];
                order_state_adapter.getSelectedList();
                order_type_adapter.getSelectedList();
                if (order_state_adapter.getSelectedList().size() == 0) {
                    params[0] = "";
                } else {
                    String selectedStr = order_state_adapter.getSelectedList().get(0);
                    // Keeps only the code before the first comma, e.g. "E0004,..." becomes
                    // "E0004".
                    params[0] = String.valueOf(selectedStr.substring(0, selectedStr.indexOf(",")));
                }
                if (order_type_adapter.getSelectedList().size() == 0) {
                    params[1] = "";
                } else {
                    String selectedStr = order_type_adapter.getSelectedList().get(0);
                    params[1] = String.valueOf(selectedStr.substring(0, selectedStr.indexOf(",")));
                }
                // The callback fires before the popup closes, with both slots always non-null.
                callback.onEnterClick(params);
                mPop.dismiss();
            }
        });
        //给重置按钮设置监听事件
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing each adapter's selection with an empty list and refreshing clears the
                // grids; the summary texts are cleared to match.
                order_state_adapter.selectData(new ArrayList<String>());
                order_state_adapter.notifyDataSetChanged();
                order_type_adapter.selectData(new ArrayList<String>());
                order_type_adapter.notifyDataSetChanged();
                tv_select_type.setText("");
                tv_select_state.setText("");
            }
        });
        //黑部分的点击监听
        v_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        final Drawable click_done = context.getResources().getDrawable(R.drawable.order_select_down);
        // setCompoundDrawables draws with the drawable's existing bounds, so the intrinsic size
        // must be set here or the arrow icons would not appear.
        click_done.setBounds(0, 0, click_done.getIntrinsicWidth(), click_done.getIntrinsicHeight());
        final Drawable click_done_default = context.getResources().getDrawable(R.drawable.order_select_right);
        click_done_default.setBounds(0, 0, click_done_default.getIntrinsicWidth(), click_done_default.getIntrinsicHeight());
        //选择工单状态的点击事件
        tv_select_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the state grid's visibility and swaps the arrow icon; the divider is
                // shown only while the state grid is collapsed.
                if (View.GONE == order_state.getVisibility()) {
                    order_state.setVisibility(View.VISIBLE);
                    v_divide_line.setVisibility(View.GONE);
                    tv_select_state.setCompoundDrawables(null, null, click_done, null);
                } else {
                    order_state.setVisibility(View.GONE);
                    v_divide_line.setVisibility(View.VISIBLE);
                    tv_select_state.setCompoundDrawables(null, null, click_done_default, null);
                }

            }
        });
        tv_select_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle for the type grid, without the divider handling.
                if (View.GONE == order_type.getVisibility()) {
                    order_type.setVisibility(View.VISIBLE);
                    tv_select_type.setCompoundDrawables(null, null, click_done, null);
                } else {
                    order_type.setVisibility(View.GONE);
                    tv_select_type.setCompoundDrawables(null, null, click_done_default, null);
                }

            }
        });

        //显示 初始位置
        mPop.showAsDropDown(v);
    }

    /**
     * 显示日历弹窗
     * @param context
     * @param v
     */
    public static void showTimeSelector(Calendar calendar, Context context, View v, final CalendarPickerViewImpl.EnterCallback callback) {

        //准备显示弹窗~~~
        final Dialog mDialog = new Dialog(context, R.style.tipDialog);

        // The enter and exit animation style is applied to the window before the content is set.
        mDialog.getWindow().setWindowAnimations(R.style.style_top_to_bottom);
        //设置布局
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.popupwindow_order_select_time, null);
        //初始化几个View

        final TextView order_back = (TextView) view.findViewById(R.id.tv_time_back);
        final View order_transparent = view.findViewById(R.id.v_transparent);
        final TextView tv_enter = (TextView) view.findViewById(R.id.tv_enter);
        final TextView tv_narrow = (TextView) view.findViewById(R.id.narrow);

        final CalendarPickerView picker_time = (CalendarPickerView) view.findViewById(R.id.picker_view);
        final List<Date> dates = new ArrayList<>();
        // The selectable window runs from seven days before to eight days after the given
        // calendar's time; for a reference day D, the bounds are D-7 and D+8.
        Calendar nextYearCalendar = Calendar.getInstance();
        nextYearCalendar.setTime(calendar.getTime());
        nextYearCalendar.add(Calendar.DAY_OF_YEAR, 8);
        Calendar lastYearCalendar = Calendar.getInstance();
        lastYearCalendar.setTime(calendar.getTime());
        lastYearCalendar.add(Calendar.DAY_OF_YEAR, -7);
        picker_time.setCustomDayView(new DefaultDayViewAdapter());
        //标记为当前天,不做标记
        picker_time.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        // Range mode with both saved dates preselected, so the picker opens showing the previous
        // choice as a range.
        picker_time.init(lastYearCalendar.getTime(), nextYearCalendar.getTime())
                //定义日历日历模式，。可以为单项选择，多选和范围选择
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                //重点:联动选中 结束 起始 时间
                .withSelectedDate(SaveParams.endDate)
                .withSelectedDate(SaveParams.startDate);
        picker_time.setTitleTypeface(Typeface.DEFAULT);
        picker_time.setTypeface(Typeface.DEFAULT);

        // An empty listener, so taps outside the allowed window are ignored without any action.
        picker_time.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date) {
            }
        });
        //日期选择监听器
        picker_time.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {


            @Override
            public void onDateSelected(Date date) {
                // Rebuilds the pending range from the picker's current selection: the first and
                // last selected dates, or one date when only one is selected.
                List<Date> datas = picker_time.getSelectedDates();
                dates.clear();
                String fristTime;
                String lastTime;
                // A single selection uses the same day as both start and end in the summary text.
                if (datas.size() == 1) {
                    dates.add(datas.get(0));
                    fristTime = DateTimeUtils.formatMonthDay(datas.get(0));//获取起始选中时间
                    lastTime = fristTime;
                } else {
                    dates.add(datas.get(0));
                    dates.add(datas.get(datas.size() - 1));
                    fristTime = DateTimeUtils.formatMonthDay(datas.get(0));//获取起始选中时间
                    lastTime = DateTimeUtils.formatMonthDay(datas.get(datas.size() - 1));//获取最后选中时间
                }
                // Updates the range summary as the user picks, before anything is committed to
                // SaveParams.
                tv_narrow.setText(FormatUtil.formatShowTime(fristTime, lastTime));

            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });

        // Seeds the pending range with the saved dates so confirming without any new pick returns
        // the existing range unchanged.
        dates.add(SaveParams.startDate);
        dates.add(SaveParams.endDate);

        tv_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then writes the pending range back to SaveParams; a one-date range
                // sets start and end to the same day.
                mDialog.dismiss();
                // One element means a single-day pick; otherwise index 0 and index 1 are the first
                // and last days of the range.
                if (dates.size() == 1) {
                    SaveParams.startDate = dates.get(0);
                    SaveParams.endDate = SaveParams.startDate;
                } else {
                    SaveParams.startDate = dates.get(0);
                    SaveParams.endDate = dates.get(1);
                }
                // The callback is optional; SaveParams is updated whether or not one is given.
                if (callback != null) {
                    callback.onEnterClick(dates);
                }
            }
        });
        // Shows the saved range in the summary text when the dialog opens, before any new pick.
        tv_narrow.setText(FormatUtil.formatShowTime(DateTimeUtils.formatMonthDay(SaveParams.startDate), DateTimeUtils.formatMonthDay(SaveParams.endDate)));//获取起始选中时间

        order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        //透明部分的点击监听
        order_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The content view is set only after all listeners are attached, just before showing;
        // closing via back or the transparent area leaves SaveParams untouched.
        mDialog.setContentView(view);
        mDialog.show();
    }

}
