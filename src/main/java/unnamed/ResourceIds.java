/*
 * Declares int ids named after string entries, grouped in one nested class; nothing here runs
 * code.
 */
package unnamed;

public final class ResourceIds {

    /**
     * Each field is a compile-time constant, so classes that read one get the number copied in
     * when they are compiled and must be recompiled after a value here changes.
     */
    public static final class StringIds{
        /**
         * No two fields share a value, so each number maps back to one name.
         */
        public static final int app_name = 2131755056;
        public static final int appbar_scrolling_view_behavior = 2131755057;
        public static final int bottom_sheet_behavior = 2131755058;
        public static final int character_counter_pattern = 2131755061;
        /**
         * Shares its name with the R.string field that QqShareHelper passes to getString. That
         * call reads R.string, so editing this constant does not change the key QQ sharing uses.
         */
        public static final int QQ_APPKEY = 2131755010;
        /**
         * Likewise, WeChatShareHelper reads R.string.WX_APPKEY, not this field.
         */
        public static final int WX_APPKEY = 2131755011;
        public static final int password_toggle_content_description = 2131755088;
        public static final int path_password_eye = 2131755089;
        public static final int path_password_eye_mask_strike_through = 2131755090;
        public static final int path_password_eye_mask_visible = 2131755091;
        public static final int path_password_strike_through = 2131755092;
        public static final int recycler_view_behavior = 2131755093;
        public static final int recycler_view_tag = 2131755094;
        public static final int search_menu_title = 2131755097;
        public static final int status_bar_notification_info_overflow = 2131755100;
        /**
         * Declared out of numeric order: top_view_behavior holds the largest value, although it
         * comes before the abc_ block.
         */
        public static final int top_view_behavior = 2131755126;
        /**
         * From here to the end of the class, the values rise in steps of one in declaration order,
         * then continue at app_name and the two fields after it.
         */
        public static final int abc_action_bar_home_description = 2131755025;
        public static final int abc_action_bar_up_description = 2131755026;
        public static final int abc_action_menu_overflow_description = 2131755027;
        public static final int abc_action_mode_done = 2131755028;
        public static final int abc_activity_chooser_view_see_all = 2131755029;
        public static final int abc_activitychooserview_choose_application = 2131755030;
        public static final int abc_capital_off = 2131755031;
        public static final int abc_capital_on = 2131755032;
        public static final int abc_font_family_body_1_material = 2131755033;
        public static final int abc_font_family_body_2_material = 2131755034;
        public static final int abc_font_family_button_material = 2131755035;
        public static final int abc_font_family_caption_material = 2131755036;
        public static final int abc_font_family_display_1_material = 2131755037;
        public static final int abc_font_family_display_2_material = 2131755038;
        public static final int abc_font_family_display_3_material = 2131755039;
        public static final int abc_font_family_display_4_material = 2131755040;
        public static final int abc_font_family_headline_material = 2131755041;
        public static final int abc_font_family_menu_material = 2131755042;
        public static final int abc_font_family_subhead_material = 2131755043;
        public static final int abc_font_family_title_material = 2131755044;
        public static final int abc_search_hint = 2131755045;
        public static final int abc_searchview_description_clear = 2131755046;
        public static final int abc_searchview_description_query = 2131755047;
        public static final int abc_searchview_description_search = 2131755048;
        public static final int abc_searchview_description_submit = 2131755049;
        public static final int abc_searchview_description_voice = 2131755050;
        public static final int abc_shareactionprovider_share_with = 2131755051;
        public static final int abc_shareactionprovider_share_with_application = 2131755052;
        public static final int abc_toolbar_collapse_description = 2131755053;
        public static final int accessibility_compound_button_selected = 2131755054;
        public static final int accessibility_compound_button_unselected = 2131755055;
    }

}
