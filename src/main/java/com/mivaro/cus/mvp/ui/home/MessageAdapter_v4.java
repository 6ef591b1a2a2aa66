package com.mivaro.cus.mvp.ui.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.task.MessageInfo;
import com.mivaro.cus.mvp.util.FormatUtil;

import java.util.List;

/**
 * Rows of the message list: title and time of each message. The list passed in is the one shown,
 * so the screen changes it and calls notifyDataSetChanged.
 */
public class MessageAdapter_v4 extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public MessageAdapter_v4(List<MessageInfo> data, Context context) {
        super(R.layout.list_item_message, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        helper.setText(R.id.tv_msg_content, item.getTitle());
        helper.setText(R.id.tv_msg_time, FormatUtil.isJustTime(item.getTime()));
    }
}
