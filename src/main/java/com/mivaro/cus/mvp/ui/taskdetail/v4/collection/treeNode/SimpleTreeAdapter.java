/*
 * Builds the row view for each tree node in a list, on top of TreeListViewAdapter. The constructor
 * passes the ListView, node list, icon ids and default expand level to that base class. Each row
 * shows the node's name and a right-side icon. Views are reused through a ViewHolder kept in the
 * tag.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.collection.treeNode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.R;

import java.util.List;

public class SimpleTreeAdapter extends TreeListViewAdapter
{


    class ViewHolder{

        ImageView iv;

        TextView tvName;
    }
    /**
     * Kept so rows can be inflated later with this context's layout inflater.
     */
    private Context context;
    public SimpleTreeAdapter(ListView mTree, Context context, List<Node> datas,
                             int iconExpandId, int iconNoExpandId,int defaultExpandLevel)
    {
        super(mTree, context, datas, iconExpandId,iconNoExpandId ,defaultExpandLevel);
        this.context=context;
    }

    @Override
    public View getConvertView(Node node, int position, View convertView,
                               ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_receiver_select_title,null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv_right);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An icon id of -1 marks a node with no icon; INVISIBLE hides the image but keeps its
        // space, so names stay aligned.
        if(node.getIcon() == -1){
            viewHolder.iv.setVisibility(View.INVISIBLE);
        }else {
            // Visibility is set again here because a recycled row may have been hidden for an
            // earlier node without an icon.
            viewHolder.iv.setVisibility(View.VISIBLE);
            viewHolder.iv.setImageResource(node.getIcon());
        }
        viewHolder.tvName.setText(node.getName());
        return convertView;
    }

}
