package com.mivaro.cus.mvp.ui.base;

/**
 * Base of screens whose bound views partly sit in list headers and footers that
 * initViewsAndEvents() adds first: these screens call ButterKnife.bind(this) themselves once the
 * headers are in place, so the binding of onCreate is left out.
 */
public abstract class ToolbarActivity extends BaseActivity {

    @Override
    protected void bindViews() {
    }
}
