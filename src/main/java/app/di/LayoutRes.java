/*
 * Holds one public static int per name, each set by its initializer; other code reads a value by
 * field name, such as LayoutRes.activity_main. The fields are not final, so they are not
 * compile-time constants. The compiler does not inline them, they cannot serve as switch case
 * labels, and an assignment anywhere changes the value that every later reader sees. Values rise
 * strictly in declaration order but skip numbers in places.
 */
package app.di;

/**
 * Abstract and holding only static members, the class is used through its fields rather than
 * instances; a subclass would share these same statics, not get its own copies.
 */
public abstract class LayoutRes {

    /**
     * Every value in this class stays below Integer.MAX_VALUE (2147483647), so each fits a signed
     * int; this first one, 2131558428, leaves a margin of 15925219.
     */
    public static int activity_bank_details = 2131558428;

    public static int activity_contact_us = 2131558429;

    public static int activity_content_page = 2131558430;

    public static int activity_deposit_transaction_details = 2131558431;

    public static int activity_e_kyc = 2131558432;

    public static int activity_leaderboard = 2131558433;

    public static int activity_login = 2131558434;

    public static int activity_main = 2131558435;

    public static int activity_match_details = 2131558436;

    public static int activity_my_wallet = 2131558437;

    public static int activity_notifications = 2131558438;

    public static int activity_over_prediction = 2131558439;

    public static int activity_payment_gateway = 2131558440;

    public static int activity_pre_launch = 2131558441;

    public static int activity_profile_details = 2131558442;

    public static int activity_refer_earn = 2131558443;

    public static int activity_referral_dashboard = 2131558444;

    public static int activity_reward = 2131558445;

    public static int activity_reward_history = 2131558446;

    public static int activity_transaction_history = 2131558447;

    public static int activity_verification = 2131558448;

    public static int activity_verify_account = 2131558449;

    public static int activity_view_invoice = 2131558450;

    public static int activity_winning_breakdown = 2131558451;

    public static int activity_winning_prize = 2131558452;

    public static int activity_withdraw = 2131558453;

    public static int activity_withdraw_transaction_details = 2131558454;

    /**
     * The consecutive run breaks here: activity_withdraw_transaction_details is 2131558454 and
     * this field is 2131558471, a jump of 17, so a value cannot be found by adding one to its
     * neighbour's.
     */
    public static int dialog_location_progress = 2131558471;

    public static int dialog_support = 2131558472;

    public static int dialog_update_app = 2131558473;

    public static int dialog_wallet_details = 2131558474;

    public static int dialog_withdrawal_tds_details = 2131558475;

    /**
     * Another gap: dialog_withdrawal_tds_details is 2131558475 and fragment_home is 2131558487,
     * twelve apart.
     */
    public static int fragment_home = 2131558487;

    public static int fragment_matches = 2131558488;

    public static int fragment_me = 2131558489;

    public static int fragment_more = 2131558490;

    public static int fragment_transaction = 2131558491;

    public static int item_blank_space = 2131558494;

    public static int item_deposit_transaction = 2131558495;

    public static int item_home_banner = 2131558496;

    public static int item_home_matches = 2131558497;

    public static int item_leaderboard = 2131558498;

    public static int item_match_over_ball = 2131558499;

    public static int item_match_overs = 2131558500;

    public static int item_match_pool = 2131558501;

    public static int item_match_pool_ball = 2131558502;

    public static int item_match_pool_child = 2131558503;

    public static int item_more_item = 2131558504;

    public static int item_notifications = 2131558505;

    public static int item_other_transaction = 2131558506;

    public static int item_over_ball = 2131558507;

    public static int item_pool_transaction = 2131558508;

    public static int item_referral_perfomance = 2131558509;

    public static int item_reward = 2131558510;

    public static int item_reward_history = 2131558511;

    public static int item_tds_transaction = 2131558512;

    public static int item_winning_breakdown = 2131558513;

    public static int item_winning_breakdown_child = 2131558514;

    public static int item_winning_prize = 2131558515;

    public static int item_withdraw_transaction = 2131558516;

    public static int layout_downloading_progress = 2131558517;

    public static int layout_no_internet = 2131558518;

    /**
     * layout_toolbar, layout_toolbar2 and layout_toolbar3 are three separate fields (2131558519,
     * 2131558520, 2131558521), so a caller gets only the one it names.
     */
    public static int layout_toolbar = 2131558519;

    public static int layout_toolbar2 = 2131558520;

    public static int layout_toolbar3 = 2131558521;

    public static int load_state_footer_view_item = 2131558522;

    /**
     * load_state_footer_view_item is 2131558522 and this field is 2131558589, a gap of 67 with no
     * field in between.
     */
    public static int pagination_progress_layout = 2131558589;

    public static int progress_view_layout = 2131558590;

    public static int select_kyc_verification_type_sheet = 2131558596;

    public static int select_media_type_sheet = 2131558597;

    /**
     * This last value is the highest; the class spans 2131558428 to 2131558608, 181 numbers, but
     * declares 71 fields, so most numbers in that range match no field here.
     */
    public static int winning_view_layout = 2131558608;
}
