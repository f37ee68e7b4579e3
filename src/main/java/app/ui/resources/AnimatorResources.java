/*
 * Maps each animator name to a fixed integer: sixteen names with values 2130837504 through
 * 2130837519, rising by one in the alphabetical order of the names, and no value used twice. Eight
 * are set where they are declared and eight in the static block, and callers read both kinds the
 * same way.
 */
package app.ui.resources;

public final class AnimatorResources {
    public static final int design_appbar_state_list_animator = 2130837504;
    /**
     * This is a blank final, so unlike mtrl_btn_state_list_anim it is not a constant expression
     * and cannot serve as a switch case label.
     */
    public static final int design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec;
    public static final int mtrl_btn_state_list_anim = 2130837507;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837508;
    public static final int mtrl_card_state_list_anim = 2130837509;
    public static final int mtrl_chip_state_list_anim = 2130837510;
    public static final int mtrl_extended_fab_extend_motion_spec;
    public static final int mtrl_extended_fab_hide_motion_spec;
    public static final int mtrl_extended_fab_show_motion_spec;
    public static final int mtrl_extended_fab_shrink_motion_spec;
    public static final int mtrl_extended_fab_state_list_animator = 2130837515;
    public static final int mtrl_fab_hide_motion_spec = 2130837516;
    public static final int mtrl_fab_show_motion_spec = 2130837517;
    public static final int mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once here. For example, 2130837505 fills the
        // slot between the appbar animator at 2130837504 and 2130837506.
        design_fab_hide_motion_spec = 2130837505;
        design_fab_show_motion_spec = 2130837506;
        mtrl_extended_fab_extend_motion_spec = 2130837511;
        mtrl_extended_fab_hide_motion_spec = 2130837512;
        mtrl_extended_fab_show_motion_spec = 2130837513;
        mtrl_extended_fab_shrink_motion_spec = 2130837514;
        mtrl_fab_transformation_sheet_collapse_spec = 2130837518;
        mtrl_fab_transformation_sheet_expand_spec = 2130837519;
    }
}
