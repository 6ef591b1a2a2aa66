// Stand-in for WheelView (com.wx.wheelview)'s WheelViewException: thrown when the wheel is used
// against its rules (data before an adapter, an even wheel size). Unchecked, as the app catches it
// in one place and lets it pass in others.
package com.wx.wheelview.common;

public class WheelViewException extends RuntimeException {

    public WheelViewException(String message) {
        super(message);
    }
}
