/*
 * Fills each WManagerAdapter.ViewHolder field with the matching view from a list row by resource
 * id, and unbind sets each of them back to null. The constructor runs once for each inflated row,
 * called from the holder's constructor through ButterKnife. Any missing id makes the required
 * lookup fail, so the row layout must contain all nine ids.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

public class WManagerAdapter$ViewHolder_ViewBinding<T extends WManagerAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public WManagerAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.materialDescTextView = finder.findRequiredViewAsType(source, R.id.tv_material_desc, "field 'materialDescTextView'", TextView.class);
        target.materialCodeTextView = finder.findRequiredViewAsType(source, R.id.tv_material_code, "field 'materialCodeTextView'", TextView.class);
        target.allowCountTextView = finder.findRequiredViewAsType(source, R.id.tv_allow_count, "field 'allowCountTextView'", TextView.class);
        target.occupyCountTextview = finder.findRequiredViewAsType(source, R.id.tv_occupy_count, "field 'occupyCountTextview'", TextView.class);
        target.materialAgeTextView = finder.findRequiredViewAsType(source, R.id.tv_material_age, "field 'materialAgeTextView'", TextView.class);
        // The material age row is bound as a plain View, with no cast, because the adapter only
        // toggles its visibility.
        target.materialAgeView = finder.findRequiredView(source, R.id.tr_material_age, "field 'materialAgeView'");
        target.occupyBtn = finder.findRequiredViewAsType(source, R.id.btn_occupy, "field 'occupyBtn'", Button.class);
        target.arrowImageView = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowImageView'", ImageView.class);
        // The whole detail area is kept as a plain View because the adapter only attaches a click
        // listener to it.
        target.item = finder.findRequiredView(source, R.id.wmanger_detail, "field 'item'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind after the target is cleared throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.materialDescTextView = null;
        target.materialCodeTextView = null;
        target.allowCountTextView = null;
        target.occupyCountTextview = null;
        target.materialAgeTextView = null;
        target.materialAgeView = null;
        target.occupyBtn = null;
        target.arrowImageView = null;
        target.item = null;

        this.target = null;
    }
}
