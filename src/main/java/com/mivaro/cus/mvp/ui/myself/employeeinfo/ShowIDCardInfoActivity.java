/*
 * Shows a name and an ID card number from the intent extras, both masked. If either one is empty,
 * both labels are left unchanged.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;

public class ShowIDCardInfoActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_id_card_info;
    }

    @Override
    protected void initViewsAndEvents() {
        TextView tvRealName = findViewById(R.id.tv_real_name);
        TextView tvIdCardNo = findViewById(R.id.tv_id_card);

        Intent intent = getIntent();
        String idCardNo = intent.getStringExtra("idcard");
        String name = intent.getStringExtra("name");

        if (!name.isEmpty() && !idCardNo.isEmpty()) {
            String strName = name;
            // A name longer than three characters keeps its first two characters and stars the
            // rest, so ABCD becomes AB**. A shorter name keeps one, so ABC becomes A**.
            int i = strName.length();
            StringBuilder builder = new StringBuilder();

            // 姓名脱敏：只保留开头的字符
            if (i > 3) {
                builder.append(strName.substring(0, 2));
                for (int j = 0; j < i - 2; j++) {
                    builder.append("*");
                }
            } else if (i > 0) {
                builder.append(strName.charAt(0));
                for (int j = 0; j < i - 1; j++) {
                    builder.append("*");
                }
            }
            String resultName = builder.toString();

            String strIdCard = idCardNo;
            // Keeps the first character and everything from index 17 on, with sixteen asterisks in
            // between, so an 18-character number shows only its first and last characters. The
            // number needs at least 17 characters.
            String resultIdCard = strIdCard.substring(0, 1) + "****************" +
                    strIdCard.substring(17, strIdCard.length());
            tvRealName.setText(resultName);
            tvIdCardNo.setText(resultIdCard);
        }
    }
}
