/*
 * Lists the signed-in employee's personal qualifications. On start it reads the employee id from
 * the "cus" shared preferences, gets the device IMEI and asks PersonalQualificationsPresenter for
 * the list. The presenter answers through onGetRyzzInfoList or showError. A non-empty list goes
 * into the inner BaseAdapter, which reuses row views through a ViewHolder and shows each item's
 * name, dates, score and a status badge.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.PersonQualificationInfo;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalQualifications;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

import java.util.List;

/**
 * 描    述：展示个人资质信息
 */
public class PersonalQualificationsActivity extends BaseActivity implements PersonalQualificationsContract.View {

    private PersonalQualificationsPresenter mPresenter;

    private ListView mListView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal_qualification;
    }

    @Override
    protected void initViewsAndEvents() {
        // Built before the request, because getRyzzInfoList is called on it a few lines below.
        mPresenter = new PersonalQualificationsPresenter(this, AppRepository.getInstance());

        mListView = findViewById(R.id.lv_listview);
        // Falls back to an empty string when no id is stored, and the request is still sent with
        // it.
        String employeeId = getSharedPreferences("cus", Context.MODE_PRIVATE)
                .getString(Constants.EMPLOYEE_ID, "");
        String imei = PhoneInfo.getIMEI(this);
        mPresenter.getRyzzInfoList(employeeId, imei);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onGetRyzzInfoList(JsonPersonalQualifications bean) {
        // A null or empty list leaves the ListView without an adapter, so the screen shows no rows
        // and no message.
        if (bean.getList() != null && bean.getList().size() > 0) {
            PersonalQualificationInfoAdapter adapter = new PersonalQualificationInfoAdapter(this,
                    bean.getList());
            mListView.setAdapter(adapter);
        }
    }

    /**
     * An inner, non-static class, so getView can call the activity's getString and getResources
     * for formats and colors.
     */
    class PersonalQualificationInfoAdapter extends BaseAdapter {

        private Context context;
        /**
         * Kept as given; getCount and getItem read it directly.
         */
        private List<PersonQualificationInfo> list;

        public PersonalQualificationInfoAdapter(Context context, List<PersonQualificationInfo> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no key of their own, so the position serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A null view means a fresh row is inflated and its holder stored as the tag.
            // Otherwise the recycled view's tag already holds its holder.
            if (view == null) {
                holder = new ViewHolder();
                // attachToRoot is false because the ListView adds the row itself.
                view = LayoutInflater.from(context).inflate(R.layout.item_personal_qua_info, viewGroup, false);
                holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                holder.tvScore = (TextView) view.findViewById(R.id.tv_score);
                holder.tvDateFrom = (TextView) view.findViewById(R.id.tv_date_from);
                holder.tvDateTo = (TextView) view.findViewById(R.id.tv_date_to);
                holder.tvState = (TextView) view.findViewById(R.id.tv_state);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A recycled row still shows the previous item's values, so every field is set again
            // below. A status outside 0 to 5 leaves the badge as it was.
            PersonQualificationInfo info = list.get(i);

            holder.tvName.setText(info.getZzbmMs());
            holder.tvDateFrom.setText(info.getDateFrom());

            // An empty score clears the text. Otherwise the score goes into the personal_score
            // format string.
            if (info.getScore().isEmpty()) {
                holder.tvScore.setText("");
            } else {
                holder.tvScore.setText(String.format(getString(R.string.personal_score), info.getScore()));
            }

            // Same rule for the end date, using the date_to format.
            if (info.getDateTo().isEmpty()) {
                holder.tvDateTo.setText("");
            } else {
                holder.tvDateTo.setText(String.format(getString(R.string.date_to), info.getDateTo()));
            }

            // status 0:待审核，1:不通过，2:待培训，3:已生效，4:已过期，5:待考试
            if ("0".equals(info.getStatus())) {
                holder.tvState.setText("待审核");
                holder.tvState.setBackgroundResource(R.drawable.stroke_text_yellow);
                holder.tvState.setTextColor(getResources().getColor(R.color.order_work_time));
            } else if ("1".equals(info.getStatus())) {
                holder.tvState.setText("不通过");
                holder.tvState.setBackgroundResource(R.drawable.stroke_text_yellow);
                holder.tvState.setTextColor(getResources().getColor(R.color.order_work_time));
            } else if ("2".equals(info.getStatus())) {
                // Rows waiting for training also clear the score that was set above.
                holder.tvScore.setText("");
                holder.tvState.setText("待培训");
                holder.tvState.setBackgroundResource(R.drawable.stroke_text_yellow);
                holder.tvState.setTextColor(getResources().getColor(R.color.order_work_time));
            } else if ("3".equals(info.getStatus())) {
                // Only the effective state uses the filled radius background with white text;
                // every other listed status uses the stroked style.
                holder.tvState.setText("已生效");
                holder.tvState.setBackgroundResource(R.drawable.radius_text_yellow);
                holder.tvState.setTextColor(getResources().getColor(R.color.white));
            } else if ("4".equals(info.getStatus())) {
                holder.tvState.setText("已过期");
                holder.tvState.setBackgroundResource(R.drawable.stroke_text_yellow);
                holder.tvState.setTextColor(getResources().getColor(R.color.order_work_time));
            } else if ("5".equals(info.getStatus())) {
                holder.tvState.setText("待考试");
                holder.tvState.setBackgroundResource(R.drawable.stroke_text_yellow);
                holder.tvState.setTextColor(getResources().getColor(R.color.order_work_time));
            }

            return view;
        }

        /**
         * Holds the five row TextViews so each inflated row calls findViewById only once.
         */
        class ViewHolder {

            TextView tvName;
            TextView tvScore;
            TextView tvDateFrom;
            TextView tvDateTo;
            TextView tvState;
        }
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
