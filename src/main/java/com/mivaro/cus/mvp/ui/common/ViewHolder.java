package com.mivaro.cus.mvp.ui.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在ListView或者GirdView里面的adapter使用
 * 用于优化适配器，减少findViewById次数
 */
public class ViewHolder {
    /**
     * 存放列表项布局控件的View
     */
    private final SparseArray<View> views;
    private View view;

    /**
     * 构造器，创建一个新的ViewHolder
     *
     * @param context  上下文对象
     * @param parent   父容器
     * @param layoutRes 需要显示的列表项布局Id
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutRes) {
        // Inflating with attachToRoot false applies the parent's layout params and leaves
        // attaching to the adapter. setTag(this) is what getHolder reads back for a recycled row.
        views = new SparseArray<View>();
        view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        view.setTag(this);
    }

    /**
     * 方法说明：获取一个ViewHolder对象
     *
     * @param context     上下文对象
     * @param convertView 缓存View
     * @param parent      父容器
     * @param layoutRes   需要显示的列表项布局Id
     */
    public static ViewHolder getHolder(Context context, View convertView, ViewGroup parent, int layoutRes) {
        // A non-null convertView must have been created by this class, or the tag cast fails.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutRes);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * 方法说明：通过列表项布局控件的ID获取布局内的控件View，用于辅助setText()，setImage()等方
     *
     * @param viewId 列表项布局控件的ID
     * @return 控件View
     */
    public <V extends View> V getItemView(int viewId) {
        // An id that is not found is cached as null, so it is searched again on every call. The
        // unchecked cast requires the caller's type to match the view.
        View targetView = views.get(viewId);
        // 未缓存时查找并缓存
        if (targetView == null) {
            targetView = view.findViewById(viewId);
            views.put(viewId, targetView);
        }

        return (V) targetView;
    }

    /**
     * 方法说明：获取列表项布局
     *
     * @return 列表项布局View
     */
    public View getView() {
        return view;
    }
}
