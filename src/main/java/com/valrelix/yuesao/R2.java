/*
 * Holds a fixed table of named int constants in four static nested classes, string, layout, id2
 * and drawable, which code can reference as R2.<group>.<name>. Nothing here runs: there are no
 * methods, no mutable fields and no order of calls to respect. Within each nested class the values
 * rise strictly from one line to the next. The four classes occupy ranges that do not overlap,
 * with drawable lowest, then id2, then layout, then string. As a result, no two constants in R2
 * share a value, and any one value identifies its group.
 */
package com.valrelix.yuesao;

/**
 * Final and holding only static members, so it carries no instance state and every constant is
 * read through the class name. Each field is static final and set from an int literal, which makes
 * it a constant variable under Java rules. A reference such as R2.layout.line is compiled into the
 * caller as the literal 2131427530, so changing a number here reaches another class only after
 * that class is recompiled too.
 */
public final class R2 {
    /**
     * The lower-case class name is legal, and Java names are case-sensitive, so inside R2 the
     * simple name string means this nested class while java.lang.String stays reachable as String.
     * Its three values are the highest in R2.
     */
    public static final class string {
        /**
         * dialog and layout.activity_dialog (2131427378) are both plain ints, so the compiler
         * accepts either where the other was meant; only the qualifying group name keeps them
         * apart.
         */
        public static final int dialog = 2131492869;
        /**
         * Values in this group step by two (2131492869, 2131492871, 2131492873), so each entry
         * must be named directly rather than reached by adding an offset to dialog.
         */
        public static final int share = 2131492871;
        /**
         * Highest value in R2: 2147483647 minus 2131492873 leaves 15990774, so every constant in
         * the four groups fits as a positive int and orders correctly under plain int comparison.
         */
        public static final int yuesao_search = 2131492873;
    }

    /**
     * 135 constants from 2131427336 to 2131427586. The whole span lies above id2's top value
     * 2131296851 and below string's lowest 2131492869, which keeps a layout value from matching
     * any entry in another group.
     */
    public static final class layout {
        /**
         * The abc_ block is 27 names whose values run one apart, from 2131427336 here to
         * abc_tooltip at 2131427362; that spacing is a property of the listed literals, and no
         * code enforces it.
         */
        public static final int abc_action_bar_title_item = 2131427336;
        public static final int abc_action_bar_up_container = 2131427337;
        public static final int abc_action_menu_item_layout = 2131427338;
        public static final int abc_action_menu_layout = 2131427339;
        public static final int abc_action_mode_bar = 2131427340;
        public static final int abc_action_mode_close_item_material = 2131427341;
        public static final int abc_activity_chooser_view = 2131427342;
        public static final int abc_activity_chooser_view_list_item = 2131427343;
        public static final int abc_alert_dialog_button_bar_material = 2131427344;
        public static final int abc_alert_dialog_material = 2131427345;
        public static final int abc_alert_dialog_title_material = 2131427346;
        public static final int abc_dialog_title_material = 2131427347;
        public static final int abc_expanded_menu_layout = 2131427348;
        public static final int abc_list_menu_item_checkbox = 2131427349;
        public static final int abc_list_menu_item_icon = 2131427350;
        public static final int abc_list_menu_item_layout = 2131427351;
        public static final int abc_list_menu_item_radio = 2131427352;
        public static final int abc_popup_menu_header_item_layout = 2131427353;
        public static final int abc_popup_menu_item_layout = 2131427354;
        public static final int abc_screen_content_include = 2131427355;
        public static final int abc_screen_simple = 2131427356;
        public static final int abc_screen_simple_overlay_action_mode = 2131427357;
        public static final int abc_screen_toolbar = 2131427358;
        public static final int abc_search_dropdown_item_icons_2line = 2131427359;
        public static final int abc_search_view = 2131427360;
        public static final int abc_select_dialog_material = 2131427361;
        public static final int abc_tooltip = 2131427362;
        /**
         * After abc_tooltip at 2131427362 the next value is 2131427369 here, and
         * act_single_fragment follows at 2131427374. Neighbouring lines do not imply neighbouring
         * values, so position in the list is no basis for arithmetic.
         */
        public static final int act_search = 2131427369;
        public static final int act_single_fragment = 2131427374;
        public static final int act_video_player = 2131427375;
        public static final int actionbar_title_layout = 2131427377;
        public static final int activity_dialog = 2131427378;
        public static final int activity_null = 2131427379;
        public static final int activity_yuesao_list = 2131427381;
        public static final int add_image_layout = 2131427382;
        public static final int alert_progress = 2131427383;
        public static final int alert_toast = 2131427384;
        public static final int arrow_right_layout = 2131427385;
        public static final int avatar_layout = 2131427386;
        public static final int comment_item_layout = 2131427387;
        public static final int default_service_layout = 2131427388;
        /**
         * The design_ run covers 14 consecutive values, from 2131427389 here through
         * design_text_input_password_icon at 2131427402.
         */
        public static final int design_bottom_navigation_item = 2131427389;
        public static final int design_bottom_sheet_dialog = 2131427390;
        public static final int design_layout_snackbar = 2131427391;
        public static final int design_layout_snackbar_include = 2131427392;
        public static final int design_layout_tab_icon = 2131427393;
        public static final int design_layout_tab_text = 2131427394;
        /**
         * Shares its exact name with id2.design_menu_item_action_area (2131296362) but holds
         * 2131427395. If both groups are imported statically on demand, the bare name becomes
         * ambiguous and the compiler rejects its use, so keep the layout qualifier.
         */
        public static final int design_menu_item_action_area = 2131427395;
        public static final int design_navigation_item = 2131427396;
        public static final int design_navigation_item_header = 2131427397;
        public static final int design_navigation_item_separator = 2131427398;
        public static final int design_navigation_item_subheader = 2131427399;
        public static final int design_navigation_menu = 2131427400;
        public static final int design_navigation_menu_item = 2131427401;
        public static final int design_text_input_password_icon = 2131427402;
        /**
         * error appears only in this group. id2.iv_error, id2.tv_errorMessage and
         * drawable.icon_error are separate constants with their own values (2131296442,
         * 2131296820, 2131230999).
         */
        public static final int error = 2131427403;
        public static final int ext_fee_2_item_layout = 2131427404;
        public static final int ext_fee_item_layout = 2131427405;
        /**
         * fm_dialog_title (2131427430) and fragment_dialog_title (2131427503) read alike but are
         * two fields with different values; which entry a caller receives depends only on the name
         * written.
         */
        public static final int fm_dialog_title = 2131427430;
        /**
         * Distinct from fragment_search_empty_list (2131427514); the two empty-list names are
         * separate constants, not aliases of one value.
         */
        public static final int fm_empty_list = 2131427431;
        public static final int fm_share_v2 = 2131427476;
        public static final int fragment_add_image = 2131427493;
        public static final int fragment_add_order = 2131427494;
        public static final int fragment_city_dialog_layout = 2131427495;
        public static final int fragment_comment = 2131427498;
        public static final int fragment_comment_brief_list = 2131427499;
        public static final int fragment_comment_finish = 2131427500;
        public static final int fragment_confirm_order = 2131427501;
        public static final int fragment_customer_service_v2 = 2131427502;
        public static final int fragment_dialog_title = 2131427503;
        public static final int fragment_ext_free_pay = 2131427504;
        public static final int fragment_filter = 2131427505;
        /**
         * fragment_month_chart and fragment_month_chart_item are one apart (2131427506,
         * 2131427507), while month and week further down hold 2131427535 and 2131427582. The
         * month-related names therefore do not form one contiguous block.
         */
        public static final int fragment_month_chart = 2131427506;
        public static final int fragment_month_chart_item = 2131427507;
        public static final int fragment_order_detail = 2131427508;
        public static final int fragment_pay = 2131427509;
        public static final int fragment_pay_finish = 2131427510;
        public static final int fragment_record = 2131427511;
        public static final int fragment_record_finish = 2131427512;
        public static final int fragment_search = 2131427513;
        public static final int fragment_search_empty_list = 2131427514;
        public static final int fragment_select_date = 2131427515;
        public static final int fragment_select_single_dialog = 2131427516;
        public static final int fragment_vp = 2131427517;
        public static final int fragment_web = 2131427518;
        public static final int fragment_yuesao_detail = 2131427519;
        public static final int fragment_yuesao_detail_header = 2131427520;
        public static final int fragment_yuesao_list = 2131427521;
        public static final int fragment_yuesao_schedule = 2131427522;
        public static final int fragment_yuesao_video = 2131427523;
        public static final int fragment_yuesao_video_item = 2131427524;
        public static final int fragment_yuying_list = 2131427525;
        public static final int include_viewpager = 2131427526;
        public static final int index_banner_item = 2131427527;
        public static final int level_item_layout = 2131427529;
        public static final int line = 2131427530;
        public static final int line_purple = 2131427531;
        public static final int list_layout = 2131427532;
        /**
         * load_more_layout (2131427533) and load_more_list_layout (2131427534) differ only by
         * _list in the name and by one in value. A slip between them still compiles because both
         * fields exist.
         */
        public static final int load_more_layout = 2131427533;
        public static final int load_more_list_layout = 2131427534;
        public static final int month = 2131427535;
        /**
         * The notification_ run is 15 consecutive values, from 2131427536 here through
         * notification_template_part_time at 2131427550.
         */
        public static final int notification_action = 2131427536;
        public static final int notification_action_tombstone = 2131427537;
        public static final int notification_media_action = 2131427538;
        public static final int notification_media_cancel_action = 2131427539;
        public static final int notification_template_big_media = 2131427540;
        public static final int notification_template_big_media_custom = 2131427541;
        public static final int notification_template_big_media_narrow = 2131427542;
        public static final int notification_template_big_media_narrow_custom = 2131427543;
        public static final int notification_template_custom_big = 2131427544;
        public static final int notification_template_icon_group = 2131427545;
        public static final int notification_template_lines_media = 2131427546;
        public static final int notification_template_media = 2131427547;
        public static final int notification_template_media_custom = 2131427548;
        public static final int notification_template_part_chronometer = 2131427549;
        public static final int notification_template_part_time = 2131427550;
        /**
         * order_action_layout through order_yuesao_item_layout take 2131427551 to 2131427554, and
         * the pay_ entries continue directly at 2131427555, so the two prefixes meet without a
         * break in value.
         */
        public static final int order_action_layout = 2131427551;
        public static final int order_item_layout = 2131427552;
        public static final int order_water_item_layout = 2131427553;
        public static final int order_yuesao_item_layout = 2131427554;
        public static final int pay_btn_layout = 2131427555;
        public static final int pay_item_layout = 2131427556;
        public static final int pay_type_layout = 2131427557;
        /**
         * pop_update_num is 2131427568 and id2.nlUpdate is 2131296563; the shared word in their
         * names does not tie the two values together.
         */
        public static final int pop_update_num = 2131427568;
        public static final int search_item_layout = 2131427569;
        public static final int select_dialog_item_material = 2131427570;
        public static final int select_dialog_multichoice_material = 2131427571;
        public static final int select_dialog_singlechoice_material = 2131427572;
        public static final int support_simple_spinner_dropdown_item = 2131427573;
        /**
         * toolbar_layout (2131427581) is separate from id2.tool_bar (2131296681) and id2.mToolBar
         * (2131296532): three spellings, three unrelated numbers, two groups.
         */
        public static final int toolbar_layout = 2131427581;
        public static final int week = 2131427582;
        public static final int yuesao_avatar_layout = 2131427583;
        public static final int yuesao_fav_item_layout = 2131427584;
        public static final int yuesao_image_item_layout = 2131427585;
        /**
         * Highest layout value, 2131427586. Any layout constant placed above it must stay below
         * 2131492869, string's lowest value, for the layout range to remain clear of the string
         * range.
         */
        public static final int yuesao_item_layout = 2131427586;
    }

    /**
     * 373 constants from 2131296262 to 2131296851. Names mix underscore style (action_bar) and
     * camelCase (btnPay). Matching is exact and case-sensitive, so near-identical spellings are
     * separate fields with separate values.
     */
    public static final class id2 {
        /**
         * action0 holds the lowest id2 value, 2131296262, and is its own constant. The action_ run
         * that follows steps by one up to actions at 2131296280.
         */
        public static final int action0 = 2131296262;
        public static final int action_bar = 2131296263;
        public static final int action_bar_activity_content = 2131296264;
        public static final int action_bar_container = 2131296265;
        public static final int action_bar_root = 2131296266;
        public static final int action_bar_spinner = 2131296267;
        public static final int action_bar_subtitle = 2131296268;
        public static final int action_bar_title = 2131296269;
        public static final int action_container = 2131296270;
        public static final int action_context_bar = 2131296271;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_menu_divider = 2131296274;
        public static final int action_menu_presenter = 2131296275;
        public static final int action_mode_bar = 2131296276;
        public static final int action_mode_bar_stub = 2131296277;
        public static final int action_mode_close_button = 2131296278;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int activity_chooser_view_content = 2131296281;
        public static final int add = 2131296282;
        public static final int alertTitle = 2131296283;
        public static final int alignBounds = 2131296284;
        public static final int alignMargins = 2131296285;
        public static final int all = 2131296286;
        public static final int alphaView = 2131296287;
        public static final int always = 2131296288;
        public static final int appbar_layout = 2131296289;
        public static final int async = 2131296290;
        public static final int auto = 2131296291;
        public static final int avLoading = 2131296292;
        public static final int avatar = 2131296293;
        public static final int beginning = 2131296296;
        public static final int blocking = 2131296297;
        public static final int bottom = 2131296298;
        /**
         * The btn values are not evenly spaced (btnComment 2131296305, btnCustomerService
         * 2131296307, btnFav 2131296308). Because each is a constant variable, a handler can still
         * switch on them directly as case labels, and the compiler rejects two labels that share a
         * value.
         */
        public static final int btnAction = 2131296301;
        public static final int btnAdd = 2131296302;
        public static final int btnCancel = 2131296303;
        public static final int btnChat = 2131296304;
        public static final int btnComment = 2131296305;
        public static final int btnCustomerService = 2131296307;
        public static final int btnFav = 2131296308;
        public static final int btnIndex = 2131296310;
        public static final int btnOrder = 2131296311;
        public static final int btnPay = 2131296312;
        public static final int btnSub = 2131296313;
        public static final int buttonPanel = 2131296315;
        public static final int calendar = 2131296316;
        public static final int calendar_grid = 2131296317;
        public static final int cancel_action = 2131296318;
        public static final int cb = 2131296319;
        /**
         * cbLoopViewPager (2131296326) and cb_item_tag (2131296332) are unrelated values. In ASCII
         * the upper-case L sorts before the underscore, which matches the order in which these
         * lines appear.
         */
        public static final int cbLoopViewPager = 2131296326;
        public static final int cb_item_tag = 2131296332;
        public static final int center = 2131296333;
        public static final int center_horizontal = 2131296334;
        public static final int center_vertical = 2131296335;
        public static final int checkbox = 2131296337;
        public static final int chronometer = 2131296338;
        public static final int circlePageIndicator = 2131296339;
        public static final int clip_horizontal = 2131296341;
        public static final int clip_vertical = 2131296342;
        public static final int collapseActionView = 2131296343;
        public static final int collapsing_toolbar = 2131296344;
        public static final int container = 2131296347;
        public static final int content = 2131296348;
        public static final int contentPanel = 2131296349;
        public static final int convenientBanner = 2131296350;
        public static final int coordinator = 2131296351;
        public static final int coordinatorLayout = 2131296352;
        public static final int custom = 2131296353;
        public static final int customPanel = 2131296354;
        public static final int custom_view = 2131296355;
        public static final int day_names_header_row = 2131296356;
        public static final int day_view_adapter_class = 2131296357;
        public static final int decor_content_parent = 2131296358;
        public static final int default_activity_button = 2131296359;
        public static final int design_bottom_sheet = 2131296361;
        public static final int design_menu_item_action_area = 2131296362;
        public static final int design_menu_item_action_area_stub = 2131296363;
        public static final int design_menu_item_text = 2131296364;
        public static final int design_navigation_view = 2131296365;
        public static final int disableHome = 2131296366;
        public static final int dividerLayout = 2131296367;
        public static final int edit_query = 2131296369;
        public static final int end = 2131296370;
        public static final int end_padder = 2131296371;
        public static final int enterAlways = 2131296372;
        public static final int enterAlwaysCollapsed = 2131296373;
        /**
         * Each et name here has a tv counterpart later in id2 with the same suffix, for example
         * etAddress 2131296374 and tvAddress 2131296696. Changing the prefix in a reference
         * changes which constant and value it resolves to.
         */
        public static final int etAddress = 2131296374;
        public static final int etComment = 2131296377;
        public static final int etContact = 2131296378;
        public static final int etName = 2131296382;
        public static final int etPhone = 2131296383;
        public static final int etRemark = 2131296384;
        public static final int exitUntilCollapsed = 2131296386;
        public static final int expand_activities_button = 2131296387;
        public static final int expanded_menu = 2131296388;
        public static final int fill = 2131296390;
        public static final int fill_horizontal = 2131296391;
        public static final int fill_vertical = 2131296392;
        public static final int fixed = 2131296393;
        public static final int flBanner = 2131296394;
        public static final int flFilter = 2131296395;
        public static final int flRoot = 2131296396;
        public static final int flVideo = 2131296397;
        public static final int forever = 2131296400;
        public static final int ghost_view = 2131296401;
        public static final int gl = 2131296402;
        public static final int glLevel = 2131296404;
        public static final int home = 2131296407;
        public static final int homeAsUp = 2131296408;
        public static final int horizontal = 2131296409;
        public static final int icon = 2131296410;
        public static final int icon_group = 2131296411;
        public static final int ifRoom = 2131296412;
        public static final int image = 2131296413;
        public static final int info = 2131296414;
        public static final int italic = 2131296415;
        public static final int item_touch_helper_previous_elevation = 2131296416;
        /**
         * ivAuth (2131296418) here and drawable.ic_auth (2131230889) belong to different groups.
         * Checking a value against id2's bounds, 2131296262 to 2131296851, is enough to tell which
         * one it is.
         */
        public static final int ivAuth = 2131296418;
        public static final int ivBack = 2131296419;
        public static final int ivBanner = 2131296420;
        public static final int ivClose = 2131296421;
        public static final int ivFinish = 2131296425;
        public static final int ivLevel = 2131296430;
        public static final int ivLevelName = 2131296431;
        public static final int ivStatus = 2131296439;
        public static final int iv_error = 2131296442;
        public static final int largeLabel = 2131296445;
        public static final int left = 2131296446;
        public static final int line1 = 2131296447;
        public static final int line3 = 2131296448;
        public static final int listMode = 2131296449;
        public static final int list_item = 2131296450;
        /**
         * The ll names run from 2131296452 here to llZH at 2131296523 with uneven steps, so none
         * can be derived from another.
         */
        public static final int llAddFree = 2131296452;
        public static final int llArea = 2131296453;
        public static final int llCircle = 2131296461;
        public static final int llComment = 2131296463;
        public static final int llCommentArrow = 2131296464;
        public static final int llDate = 2131296467;
        public static final int llDay = 2131296468;
        public static final int llExtPrice = 2131296473;
        public static final int llImage = 2131296479;
        public static final int llInfo = 2131296481;
        public static final int llJG = 2131296482;
        public static final int llPJ = 2131296486;
        /**
         * llPayGroup1 and llPayGroup2 are adjacent (2131296487, 2131296488). That adjacency holds
         * only for these literals and is lost if either value is edited.
         */
        public static final int llPayGroup1 = 2131296487;
        public static final int llPayGroup2 = 2131296488;
        public static final int llProvince = 2131296494;
        public static final int llQQ = 2131296496;
        public static final int llSX = 2131296498;
        public static final int llSchedule = 2131296499;
        public static final int llService = 2131296502;
        public static final int llServiceDay = 2131296503;
        public static final int llShopPrice = 2131296504;
        public static final int llTimeLine = 2131296511;
        public static final int llTitle = 2131296512;
        public static final int llTop = 2131296513;
        public static final int llUnpaid = 2131296515;
        public static final int llWX = 2131296516;
        public static final int llYueSaoService = 2131296522;
        public static final int llZH = 2131296523;
        public static final int loPageTurningPoint = 2131296525;
        public static final int loadFull = 2131296526;
        /**
         * Same name as drawable.loading (2131231023) but value 2131296527. Both are ints, so
         * passing one where the other belongs compiles. With both groups statically imported on
         * demand, an unqualified loading is an ambiguity error.
         */
        public static final int loading = 2131296527;
        /**
         * lvCity, lvLoopView, lvProvince and lvTown take 2131296528 to 2131296531 in name order.
         * lvProvince is unrelated to llProvince (2131296494) and tvProvince (2131296775).
         */
        public static final int lvCity = 2131296528;
        public static final int lvLoopView = 2131296529;
        public static final int lvProvince = 2131296530;
        public static final int lvTown = 2131296531;
        public static final int mToolBar = 2131296532;
        public static final int masked = 2131296534;
        public static final int media_actions = 2131296535;
        public static final int menu_finish = 2131296538;
        /**
         * Also the name of drawable.menu_search (2131231027); this one is 2131296539. menu_finish
         * and menu_share here are likewise separate from drawable.ic_menu_ok and
         * drawable.ic_menu_share.
         */
        public static final int menu_search = 2131296539;
        public static final int menu_share = 2131296540;
        public static final int message = 2131296541;
        public static final int middle = 2131296542;
        public static final int mini = 2131296543;
        public static final int monthChart = 2131296544;
        public static final int monthItemLayout = 2131296545;
        public static final int mrbFav = 2131296546;
        /**
         * mrb_tag_1 to mrb_tag_4 take 2131296547 to 2131296550, and mrb_tag_type_1 to
         * mrb_tag_type_4 follow at 2131296551 to 2131296554. For the listed values, mrb_tag_type_n
         * equals mrb_tag_n plus 4. Code relying on that breaks if either run is renumbered,
         * whereas an explicit array of the constants does not.
         */
        public static final int mrb_tag_1 = 2131296547;
        public static final int mrb_tag_2 = 2131296548;
        public static final int mrb_tag_3 = 2131296549;
        public static final int mrb_tag_4 = 2131296550;
        public static final int mrb_tag_type_1 = 2131296551;
        public static final int mrb_tag_type_2 = 2131296552;
        public static final int mrb_tag_type_3 = 2131296553;
        public static final int mrb_tag_type_4 = 2131296554;
        /**
         * mrgAge, mrgNum, mrgPayChannel and mrgPayType sit one apart from 2131296555 to
         * 2131296558, directly after mrb_tag_type_4.
         */
        public static final int mrgAge = 2131296555;
        public static final int mrgNum = 2131296556;
        public static final int mrgPayChannel = 2131296557;
        public static final int mrgPayType = 2131296558;
        public static final int multiply = 2131296559;
        public static final int navigation_header_container = 2131296560;
        public static final int never = 2131296561;
        public static final int nlUpdate = 2131296563;
        public static final int none = 2131296564;
        public static final int normal = 2131296565;
        public static final int notification_background = 2131296566;
        public static final int notification_main_column = 2131296567;
        public static final int notification_main_column_container = 2131296568;
        public static final int nsv = 2131296570;
        public static final int parallax = 2131296573;
        public static final int parentPanel = 2131296575;
        public static final int parent_matrix = 2131296576;
        public static final int pin = 2131296579;
        public static final int progress = 2131296584;
        public static final int progressBar = 2131296585;
        public static final int progress_circular = 2131296586;
        public static final int progress_horizontal = 2131296587;
        public static final int radarChart = 2131296588;
        public static final int radio = 2131296589;
        /**
         * rbScore and rbZH hold 2131296590 and 2131296591. rbZH shares its suffix with llZH
         * (2131296523) and tvZH (2131296817), but each is a separate value.
         */
        public static final int rbScore = 2131296590;
        public static final int rbZH = 2131296591;
        /**
         * rb_tag_1 to rb_tag_6 run 2131296592 to 2131296597. Selecting the n-th one as rb_tag_1 +
         * (n - 1) gives 2131296595 = rb_tag_4 for n = 4, but that only works with these literals.
         * An array listing the six names keeps working if values change.
         */
        public static final int rb_tag_1 = 2131296592;
        public static final int rb_tag_2 = 2131296593;
        public static final int rb_tag_3 = 2131296594;
        public static final int rb_tag_4 = 2131296595;
        public static final int rb_tag_5 = 2131296596;
        public static final int rb_tag_6 = 2131296597;
        public static final int right = 2131296598;
        public static final int right_icon = 2131296599;
        public static final int right_side = 2131296600;
        public static final int rl_nav_header = 2131296603;
        public static final int save_image_matrix = 2131296607;
        public static final int save_non_transition_alpha = 2131296608;
        public static final int save_scale_type = 2131296609;
        public static final int screen = 2131296611;
        public static final int scroll = 2131296612;
        public static final int scrollIndicatorDown = 2131296613;
        public static final int scrollIndicatorUp = 2131296614;
        public static final int scrollView = 2131296615;
        public static final int scrollable = 2131296616;
        public static final int sdv = 2131296617;
        public static final int search_badge = 2131296619;
        public static final int search_bar = 2131296620;
        public static final int search_button = 2131296621;
        public static final int search_close_btn = 2131296622;
        public static final int search_edit_frame = 2131296623;
        public static final int search_go_btn = 2131296624;
        public static final int search_mag_icon = 2131296625;
        public static final int search_plate = 2131296626;
        public static final int search_src_text = 2131296627;
        public static final int search_voice_btn = 2131296628;
        public static final int select_dialog_listview = 2131296629;
        public static final int shortcut = 2131296630;
        public static final int showCustom = 2131296631;
        public static final int showHome = 2131296632;
        public static final int showTitle = 2131296633;
        public static final int smallLabel = 2131296634;
        public static final int snackbar_action = 2131296635;
        public static final int snackbar_text = 2131296636;
        public static final int snap = 2131296637;
        public static final int spaceShowImage = 2131296638;
        public static final int spacer = 2131296641;
        public static final int split_action_bar = 2131296642;
        public static final int src_atop = 2131296645;
        public static final int src_in = 2131296646;
        public static final int src_over = 2131296647;
        public static final int srl = 2131296648;
        public static final int start = 2131296649;
        public static final int status_bar_latest_event_content = 2131296650;
        public static final int statusbarutil_fake_status_bar_view = 2131296651;
        public static final int statusbarutil_translucent_view = 2131296652;
        public static final int submenuarrow = 2131296654;
        public static final int submit_area = 2131296655;
        public static final int tabMode = 2131296656;
        public static final int tagCard = 2131296657;
        public static final int tagLabel = 2131296658;
        public static final int tag_transition_group = 2131296659;
        public static final int text = 2131296660;
        public static final int text2 = 2131296661;
        public static final int textSpacerNoButtons = 2131296662;
        public static final int textSpacerNoTitle = 2131296663;
        /**
         * textView_1 to textView_6 are 2131296664 to 2131296669, separate from text (2131296660)
         * and text2 (2131296661). The numeric suffix is part of each name, not an index the
         * language can use.
         */
        public static final int textView_1 = 2131296664;
        public static final int textView_2 = 2131296665;
        public static final int textView_3 = 2131296666;
        public static final int textView_4 = 2131296667;
        public static final int textView_5 = 2131296668;
        public static final int textView_6 = 2131296669;
        public static final int text_input_password_toggle = 2131296670;
        public static final int textinput_counter = 2131296671;
        public static final int textinput_error = 2131296672;
        public static final int time = 2131296673;
        public static final int title = 2131296674;
        public static final int titleDividerNoCustom = 2131296675;
        public static final int title_template = 2131296676;
        public static final int toast_iv = 2131296679;
        public static final int toast_tv = 2131296680;
        public static final int tool_bar = 2131296681;
        public static final int top = 2131296683;
        public static final int topPanel = 2131296684;
        public static final int touch_outside = 2131296685;
        public static final int transition_current_scene = 2131296686;
        public static final int transition_layout_save = 2131296687;
        public static final int transition_position = 2131296688;
        public static final int transition_scene_layoutid_cache = 2131296689;
        public static final int transition_transform = 2131296690;
        public static final int triangle = 2131296691;
        /**
         * The tv names form the largest prefix family in id2, from 2131296696 here to tvZH at
         * 2131296817. Their steps are irregular, for example 2131296698 to 2131296701 between
         * tvArea and tvBalance.
         */
        public static final int tvAddress = 2131296696;
        public static final int tvAllPrice = 2131296697;
        public static final int tvArea = 2131296698;
        public static final int tvBalance = 2131296701;
        public static final int tvCancel = 2131296706;
        public static final int tvComment = 2131296711;
        public static final int tvContact = 2131296716;
        public static final int tvContract = 2131296718;
        public static final int tvCoupon = 2131296719;
        public static final int tvCourse = 2131296720;
        public static final int tvDate = 2131296722;
        public static final int tvDateTip = 2131296723;
        public static final int tvDay = 2131296724;
        public static final int tvDayTitle = 2131296725;
        public static final int tvEarnest = 2131296729;
        public static final int tvExp = 2131296732;
        public static final int tvExtPrice = 2131296733;
        public static final int tvInfo = 2131296743;
        public static final int tvMarketPrice = 2131296747;
        public static final int tvMore = 2131296750;
        public static final int tvName = 2131296752;
        public static final int tvNum = 2131296755;
        public static final int tvPaid = 2131296761;
        public static final int tvPay = 2131296762;
        public static final int tvPayExtPrice = 2131296763;
        public static final int tvPayInfo = 2131296764;
        public static final int tvPayMoney = 2131296765;
        public static final int tvPayTip = 2131296768;
        public static final int tvPhone = 2131296770;
        public static final int tvPrice = 2131296774;
        public static final int tvProvince = 2131296775;
        public static final int tvProvinceAndAge = 2131296776;
        public static final int tvRemark = 2131296779;
        public static final int tvSchedule = 2131296780;
        public static final int tvScore = 2131296781;
        public static final int tvService = 2131296783;
        public static final int tvServiceDay = 2131296784;
        public static final int tvServiceYueSao = 2131296785;
        public static final int tvShopPrice = 2131296789;
        public static final int tvSn = 2131296793;
        public static final int tvStatus = 2131296795;
        public static final int tvSubmit = 2131296797;
        public static final int tvTime = 2131296800;
        public static final int tvTitle = 2131296802;
        /**
         * tvUnPaid (2131296811) and tvUnpaid (2131296812) differ only in the case of one letter
         * and are two fields; llUnpaid (2131296515) is a third. The spelling typed decides the
         * value, and either spelling compiles.
         */
        public static final int tvUnPaid = 2131296811;
        public static final int tvUnpaid = 2131296812;
        public static final int tvYear = 2131296815;
        public static final int tvZH = 2131296817;
        public static final int tv_errorMessage = 2131296820;
        /**
         * tv_tag_1 to tv_tag_6 hold 2131296821 to 2131296826, so with these literals tv_tag_1 + (n
         * - 1) gives tv_tag_n; for n = 3 that is 2131296823. Nothing enforces the pattern, so
         * index through an explicit array of the six constants.
         */
        public static final int tv_tag_1 = 2131296821;
        public static final int tv_tag_2 = 2131296822;
        public static final int tv_tag_3 = 2131296823;
        public static final int tv_tag_4 = 2131296824;
        public static final int tv_tag_5 = 2131296825;
        public static final int tv_tag_6 = 2131296826;
        /**
         * tv_tag_title_1 to tv_tag_title_6 continue at 2131296827 to 2131296832, six above the
         * matching tv_tag_n. Pairing a tag with its title by adding 6 depends on both runs keeping
         * their current values.
         */
        public static final int tv_tag_title_1 = 2131296827;
        public static final int tv_tag_title_2 = 2131296828;
        public static final int tv_tag_title_3 = 2131296829;
        public static final int tv_tag_title_4 = 2131296830;
        public static final int tv_tag_title_5 = 2131296831;
        public static final int tv_tag_title_6 = 2131296832;
        public static final int underline = 2131296833;
        public static final int uniform = 2131296834;
        public static final int up = 2131296835;
        public static final int useLogo = 2131296836;
        public static final int vertical = 2131296839;
        public static final int video = 2131296840;
        public static final int view_offset_helper = 2131296841;
        public static final int visible = 2131296842;
        public static final int vp = 2131296843;
        public static final int webView = 2131296848;
        public static final int withText = 2131296849;
        /**
         * Highest id2 value, 2131296851, still below layout's lowest, 2131427336.
         */
        public static final int wrap_content = 2131296851;
    }

    /**
     * 239 constants from 2131230740 to 2131231106, the lowest range of the four groups. In type,
     * an int from here is indistinguishable from a layout or id2 value, so only the drawable
     * qualifier guards against mixing them.
     */
    public static final class drawable {
        /**
         * The 83 abc_ names run one apart, from 2131230740 here to abc_vector_test at 2131230822.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230740;
        public static final int abc_action_bar_item_background_material = 2131230741;
        public static final int abc_btn_borderless_material = 2131230742;
        public static final int abc_btn_check_material = 2131230743;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230744;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230745;
        public static final int abc_btn_colored_material = 2131230746;
        public static final int abc_btn_default_mtrl_shape = 2131230747;
        public static final int abc_btn_radio_material = 2131230748;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;
        public static final int abc_cab_background_internal_bg = 2131230753;
        public static final int abc_cab_background_top_material = 2131230754;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230755;
        public static final int abc_control_background_material = 2131230756;
        public static final int abc_dialog_material_background = 2131230757;
        public static final int abc_edit_text_material = 2131230758;
        public static final int abc_ic_ab_back_material = 2131230759;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;
        public static final int abc_ic_clear_material = 2131230761;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;
        public static final int abc_ic_go_search_api_material = 2131230763;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;
        public static final int abc_ic_menu_overflow_material = 2131230766;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;
        public static final int abc_ic_search_api_material = 2131230770;
        public static final int abc_ic_star_black_16dp = 2131230771;
        public static final int abc_ic_star_black_36dp = 2131230772;
        public static final int abc_ic_star_black_48dp = 2131230773;
        public static final int abc_ic_star_half_black_16dp = 2131230774;
        public static final int abc_ic_star_half_black_36dp = 2131230775;
        public static final int abc_ic_star_half_black_48dp = 2131230776;
        public static final int abc_ic_voice_search_api_material = 2131230777;
        public static final int abc_item_background_holo_dark = 2131230778;
        public static final int abc_item_background_holo_light = 2131230779;
        public static final int abc_list_divider_mtrl_alpha = 2131230780;
        public static final int abc_list_focused_holo = 2131230781;
        public static final int abc_list_longpressed_holo = 2131230782;
        public static final int abc_list_pressed_holo_dark = 2131230783;
        public static final int abc_list_pressed_holo_light = 2131230784;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230785;
        public static final int abc_list_selector_background_transition_holo_light = 2131230786;
        public static final int abc_list_selector_disabled_holo_dark = 2131230787;
        public static final int abc_list_selector_disabled_holo_light = 2131230788;
        public static final int abc_list_selector_holo_dark = 2131230789;
        public static final int abc_list_selector_holo_light = 2131230790;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;
        public static final int abc_popup_background_mtrl_mult = 2131230792;
        public static final int abc_ratingbar_indicator_material = 2131230793;
        public static final int abc_ratingbar_material = 2131230794;
        public static final int abc_ratingbar_small_material = 2131230795;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230800;
        public static final int abc_seekbar_thumb_material = 2131230801;
        public static final int abc_seekbar_tick_mark_material = 2131230802;
        public static final int abc_seekbar_track_material = 2131230803;
        public static final int abc_spinner_mtrl_am_alpha = 2131230804;
        public static final int abc_spinner_textfield_background_material = 2131230805;
        public static final int abc_switch_thumb_material = 2131230806;
        public static final int abc_switch_track_mtrl_alpha = 2131230807;
        public static final int abc_tab_indicator_material = 2131230808;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
        public static final int abc_text_cursor_material = 2131230810;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230811;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230812;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230813;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230814;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230815;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230816;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
        public static final int abc_textfield_default_mtrl_alpha = 2131230818;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
        public static final int abc_textfield_search_material = 2131230821;
        public static final int abc_vector_test = 2131230822;
        public static final int avd_hide_password = 2131230823;
        public static final int avd_show_password = 2131230824;
        public static final int bbzj = 2131230825;
        public static final int bg_circle_selected = 2131230826;
        /**
         * The btn_n_selector names do not map n to a fixed offset. btn_3_selector is 2131230829
         * and btn_5_selector is 2131230830, so btn_5_selector equals btn_1_selector + 3, not + 4.
         * Reach each one by its name.
         */
        public static final int btn_1_selector = 2131230827;
        public static final int btn_2_selector = 2131230828;
        public static final int btn_3_selector = 2131230829;
        public static final int btn_5_selector = 2131230830;
        public static final int btn_6_selector = 2131230831;
        public static final int btn_7_selector = 2131230832;
        public static final int btn_8_selector = 2131230833;
        public static final int btn_9_selector = 2131230834;
        public static final int calendar_bg_selector = 2131230838;
        /**
         * cb_n (2131230839), cb_p (2131230841) and cb_selector (2131230842) are not evenly spaced.
         * fav_cb_n, fav_cb_p and fav_cb_selector are a separate trio at 2131230864 to 2131230866.
         */
        public static final int cb_n = 2131230839;
        public static final int cb_p = 2131230841;
        public static final int cb_selector = 2131230842;
        public static final int chhf = 2131230843;
        public static final int custom_calendar_bg_selector = 2131230850;
        public static final int custom_progress_bar = 2131230851;
        public static final int customer_service_avatar = 2131230852;
        public static final int default_avatar = 2131230853;
        public static final int design_bottom_navigation_item_background = 2131230854;
        public static final int design_fab_background = 2131230855;
        public static final int design_ic_visibility = 2131230856;
        public static final int design_ic_visibility_off = 2131230857;
        public static final int design_password_eye = 2131230858;
        public static final int design_snackbar_background = 2131230859;
        public static final int et_bg = 2131230862;
        public static final int et_bg_round = 2131230863;
        public static final int fav_cb_n = 2131230864;
        public static final int fav_cb_p = 2131230865;
        public static final int fav_cb_selector = 2131230866;
        public static final int gray_white_shape = 2131230871;
        public static final int ic_add_photo = 2131230881;
        public static final int ic_alipay = 2131230884;
        public static final int ic_arrow_right = 2131230887;
        public static final int ic_auth = 2131230889;
        public static final int ic_back = 2131230890;
        public static final int ic_clear = 2131230892;
        /**
         * The name ends with an underscore, so a reference must spell ic_clock_ exactly to get
         * 2131230893.
         */
        public static final int ic_clock_ = 2131230893;
        public static final int ic_empty_fav = 2131230899;
        public static final int ic_empty_order = 2131230900;
        public static final int ic_er = 2131230901;
        public static final int ic_info = 2131230917;
        public static final int ic_jin = 2131230918;
        public static final int ic_jp = 2131230919;
        public static final int ic_launcher = 2131230920;
        public static final int ic_level = 2131230921;
        /**
         * ic_level_name and its eleven suffixed variants take twelve consecutive values,
         * 2131230922 to 2131230933. Choosing one from a suffix held as text needs an explicit map
         * from text to constant. Java binds field names at compile time and can reach them by
         * string only through reflection.
         */
        public static final int ic_level_name = 2131230922;
        public static final int ic_level_name_er = 2131230923;
        public static final int ic_level_name_jin = 2131230924;
        public static final int ic_level_name_jp = 2131230925;
        public static final int ic_level_name_liu = 2131230926;
        public static final int ic_level_name_san = 2131230927;
        public static final int ic_level_name_si = 2131230928;
        public static final int ic_level_name_tong = 2131230929;
        public static final int ic_level_name_wu = 2131230930;
        public static final int ic_level_name_yi = 2131230931;
        public static final int ic_level_name_yin = 2131230932;
        public static final int ic_level_name_yzgj = 2131230933;
        /**
         * The ic_level_yu_ying_name run is six values, 2131230934 to 2131230939. Suffixes such as
         * _liu repeat those of ic_level_name_, but the values differ: 2131230936 here versus
         * ic_level_name_liu at 2131230926.
         */
        public static final int ic_level_yu_ying_name = 2131230934;
        public static final int ic_level_yu_ying_name_jp = 2131230935;
        public static final int ic_level_yu_ying_name_liu = 2131230936;
        public static final int ic_level_yu_ying_name_san = 2131230937;
        public static final int ic_level_yu_ying_name_si = 2131230938;
        public static final int ic_level_yu_ying_name_wu = 2131230939;
        /**
         * ic_liu (2131230940) is separate from ic_level_name_liu (2131230926) and
         * ic_level_yu_ying_name_liu (2131230936). Each short ic_ name here stands alone despite
         * the shared suffix.
         */
        public static final int ic_liu = 2131230940;
        public static final int ic_menu_ok = 2131230943;
        public static final int ic_menu_share = 2131230944;
        public static final int ic_pay_finish = 2131230951;
        public static final int ic_pay_status = 2131230952;
        public static final int ic_pay_status_un = 2131230953;
        public static final int ic_play = 2131230954;
        public static final int ic_san = 2131230957;
        public static final int ic_search = 2131230958;
        /**
         * ic_seq_down, ic_seq_empty and ic_seq_up are consecutive, 2131230959 to 2131230961, in
         * name order.
         */
        public static final int ic_seq_down = 2131230959;
        public static final int ic_seq_empty = 2131230960;
        public static final int ic_seq_up = 2131230961;
        public static final int ic_si = 2131230966;
        /**
         * The star entries are grouped by size suffix (_10, _14dp, _16dp, _36dp), and their values
         * do not step by a fixed amount per size: ic_star_16dp is 2131230969 while ic_star_36dp is
         * 2131230972.
         */
        public static final int ic_star_10 = 2131230967;
        public static final int ic_star_14dp = 2131230968;
        public static final int ic_star_16dp = 2131230969;
        public static final int ic_star_36dp = 2131230972;
        public static final int ic_star_empty_10 = 2131230973;
        public static final int ic_star_empty_14dp = 2131230974;
        public static final int ic_star_empty_16dp = 2131230975;
        public static final int ic_star_empty_36dp = 2131230978;
        public static final int ic_star_half_14dp = 2131230979;
        public static final int ic_star_half_16dp = 2131230980;
        public static final int ic_star_half_36dp = 2131230983;
        /**
         * Spelled ic_start_half_10, unlike the ic_star_half_ prefix of the 14dp, 16dp and 36dp
         * entries. A name built from that prefix plus _10 matches no field, so reference this one
         * as written, value 2131230984.
         */
        public static final int ic_start_half_10 = 2131230984;
        public static final int ic_tong = 2131230990;
        public static final int ic_un_auth = 2131230991;
        public static final int ic_wu = 2131230992;
        public static final int ic_wx = 2131230993;
        public static final int ic_yi = 2131230994;
        public static final int ic_yin = 2131230995;
        public static final int ic_yiwangtong = 2131230996;
        public static final int ic_yzgj = 2131230997;
        public static final int icon_alert_toast = 2131230998;
        public static final int icon_error = 2131230999;
        /**
         * indicator_n (2131231014) and indicator_s (2131231016) differ in their last letter and by
         * two in value.
         */
        public static final int indicator_n = 2131231014;
        public static final int indicator_s = 2131231016;
        public static final int item_group_bg = 2131231018;
        public static final int jbhl = 2131231019;
        public static final int kxwy = 2131231020;
        /**
         * list_divide (2131231021) and list_divider (2131231022) are one letter and one value
         * apart. Both compile, so a reference gets whichever is typed.
         */
        public static final int list_divide = 2131231021;
        public static final int list_divider = 2131231022;
        /**
         * Shares its name with id2.loading (2131296527); this one is 2131231023. Qualify it with
         * drawable so the intended group is explicit.
         */
        public static final int loading = 2131231023;
        public static final int main_color_shape = 2131231024;
        /**
         * menu_search here is 2131231027, not id2.menu_search's 2131296539. Because the same bare
         * name exists in two groups, code that statically imports both cannot use it unqualified.
         */
        public static final int menu_search = 2131231027;
        public static final int myhl = 2131231031;
        public static final int navigation_empty_icon = 2131231032;
        public static final int notification_action_background = 2131231033;
        public static final int notification_bg = 2131231034;
        public static final int notification_bg_low = 2131231035;
        public static final int notification_bg_low_normal = 2131231036;
        public static final int notification_bg_low_pressed = 2131231037;
        public static final int notification_bg_normal = 2131231038;
        public static final int notification_bg_normal_pressed = 2131231039;
        public static final int notification_icon_background = 2131231040;
        public static final int notification_template_icon_bg = 2131231041;
        public static final int notification_template_icon_low_bg = 2131231042;
        public static final int notification_tile_bg = 2131231043;
        public static final int notify_panel_notification_icon_bg = 2131231044;
        public static final int order_status_bg = 2131231045;
        public static final int order_status_dot = 2131231046;
        public static final int progress_bar_color = 2131231048;
        public static final int ratingbar = 2131231055;
        public static final int ratingbar_medium = 2131231056;
        public static final int ratingbar_small = 2131231057;
        public static final int ratingbar_small_xin = 2131231058;
        public static final int rb_bg_selector = 2131231059;
        public static final int red_radius = 2131231060;
        /**
         * share_circle, share_qq and share_wx run 2131231062 to 2131231064. share_wx is separate
         * from ic_wx (2131230993), and string.share (2131492871) belongs to another group
         * entirely.
         */
        public static final int share_circle = 2131231062;
        public static final int share_qq = 2131231063;
        public static final int share_wx = 2131231064;
        public static final int shjn = 2131231065;
        public static final int shxw = 2131231066;
        public static final int status_bar_layer = 2131231072;
        public static final int syhl = 2131231073;
        public static final int tab_bg_selector = 2131231074;
        public static final int toast_shape = 2131231078;
        public static final int tooltip_frame_dark = 2131231080;
        public static final int tooltip_frame_light = 2131231081;
        /**
         * The vpi__ names use a double underscore, which is part of each name; the seven entries
         * take 2131231088 to 2131231094.
         */
        public static final int vpi__tab_indicator = 2131231088;
        public static final int vpi__tab_selected_focused_holo = 2131231089;
        public static final int vpi__tab_selected_holo = 2131231090;
        public static final int vpi__tab_selected_pressed_holo = 2131231091;
        public static final int vpi__tab_unselected_focused_holo = 2131231092;
        public static final int vpi__tab_unselected_holo = 2131231093;
        public static final int vpi__tab_unselected_pressed_holo = 2131231094;
        public static final int white_radius_top_10dp = 2131231099;
        public static final int white_shape_5 = 2131231100;
        public static final int yybd = 2131231105;
        /**
         * Highest drawable value, 2131231106, which is 65156 below id2's lowest, 2131296262. A
         * drawable constant added later must stay under that bound to keep the groups disjoint.
         */
        public static final int yzc = 2131231106;
    }
}
