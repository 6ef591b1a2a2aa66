package com.mivaro.cus.mvp.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * A BaseFragment whose onEvent methods receive events of the EventBus while its view exists. It
 * registers once the views are set up, and sticky events posted before that are delivered then.
 */
public abstract class EventBaseFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
