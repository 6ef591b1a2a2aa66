// Stand-in for WheelView (com.wx.wheelview)'s WheelViewDialog. The app builds its own wheel dialogs
// and uses only this class's item listener.
package com.wx.wheelview.widget;

public class WheelViewDialog {

    /**
     * Told the wheel position and item chosen in a wheel dialog.
     */
    public interface OnDialogItemClickListener<T> {
        void onItemClick(int position, T s);
    }
}
