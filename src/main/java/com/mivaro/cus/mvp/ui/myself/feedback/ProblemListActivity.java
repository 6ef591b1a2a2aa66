/*
 * Shows a fixed list of thirteen feedback problem types and returns the one tapped to the caller.
 * ids and descriptions are parallel arrays indexed by list position, and the adapter displays only
 * the descriptions. A tap puts the code under "id" and the text under "description" in the result
 * Intent, sets RESULT_OK and finishes. FeedbackActivity reads these extras in onActivityResult.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

/**
 * 意见类型列表
 */
public class ProblemListActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView mListView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_problem_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both arrays must keep the same length and order, because the clicked position indexes
        // each of them. Position 0 pairs ER01 with the first description, and ER13 pairs with the
        // final catch-all entry.
        final String[] ids = {"ER01", "ER02", "ER03", "ER04",
                "ER05", "ER06", "ER07", "ER08", "ER09", "ER10", "ER11", "ER12", "ER13"};
        final String[] descriptions = {"黑屏", "卡顿", "死机", "登录慢", "无法扫码",
                "扫码识别率低", "图片无法上传", "销单慢", "搜索框卡", "服务订单收取慢",
                "易付宝无法扫码", "收款失败", "其他"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, descriptions);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", ids[position]);// 返回问题的编码
                intent.putExtra("description", descriptions[position]);// 返回问题的描述
                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

}
