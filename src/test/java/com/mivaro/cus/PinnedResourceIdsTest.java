/*
 * Checks that resource ids the app's code holds as numbers match those the build gives: the
 * date-time picker's R against the app's R field by field, and eleven click literals against R.id.
 */
package com.mivaro.cus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ids that the code holds as numbers equal the ones aapt makes from res/values/public.xml. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {

    @Test
    public void generatedRMatchesGivenDatetimepickerR() throws Exception {
        int checked = 0;
        // Each nested class of the picker's R is compared with the class of the same name in the
        // app's R; a missing class or field ends the test with an exception.
        for (Class<?> given : com.mivaro.datetimepicker.R.class.getDeclaredClasses()) {
            String type = given.getSimpleName();
            if (type.equals("attr") || type.equals("anim") || type.equals("styleable")) {
                continue; // aapt 1 cannot pin these
            }
            Class<?> made = Class.forName("com.mivaro.cus.R$" + type);
            for (Field f : given.getDeclaredFields()) {
                assertEquals(type + "." + f.getName(), f.get(null), made.getField(f.getName()).get(null));
                checked++;
            }
        }
        // The count guards against a pass that compared nothing, such as an R with fewer fields
        // than expected.
        assertEquals(48, checked);
    }

    @Test
    public void onClickLiteralsAreTheBoundIds() {
        int[] literals = {2131296369, 2131296532, 2131297782, 2131297821, 2131297690, 2131296334, 2131296949,
                2131296377, 2131296429, 2131297127, 2131297132};
        int[] ids = {R.id.bt_submit, R.id.ed_reason, R.id.tv_select_reason, R.id.tv_take_picture, R.id.tv_ok,
                R.id.banner, R.id.ll_search, R.id.btn_call_customer, R.id.btn_sms, R.id.order_navigation,
                R.id.order_sign};
        // Pairs by position: the n-th literal must equal the n-th id.
        assertArrayEquals(literals, ids);
    }
}
