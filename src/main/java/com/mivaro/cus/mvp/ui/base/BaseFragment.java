package com.mivaro.cus.mvp.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.util.BaiDuUtil;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.utils.MathUtils;

/**
 * Base of the app's fragments: the view is inflated from getLayoutResource(), its @BindView
 * fields are bound, then initViewsAndEvents(View) runs, which by default calls
 * initViewsAndEvents().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The fragment's view, inflated from getLayoutResource().
     */
    protected View rootView;

    private Unbinder mUnbinder;

    /**
     * The layout of the fragment's view.
     */
    protected abstract int getLayoutResource();

    /**
     * Runs once per created view, when the fields are bound.
     */
    protected abstract void initViewsAndEvents();

    /**
     * For fragments that look their views up in the root view themselves.
     */
    protected void initViewsAndEvents(View root) {
        initViewsAndEvents();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initViewsAndEvents(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * A task whose distance is missing or "0" gets one worked out: the service address is geocoded
     * and measured against the app's stored position, and distanceView shows it, e.g. "4.33 km".
     * Without a stored position or a geocoded address the view keeps its text.
     */
    protected void updateNavDistance(TaskDetail_V4 taskDetail, final TextView distanceView) {
        if (taskDetail == null || taskDetail.getBasicInfo() == null) {
            return;
        }
        String distance = taskDetail.getDistance();
        String address = taskDetail.getBasicInfo().getSrvAddress();
        if ((!TextUtils.isEmpty(distance) && !"0".equals(distance)) || TextUtils.isEmpty(address)) {
            return;
        }
        // The stored position keeps Double.MIN_VALUE until the first location arrives.
        final String unknown = "" + Double.MIN_VALUE;
        if (unknown.equals(CusServiceApplication.latitude) || unknown.equals(CusServiceApplication.longitude)) {
            return;
        }
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                geoCoder.destroy();
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                        || geoCodeResult.getLocation() == null) {
                    return;
                }
                try {
                    // Arguments go longitude before latitude, for both points.
                    double meters = BaiDuUtil.GetShortDistance(geoCodeResult.getLocation().longitude,
                            geoCodeResult.getLocation().latitude,
                            Double.parseDouble(CusServiceApplication.longitude),
                            Double.parseDouble(CusServiceApplication.latitude));
                    distanceView.setText(MathUtils.formatDistance(meters) + " km");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            }
        });
        // The province part of the address is passed as the city, and the rest as the address.
        geoCoder.geocode(new GeoCodeOption()
                .city(ClientUtils.getProvinceFromAddr(address))
                .address(ClientUtils.getAddrWithoutProvince(address)));
    }
}
