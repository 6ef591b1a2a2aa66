// Stand-in for the Baidu Map SDK's RoutePlanSearch. Route planning is a search on the map
// provider's servers, which cannot be reached, so every search answers through the listener, on
// the main thread, with no route found (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener mListener;
    private boolean mDestroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    /**
     * Answers false, with no search, when the start or the end is missing or the search is
     * destroyed.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (mDestroyed || option == null || !option.isComplete()) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult(
                SearchResult.ERRORNO.RESULT_NOT_FOUND);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
