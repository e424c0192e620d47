/*
 * Holds integer ids for string resources as public static final int fields, laid out like the
 * drawable ids. Most take their value inline, and twelve blank finals get theirs in the static
 * block.
 */
package app.res;

/** String resource ids. */
public final class StringRes {
  public static final int abc_action_bar_home_description = 2131558402;

  /**
   * Blank final set in the static block to 2131558403, between the home description's 2131558402
   * and the overflow description's 2131558404.
   */
  public static final int abc_action_bar_up_description;

  public static final int abc_action_menu_overflow_description = 2131558404;

  public static final int abc_action_mode_done = 2131558405;

  public static final int abc_activity_chooser_view_see_all = 2131558406;

  public static final int abc_activitychooserview_choose_application = 2131558407;

  public static final int abc_capital_off = 2131558408;

  public static final int abc_capital_on = 2131558409;

  /**
   * The ten shortcut-label fields from here through abc_prepend_shortcut_label take 2131558410 to
   * 2131558419 in the static block.
   */
  public static final int abc_menu_alt_shortcut_label;

  public static final int abc_menu_ctrl_shortcut_label;

  public static final int abc_menu_delete_shortcut_label;

  public static final int abc_menu_enter_shortcut_label;

  public static final int abc_menu_function_shortcut_label;

  public static final int abc_menu_meta_shortcut_label;

  public static final int abc_menu_shift_shortcut_label;

  public static final int abc_menu_space_shortcut_label;

  public static final int abc_menu_sym_shortcut_label;

  public static final int abc_prepend_shortcut_label;

  public static final int abc_search_hint = 2131558420;

  public static final int abc_searchview_description_clear = 2131558421;

  public static final int abc_searchview_description_query = 2131558422;

  public static final int abc_searchview_description_search;

  public static final int abc_searchview_description_submit = 2131558424;

  public static final int abc_searchview_description_voice = 2131558425;

  public static final int abc_shareactionprovider_share_with = 2131558426;

  public static final int abc_shareactionprovider_share_with_application = 2131558427;

  public static final int abc_toolbar_collapse_description = 2131558428;

  /**
   * The run jumps from 2131558428 to 2131558453, and no field in this class uses the values
   * between.
   */
  public static final int search_menu_title = 2131558453;

  public static final int status_bar_notification_info_overflow = 2131558454;

  static {
    // Each blank final above must be set exactly once here, or the class does not compile.
    abc_action_bar_up_description = 2131558403;
    abc_menu_alt_shortcut_label = 2131558410;
    abc_menu_ctrl_shortcut_label = 2131558411;
    abc_menu_delete_shortcut_label = 2131558412;
    abc_menu_enter_shortcut_label = 2131558413;
    abc_menu_function_shortcut_label = 2131558414;
    abc_menu_meta_shortcut_label = 2131558415;
    abc_menu_shift_shortcut_label = 2131558416;
    abc_menu_space_shortcut_label = 2131558417;
    abc_menu_sym_shortcut_label = 2131558418;
    abc_prepend_shortcut_label = 2131558419;
    abc_searchview_description_search = 2131558423;
  }
}
