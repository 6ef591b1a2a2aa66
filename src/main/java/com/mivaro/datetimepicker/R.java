package com.mivaro.datetimepicker;

public final class R {

    public static final class attr {
        public static final int isLoop = 2130968829;
        public static final int itemNormalColor = 2130968834;
        public static final int itemNormalSize = 2130968835;
        public static final int itemSelectedBgColor = 2130968837;
        public static final int itemSelectedColor = 2130968838;
        public static final int itemSelectedSize = 2130968839;
        public static final int unitText = 2130969196;
    }

    public static final class anim {
        public static final int slide_in_bottom = 2130771999;
        public static final int slide_out_bottom = 2130772002;
    }

    public static final class color {
        public static final int date_dialog_bg_color = 2131099751;
        public static final int date_dialog_btn_normal_color = 2131099752;
        public static final int date_dialog_btn_selected_color = 2131099753;
        public static final int date_dialog_line_color = 2131099754;
        public static final int date_dialog_selected_bg_color = 2131099755;
        public static final int date_dialog_text_normal_color = 2131099756;
        public static final int date_dialog_text_selected_color = 2131099757;
        public static final int date_dialog_text_title_color = 2131099758;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165259;
        public static final int activity_vertical_margin = 2131165261;
        public static final int dialog_bottom_button_height = 2131165320;
        public static final int dialog_date_height = 2131165321;
        public static final int dialog_date_item_height = 2131165322;
        public static final int dialog_date_item_padding = 2131165323;
        public static final int dialog_date_title_height = 2131165324;
        public static final int dialog_date_width = 2131165325;
        public static final int dialog_line_height = 2131165326;
        public static final int dialog_margin = 2131165327;
    }

    public static final class drawable {
        public static final int dialog_bottom_left_bg = 2131230951;
        public static final int dialog_bottom_right_bg = 2131230952;
        public static final int dialog_top_bg = 2131230957;
    }

    public static final class id {
        public static final int btn_cancel = 2131296379;
        public static final int btn_confirm = 2131296385;
        public static final int cancel = 2131296444;
        public static final int day_pv = 2131296498;
        public static final int hour = 2131296636;
        public static final int minutes = 2131297049;
        public static final int month_pv = 2131297056;
        public static final int select = 2131297298;
        public static final int time_space_pv = 2131297408;
        public static final int title = 2131297409;
        public static final int title_line = 2131297414;
        public static final int tv_dialog_title = 2131297531;
        public static final int view_line_month_days = 2131297908;
        public static final int view_line_time_space = 2131297909;
        public static final int year_pv = 2131297972;
    }

    public static final class layout {
        public static final int custom_date_picker = 2131427481;
        public static final int dialog_time_selector = 2131427518;
    }

    public static final class string {
        public static final int picker_day = 2131689951;
        public static final int picker_hour = 2131689952;
        public static final int picker_minute = 2131689953;
        public static final int picker_month = 2131689954;
        public static final int picker_year = 2131689955;
        public static final int text_cancel = 2131690112;
        public static final int text_confirm = 2131690113;
        public static final int text_dialog_title = 2131690114;
    }

    public static final class style {
        public static final int AnimationPicker = 2131755020;
        public static final int time_dialog = 2131755560;
    }

    public static final class styleable {
        public static final int[] DatePickerView = {2130968834, 2130968835, 2130968837, 2130968838, 2130968839, 2130969196};
        public static final int DatePickerView_itemNormalColor = 0;
        public static final int DatePickerView_itemNormalSize = 1;
        public static final int DatePickerView_itemSelectedBgColor = 2;
        public static final int DatePickerView_itemSelectedColor = 3;
        public static final int DatePickerView_itemSelectedSize = 4;
        public static final int DatePickerView_unitText = 5;
        public static final int[] TimePickerView = {2130968829};
        public static final int TimePickerView_isLoop = 0;
    }
}
