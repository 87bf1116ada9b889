/*
 * Holds a flat table of int constants, one per identifier name, with no methods and no logic. The
 * names run in ASCII order, where uppercase letters and '_' are compared by character code, and
 * the values rise strictly with them, so no two constants share a value. Each field is static
 * final with a literal initializer, which makes it a compile-time constant. javac copies the
 * number into every class that reads it, so a changed value here reaches callers only after they
 * are recompiled as well.
 */
package com.example.monscanner;

/**
 * final only blocks subclassing. No constructor is declared, so the default public one still
 * exists, but every member is static and no instance is needed to read a value.
 */
public final class ViewIds {
    /**
     * This is the smallest value in the table. As compile-time constants, these fields can serve
     * as switch case labels, and the strictly rising values keep such labels from clashing.
     */
    public static final int accessibility_action_clickable_span = 2131230744;
    /**
     * The 32 custom-action constants are listed in string order, not by their numeric suffix: _0,
     * _1, _10 … _19, _2, _20 and so on. Their values are consecutive from 2131230746 to
     * 2131230777, so the suffix is not the offset. For example, _2 sits at 2131230758, twelve
     * above _0, and _9 comes last at 2131230777.
     */
    public static final int accessibility_custom_action_0 = 2131230746;
    public static final int accessibility_custom_action_1 = 2131230747;
    public static final int accessibility_custom_action_10 = 2131230748;
    public static final int accessibility_custom_action_11 = 2131230749;
    public static final int accessibility_custom_action_12 = 2131230750;
    public static final int accessibility_custom_action_13 = 2131230751;
    public static final int accessibility_custom_action_14 = 2131230752;
    public static final int accessibility_custom_action_15 = 2131230753;
    public static final int accessibility_custom_action_16 = 2131230754;
    public static final int accessibility_custom_action_17 = 2131230755;
    public static final int accessibility_custom_action_18 = 2131230756;
    public static final int accessibility_custom_action_19 = 2131230757;
    public static final int accessibility_custom_action_2 = 2131230758;
    public static final int accessibility_custom_action_20 = 2131230759;
    public static final int accessibility_custom_action_21 = 2131230760;
    public static final int accessibility_custom_action_22 = 2131230761;
    public static final int accessibility_custom_action_23 = 2131230762;
    public static final int accessibility_custom_action_24 = 2131230763;
    public static final int accessibility_custom_action_25 = 2131230764;
    public static final int accessibility_custom_action_26 = 2131230765;
    public static final int accessibility_custom_action_27 = 2131230766;
    public static final int accessibility_custom_action_28 = 2131230767;
    public static final int accessibility_custom_action_29 = 2131230768;
    public static final int accessibility_custom_action_3 = 2131230769;
    public static final int accessibility_custom_action_30 = 2131230770;
    public static final int accessibility_custom_action_31 = 2131230771;
    public static final int accessibility_custom_action_4 = 2131230772;
    public static final int accessibility_custom_action_5 = 2131230773;
    public static final int accessibility_custom_action_6 = 2131230774;
    public static final int accessibility_custom_action_7 = 2131230775;
    public static final int accessibility_custom_action_8 = 2131230776;
    public static final int accessibility_custom_action_9 = 2131230777;
    /**
     * From action_bar through add, the values form one unbroken run, 2131230784 to 2131230803,
     * twenty constants in all. Between accessibility_custom_action_9 and action_bar the value
     * jumps by seven.
     */
    public static final int action_bar = 2131230784;
    public static final int action_bar_activity_content = 2131230785;
    public static final int action_bar_container = 2131230786;
    public static final int action_bar_root = 2131230787;
    public static final int action_bar_spinner = 2131230788;
    public static final int action_bar_subtitle = 2131230789;
    public static final int action_bar_title = 2131230790;
    public static final int action_container = 2131230791;
    public static final int action_context_bar = 2131230792;
    public static final int action_divider = 2131230793;
    public static final int action_image = 2131230794;
    public static final int action_menu_divider = 2131230795;
    public static final int action_menu_presenter = 2131230796;
    public static final int action_mode_bar = 2131230797;
    public static final int action_mode_bar_stub = 2131230798;
    public static final int action_mode_close_button = 2131230799;
    public static final int action_text = 2131230800;
    public static final int actions = 2131230801;
    public static final int activity_chooser_view_content = 2131230802;
    public static final int add = 2131230803;
    /**
     * From here the values still rise with the names but leave gaps, for example add 2131230803 to
     * alertTitle 2131230806. Neither position nor the distance to a neighbour can be used to
     * compute a constant, so each one must be read by name.
     */
    public static final int alertTitle = 2131230806;
    public static final int any = 2131230809;
    public static final int async = 2131230810;
    public static final int back = 2131230812;
    public static final int blocking = 2131230815;
    public static final int bottom = 2131230816;
    public static final int buttonPanel = 2131230822;
    /**
     * bwButton follows buttonPanel because 'u' sorts before 'w'. Like every entry, it holds only a
     * number.
     */
    public static final int bwButton = 2131230823;
    public static final int checkbox = 2131230836;
    public static final int checked = 2131230837;
    public static final int chronometer = 2131230838;
    public static final int content = 2131230843;
    public static final int contentPanel = 2131230844;
    public static final int custom = 2131230853;
    public static final int customPanel = 2131230854;
    public static final int decor_content_parent = 2131230856;
    public static final int default_activity_button = 2131230857;
    public static final int dialog_button = 2131230863;
    public static final int edit_query = 2131230867;
    public static final int end = 2131230868;
    public static final int expand_activities_button = 2131230874;
    public static final int expanded_menu = 2131230875;
    public static final int forever = 2131230887;
    public static final int fragment_container_view_tag = 2131230889;
    public static final int frameLayout = 2131230890;
    public static final int front = 2131230891;
    public static final int gone = 2131230895;
    public static final int grayButton = 2131230896;
    public static final int group_divider = 2131230897;
    public static final int home = 2131230899;
    public static final int icon = 2131230901;
    public static final int icon_group = 2131230902;
    public static final int image = 2131230905;
    public static final int info = 2131230906;
    public static final int invisible = 2131230907;
    public static final int italic = 2131230908;
    public static final int left = 2131230912;
    public static final int line1 = 2131230920;
    public static final int line3 = 2131230921;
    public static final int linearLayout = 2131230922;
    public static final int linearLayout2 = 2131230923;
    public static final int listMode = 2131230924;
    /**
     * listMode precedes list_item because uppercase 'M' (0x4D) sorts below '_' (0x5F). To keep
     * names and values rising together, a new name goes in its ASCII slot, not its dictionary
     * slot.
     */
    public static final int list_item = 2131230925;
    public static final int magicButton = 2131230926;
    public static final int message = 2131230929;
    public static final int multiply = 2131230934;
    public static final int none = 2131230937;
    public static final int normal = 2131230938;
    public static final int notification_background = 2131230939;
    public static final int notification_main_column = 2131230940;
    public static final int notification_main_column_container = 2131230941;
    public static final int off = 2131230942;
    public static final int on = 2131230943;
    public static final int originalButton = 2131230945;
    public static final int packed = 2131230948;
    public static final int parent = 2131230950;
    public static final int parentPanel = 2131230951;
    public static final int percent = 2131230953;
    public static final int photoButton = 2131230954;
    public static final int polygonView = 2131230956;
    public static final int progress_circular = 2131230957;
    public static final int progress_horizontal = 2131230958;
    public static final int radio = 2131230959;
    /**
     * rdroiteButton and rgaucheButton are three apart, 2131230960 and 2131230963, so 2131230961
     * and 2131230962 are not used in this table.
     */
    public static final int rdroiteButton = 2131230960;
    public static final int rgaucheButton = 2131230963;
    public static final int right = 2131230964;
    public static final int right_icon = 2131230971;
    public static final int right_side = 2131230972;
    public static final int rognedImageView = 2131230982;
    public static final int scanButton = 2131230985;
    public static final int scanImageView = 2131230986;
    public static final int screen = 2131230987;
    public static final int scrollIndicatorDown = 2131230989;
    public static final int scrollIndicatorUp = 2131230990;
    public static final int scrollView = 2131230991;
    /**
     * The ten search_ constants are consecutive, 2131230993 to 2131231002, and
     * select_dialog_listview continues the run at 2131231003.
     */
    public static final int search_badge = 2131230993;
    public static final int search_bar = 2131230994;
    public static final int search_button = 2131230995;
    public static final int search_close_btn = 2131230996;
    public static final int search_edit_frame = 2131230997;
    public static final int search_go_btn = 2131230998;
    public static final int search_mag_icon = 2131230999;
    public static final int search_plate = 2131231000;
    public static final int search_src_text = 2131231001;
    public static final int search_voice_btn = 2131231002;
    public static final int select_dialog_listview = 2131231003;
    public static final int shapeInfoButton = 2131231005;
    public static final int shortcut = 2131231006;
    /**
     * sourceframe through start covers 2131231015 to 2131231025 with 2131231024 absent, so these
     * ten constants span eleven values.
     */
    public static final int sourceframe = 2131231015;
    public static final int spacer = 2131231016;
    public static final int special_effects_controller_view_tag = 2131231017;
    public static final int split_action_bar = 2131231018;
    public static final int spread = 2131231019;
    public static final int spread_inside = 2131231020;
    public static final int src_atop = 2131231021;
    public static final int src_in = 2131231022;
    public static final int src_over = 2131231023;
    public static final int start = 2131231025;
    public static final int submenuarrow = 2131231029;
    public static final int submit_area = 2131231030;
    public static final int switchButton = 2131231031;
    public static final int tabMode = 2131231032;
    /**
     * The thirteen tag_ constants form one unbroken run, 2131231033 to 2131231045. text, text2,
     * textSpacerNoButtons and textSpacerNoTitle continue that run up to 2131231049.
     */
    public static final int tag_accessibility_actions = 2131231033;
    public static final int tag_accessibility_clickable_spans = 2131231034;
    public static final int tag_accessibility_heading = 2131231035;
    public static final int tag_accessibility_pane_title = 2131231036;
    public static final int tag_on_apply_window_listener = 2131231037;
    public static final int tag_on_receive_content_listener = 2131231038;
    public static final int tag_on_receive_content_mime_types = 2131231039;
    public static final int tag_screen_reader_focusable = 2131231040;
    public static final int tag_state_description = 2131231041;
    public static final int tag_transition_group = 2131231042;
    public static final int tag_unhandled_key_event_manager = 2131231043;
    public static final int tag_unhandled_key_listeners = 2131231044;
    public static final int tag_window_insets_animation_callback = 2131231045;
    public static final int text = 2131231046;
    public static final int text2 = 2131231047;
    public static final int textSpacerNoButtons = 2131231048;
    public static final int textSpacerNoTitle = 2131231049;
    /**
     * textView comes before textureView because 'V' sorts below 'u'. The value then jumps by five,
     * from 2131231051 to 2131231056.
     */
    public static final int textView = 2131231051;
    public static final int textureView = 2131231056;
    public static final int time = 2131231057;
    public static final int title = 2131231058;
    public static final int titleDividerNoCustom = 2131231059;
    public static final int title_template = 2131231060;
    public static final int top = 2131231061;
    public static final int topPanel = 2131231062;
    public static final int unchecked = 2131231069;
    public static final int uniform = 2131231070;
    public static final int up = 2131231072;
    public static final int validationButton = 2131231074;
    /**
     * The three view_tree_ constants are consecutive, 2131231078 to 2131231080.
     */
    public static final int view_tree_lifecycle_owner = 2131231078;
    public static final int view_tree_saved_state_registry_owner = 2131231079;
    public static final int view_tree_view_model_store_owner = 2131231080;
    public static final int visible_removing_fragment_view_tag = 2131231082;
    public static final int wrap = 2131231085;
    /**
     * This is the largest value, 2131231086. The 190 constants span 343 possible values counted
     * from 2131230744, so 153 numbers in that range are not used here.
     */
    public static final int wrap_content = 2131231086;

}
