/*
 * Holds int identifiers for drawable resources as static final fields, so other code can name a
 * drawable by field instead of a raw number. Most fields get their value inline and are
 * compile-time constants, which the Java compiler copies into each class that reads them. Eight
 * blank finals are instead set once in the static initializer at the end of the class, so readers
 * fetch them from this class at runtime. The class has no methods and no instance state; it is a
 * flat table of constants.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. With no explicit constructor it still gets the
 * implicit public no-arg constructor, but an instance holds nothing, since every field is static.
 */
public final class DrawableIds {

    /**
     * Blank final: Java requires each of these eight fields to be definitely assigned exactly once
     * in the static block below. Dropping or duplicating an assignment there is a compile error.
     * Reading one of them from another class triggers initialization of this class, unlike reading
     * an inline constant.
     */
    public static final int qmui_edittext_bg_border_bottom;

    /**
     * Declared in a different order from its assignment below, which is harmless because no field
     * reads another during initialization.
     */
    public static final int qmui_icon_notify_info;

    public static final int qmui_icon_scroll_bar;

    public static final int qmui_icon_notify_done;

    public static final int qmui_icon_notify_error;

    public static final int qmui_s_list_item_bg_with_border_bottom;

    public static final int qmui_s_list_item_bg_with_border_none;

    public static final int qmui_s_list_item_bg_with_border_double;

    /**
     * First inline constant. From here values mostly rise by one per field in declaration order,
     * as in 2131230727 here and 2131230728 on the next field. Because the compiler copies the
     * number into callers, changing it here has no effect on classes that are not recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    /**
     * The numeric sequence continues straight through groups with different name prefixes, so a
     * group's prefix says nothing about where its numbers fall.
     */
    public static final int abc_btn_check_material_anim = 2131230731;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static final int abc_cab_background_internal_bg = 2131230742;

    public static final int abc_cab_background_top_material = 2131230743;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static final int abc_control_background_material = 2131230745;

    public static final int abc_dialog_material_background = 2131230746;

    public static final int abc_edit_text_material = 2131230747;

    public static final int abc_ic_ab_back_material = 2131230748;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ic_clear_material = 2131230750;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static final int abc_ic_go_search_api_material = 2131230752;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_overflow_material = 2131230755;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static final int abc_ic_search_api_material = 2131230759;

    public static final int abc_ic_star_black_16dp = 2131230760;

    public static final int abc_ic_star_black_36dp = 2131230761;

    public static final int abc_ic_star_black_48dp = 2131230762;

    public static final int abc_ic_star_half_black_16dp = 2131230763;

    public static final int abc_ic_star_half_black_36dp = 2131230764;

    public static final int abc_ic_star_half_black_48dp = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_switch_thumb_material = 2131230796;

    public static final int abc_switch_track_mtrl_alpha = 2131230797;

    public static final int abc_tab_indicator_material = 2131230798;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

    public static final int abc_text_cursor_material = 2131230800;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    /**
     * Last value of the first run, 2131230812.
     */
    public static final int abc_vector_test = 2131230812;

    /**
     * Jumps from 2131230812 to 2131230820, so the values are not contiguous. Code must not derive
     * one ID from another by adding an offset.
     */
    public static final int avd_hide_password = 2131230820;

    public static final int avd_show_password = 2131230821;

    /**
     * Another gap, from 2131230821 to 2131230841.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230841;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230842;

    public static final int btn_checkbox_unchecked_mtrl = 2131230843;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230844;

    public static final int btn_radio_off_mtrl = 2131230845;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230846;

    public static final int btn_radio_on_mtrl = 2131230847;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230848;

    public static final int design_bottom_navigation_item_background = 2131230849;

    public static final int design_fab_background = 2131230850;

    public static final int design_ic_visibility = 2131230851;

    public static final int design_ic_visibility_off = 2131230852;

    public static final int design_password_eye = 2131230853;

    public static final int design_snackbar_background = 2131230854;

    /**
     * From here the step is uneven: 2131230857, then 2131230860, then 2131230871.
     */
    public static final int ic_calendar_black_24dp = 2131230857;

    public static final int ic_clear_black_24dp = 2131230860;

    public static final int ic_keyboard_arrow_left_black_24dp = 2131230871;

    public static final int ic_keyboard_arrow_right_black_24dp = 2131230872;

    public static final int ic_menu_arrow_down_black_24dp = 2131230878;

    public static final int ic_menu_arrow_up_black_24dp = 2131230879;

    public static final int ic_mtrl_checked_circle = 2131230881;

    public static final int ic_mtrl_chip_checked_black = 2131230882;

    public static final int ic_mtrl_chip_checked_circle = 2131230883;

    public static final int ic_mtrl_chip_close_circle = 2131230884;

    /**
     * At 2131230868 this is smaller than the 2131230884 declared just before it. Declaration order
     * is therefore not numeric order, and nothing should assume the fields are sorted by value.
     */
    public static final int ic_edit_black_24dp = 2131230868;

    /**
     * Numbering resumes above the earlier run at 2131230902 and rises by one again.
     */
    public static final int mtrl_dialog_background = 2131230902;

    public static final int mtrl_dropdown_arrow = 2131230903;

    public static final int mtrl_ic_arrow_drop_down = 2131230904;

    public static final int mtrl_ic_arrow_drop_up = 2131230905;

    public static final int mtrl_ic_cancel = 2131230906;

    public static final int mtrl_ic_error = 2131230907;

    public static final int mtrl_popupmenu_background = 2131230908;

    public static final int mtrl_popupmenu_background_dark = 2131230909;

    public static final int mtrl_tabs_default_indicator = 2131230910;

    public static final int navigation_empty_icon = 2131230911;

    public static final int notification_action_background = 2131230912;

    public static final int notification_bg = 2131230913;

    public static final int notification_bg_low = 2131230914;

    public static final int notification_bg_low_normal = 2131230915;

    public static final int notification_bg_low_pressed = 2131230916;

    public static final int notification_bg_normal = 2131230917;

    public static final int notification_bg_normal_pressed = 2131230918;

    public static final int notification_icon_background = 2131230919;

    public static final int notification_template_icon_bg = 2131230920;

    public static final int notification_template_icon_low_bg = 2131230921;

    public static final int notification_tile_bg = 2131230922;

    public static final int notify_panel_notification_icon_bg = 2131230923;

    public static final int qmui_dialog_bg = 2131230924;

    public static final int qmui_divider = 2131230925;

    public static final int qmui_divider_bottom_bitmap = 2131230926;

    public static final int qmui_divider_top_bitmap = 2131230927;

    /**
     * The next four values, up to 2131230932, are inline. Values 2131230933 to 2131230936 are
     * taken by the notify and scroll-bar fields assigned in the static block.
     */
    public static final int qmui_icon_checkbox_checked = 2131230929;

    public static final int qmui_icon_checkbox_normal = 2131230930;

    public static final int qmui_icon_checkmark = 2131230931;

    public static final int qmui_icon_chevron = 2131230932;

    /**
     * Starts at 2131230937, directly after the last number assigned to qmui_icon_scroll_bar in the
     * static block.
     */
    public static final int qmui_icon_switch_checked = 2131230937;

    public static final int qmui_icon_switch_normal = 2131230938;

    public static final int qmui_icon_tip_new = 2131230939;

    public static final int qmui_icon_topbar_back = 2131230940;

    /**
     * The list-item background variants occupy 2131230941 to 2131230954 in one unbroken run.
     */
    public static final int qmui_list_item_bg_with_border_bottom = 2131230941;

    public static final int qmui_list_item_bg_with_border_bottom_inset = 2131230942;

    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131230943;

    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131230944;

    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131230945;

    public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131230946;

    public static final int qmui_list_item_bg_with_border_top = 2131230947;

    public static final int qmui_list_item_bg_with_border_top_inset = 2131230948;

    public static final int qmui_list_item_bg_with_border_top_inset_left = 2131230949;

    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131230950;

    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131230951;

    public static final int qmui_list_item_bg_with_border_top_pressed = 2131230952;

    public static final int qmui_list_item_bg_with_double_border = 2131230953;

    public static final int qmui_list_item_bg_with_double_border_pressed = 2131230954;

    public static final int qmui_popup_arrow_down = 2131230955;

    public static final int qmui_popup_arrow_up = 2131230956;

    public static final int qmui_popup_bg = 2131230957;

    /**
     * The inline selector fields run 2131230958 to 2131230960. The static block takes 2131230961
     * for the plain bottom-border variant, so the bottom-inset variant on the next field starts at
     * 2131230962.
     */
    public static final int qmui_s_checkbox = 2131230958;

    public static final int qmui_s_dialog_check_mark = 2131230959;

    public static final int qmui_s_icon_switch = 2131230960;

    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131230962;

    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131230963;

    /**
     * 2131230963 is followed by 2131230966. The two values in between go to the double-border and
     * no-border variants set in the static block.
     */
    public static final int qmui_s_list_item_bg_with_border_top = 2131230966;

    public static final int qmui_s_list_item_bg_with_border_top_inset = 2131230967;

    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131230968;

    public static final int qmui_s_switch_thumb = 2131230969;

    public static final int qmui_s_switch_track = 2131230970;

    public static final int qmui_sign_count_view_bg = 2131230971;

    public static final int qmui_switch_thumb = 2131230972;

    public static final int qmui_switch_thumb_checked = 2131230973;

    public static final int qmui_switch_track = 2131230974;

    public static final int qmui_switch_track_checked = 2131230975;

    public static final int qmui_tip_dialog_bg = 2131230976;

    public static final int qmui_tips_point = 2131230977;

    public static final int test_custom_background = 2131230978;

    public static final int tooltip_frame_dark = 2131230979;

    /**
     * Highest value in the class, 2131230980. Every number the static block assigns lies below it.
     */
    public static final int tooltip_frame_light = 2131230980;

    // Assigned here rather than inline, so these are not compile-time constants and are read at runtime.
    static {
        // Runs once, when the class is initialized, before any of these eight fields can be read.
        // Each number fills a gap in the inline sequence, for example 2131230928 between
        // 2131230927 and 2131230929. A check of every value shows no int is given to two names.
        qmui_edittext_bg_border_bottom = 2131230928;
        // Assigned in ascending numeric order, 2131230933 to 2131230936 for done, error, info and
        // scroll bar. The fields themselves were declared in the order info, scroll bar, done,
        // error.
        qmui_icon_notify_done = 2131230933;
        qmui_icon_notify_error = 2131230934;
        qmui_icon_notify_info = 2131230935;
        qmui_icon_scroll_bar = 2131230936;
        // Takes 2131230961, between the inline 2131230960 and 2131230962 of the neighbouring
        // selector fields.
        qmui_s_list_item_bg_with_border_bottom = 2131230961;
        // Double gets 2131230964 and none gets 2131230965, the reverse of their declaration order.
        // Swapping these two lines changes nothing, but swapping the numbers would point each name
        // at the other drawable.
        qmui_s_list_item_bg_with_border_double = 2131230964;
        qmui_s_list_item_bg_with_border_none = 2131230965;
    }

}
