/*
 * Keeps one public static int per name, each set by its initializer, so other code can refer to an
 * entry as StringRes.name and get the matching int. Every field has type int, so it carries only a
 * number, never the text or key its name suggests. The fields are not final: the compiler does not
 * inline them, they cannot be switch case labels, and any assignment is seen by all later readers.
 * Values increase strictly from top to bottom but skip numbers in many places.
 */
package app.di;

/**
 * Abstract and holding only static fields, the class is used through StringRes.field references,
 * never through an instance of it.
 */
public abstract class StringRes {

    /**
     * Java identifiers cannot begin with a digit; these names start with an underscore, which
     * every reference must include, as in StringRes._0_1, whose value is 2131951616, the lowest in
     * the class.
     */
    public static int _0_1 = 2131951616;

    public static int _0_2 = 2131951617;

    public static int _0_3 = 2131951618;

    public static int _0_4 = 2131951619;

    public static int _0_5 = 2131951620;

    public static int _0_6 = 2131951621;

    /**
     * This field, 2131951622, continues the run directly after _0_6 at 2131951621; the leading
     * underscore again keeps the name a legal identifier.
     */
    public static int _100_secure_transactions = 2131951622;

    public static int _1st_inning = 2131951623;

    public static int _256_bit_encryption = 2131951624;

    public static int _2nd_inning = 2131951625;

    public static int aadhaar_verification = 2131951626;

    /**
     * Numbering jumps from 2131951626 for aadhaar_verification to 2131951654 here, a gap of 28, so
     * no field's value can be computed from its neighbour's.
     */
    public static int account_holder_name = 2131951654;

    public static int account_number = 2131951655;

    public static int add_cash = 2131951656;

    public static int add_to_current_balance = 2131951657;

    public static int after_tds_value = 2131951658;

    public static int all_transactions = 2131951659;

    public static int allow_location_to_proceed = 2131951660;

    public static int amount = 2131951661;

    public static int amount_to_add = 2131951662;

    public static int and = 2131951663;

    /**
     * and is 2131951663 and app_name is 2131951665; 2131951664 belongs to no field in this class.
     */
    public static int app_name = 2131951665;

    public static int app_store_link = 2131951666;

    public static int apply = 2131951668;

    public static int apply_code = 2131951669;

    public static int audio_recording_permission_message = 2131951670;

    public static int available_rewards = 2131951671;

    public static int bad_download_url_provided = 2131951672;

    public static int bank = 2131951673;

    public static int bank_details = 2131951674;

    public static int bank_name = 2131951675;

    public static int batsman = 2131951676;

    public static int batsman_placeholder = 2131951677;

    public static int before_adding_cash_we_want_to_ensure_you_are_not_playing_from_a_restricted_state = 2131951678;

    public static int bonus = 2131951679;

    public static int bonus_cash = 2131951680;

    /**
     * bonus_cash is 2131951680 and bowler is 2131951687, so six numbers between them match no
     * field here.
     */
    public static int bowler = 2131951687;

    public static int bowler_placeholder = 2131951688;

    public static int by_continuing_you_agree_to = 2131951689;

    public static int call_support = 2131951697;

    public static int camera = 2131951698;

    public static int cancel = 2131951699;

    public static int change = 2131951700;

    public static int choose_photo = 2131951704;

    public static int choose_photo_for_pin_location = 2131951705;

    public static int choose_video_photo = 2131951706;

    public static int claim_now = 2131951707;

    /**
     * claimed (2131951708) and claimed_on_value (2131951709) are distinct fields; code must pick
     * the one it needs, as they do not share a value.
     */
    public static int claimed = 2131951708;

    public static int claimed_on_value = 2131951709;

    public static int code_copied = 2131951711;

    public static int community_guidelines = 2131951730;

    public static int confirm_account_number = 2131951731;

    public static int contact_on_whatsapp = 2131951732;

    public static int contact_us = 2131951733;

    public static int contact_whatsapp_number_not_available = 2131951734;

    public static int contest_sub_title = 2131951735;

    public static int contest_total_join = 2131951736;

    public static int create_your_prediction = 2131951737;

    public static int credit_to_wallet = 2131951738;

    public static int crr = 2131951739;

    public static int current_gain = 2131951740;

    public static int current_inside_round_brackets = 2131951741;

    public static int date_of_birth = 2131951742;

    /**
     * Despite its name, this field stores only the int 2131951743 and no channel id text; the same
     * holds for every other field in the class.
     */
    public static int default_notification_channel_id = 2131951743;

    /**
     * default_web_client_id holds the int 2131951744, not any client id text.
     */
    public static int default_web_client_id = 2131951744;

    public static int delete_account = 2131951745;

    public static int delete_account_message = 2131951746;

    public static int demo = 2131951747;

    public static int deposit = 2131951748;

    public static int deposit_amount = 2131951749;

    public static int deposit_amount_excl_govt_tax = 2131951750;

    public static int deposit_details = 2131951751;

    public static int deposit_money = 2131951752;

    public static int deposit_point = 2131951753;

    public static int did_not_receive_otp = 2131951754;

    public static int disclaimer = 2131951755;

    public static int disclaimer_message = 2131951756;

    public static int discount_point_worth = 2131951757;

    /**
     * downloading1 has no unsuffixed downloading field beside it in this class, so the digit is
     * part of the only spelling that compiles.
     */
    public static int downloading1 = 2131951758;

    public static int e_kyc = 2131951759;

    public static int e_kyc_msg = 2131951760;

    public static int earn_bonus = 2131951761;

    public static int earn_cash = 2131951762;

    public static int earn_points = 2131951763;

    public static int earnings = 2131951764;

    public static int edit_profile = 2131951765;

    public static int email = 2131951766;

    public static int enable_gps = 2131951767;

    public static int enable_gsp_restricted_state_message = 2131951768;

    public static int end_user_license_agreement = 2131951769;

    public static int enter_aadhaar_number = 2131951770;

    public static int enter_coupon_code = 2131951771;

    public static int enter_date_of_birth = 2131951772;

    public static int enter_email = 2131951773;

    public static int enter_gst_number = 2131951774;

    public static int enter_mobile_number = 2131951775;

    public static int enter_name = 2131951776;

    public static int enter_pan_number = 2131951777;

    public static int enter_phone_number = 2131951778;

    public static int enter_referral_code = 2131951779;

    public static int enter_upi_id = 2131951780;

    public static int enter_your_one_time_password = 2131951781;

    /**
     * error_aadhar_image is 2131951783, one past 2131951782, which no field uses, since
     * enter_your_one_time_password sits at 2131951781.
     */
    public static int error_aadhar_image = 2131951783;

    public static int error_aadhar_number = 2131951784;

    public static int error_amount_should_non_zero = 2131951785;

    public static int error_bank_verified = 2131951786;

    public static int error_connect = 2131951787;

    public static int error_downloading_file = 2131951788;

    public static int error_email = 2131951789;

    public static int error_enter_amount = 2131951790;

    public static int error_enter_bank_name = 2131951791;

    public static int error_enter_confirm_acc_no = 2131951792;

    public static int error_enter_confirm_acc_no_not_match = 2131951793;

    public static int error_enter_ifsc_code = 2131951794;

    public static int error_enter_phone_number = 2131951795;

    public static int error_enter_your_acc_no = 2131951796;

    public static int error_enter_your_name = 2131951797;

    public static int error_gst_no_invalid = 2131951798;

    public static int error_gst_no_not_submitted = 2131951799;

    public static int error_gst_number = 2131951800;

    /**
     * error_gst_number is 2131951800 and error_image is 2131951802; 2131951801 matches no field.
     */
    public static int error_image = 2131951802;

    public static int error_invalid_acc_no = 2131951803;

    public static int error_invalid_email = 2131951804;

    public static int error_invalid_ifsc_code = 2131951805;

    public static int error_invalid_mobile_number = 2131951806;

    public static int error_invalid_otp = 2131951807;

    public static int error_invalid_upi_id = 2131951808;

    public static int error_kyc_not_verified_for_deposit = 2131951809;

    public static int error_kyc_not_verified_for_withdraw = 2131951810;

    public static int error_kyc_verification_pending = 2131951811;

    public static int error_match_not_started_yet = 2131951812;

    public static int error_message = 2131951813;

    public static int error_mobile_number = 2131951814;

    public static int error_msg_confirm_age_above_18 = 2131951815;

    public static int error_name = 2131951816;

    public static int error_no_internet = 2131951817;

    public static int error_otp = 2131951818;

    public static int error_pan_image = 2131951819;

    public static int error_pan_number = 2131951820;

    public static int error_pan_verification_pending = 2131951821;

    public static int error_passbook_image = 2131951822;

    public static int error_phone_number_not_verified_for_deposit = 2131951823;

    public static int error_referral_code = 2131951824;

    public static int error_select_prediction = 2131951825;

    public static int error_upi_id = 2131951826;

    public static int error_valid_aadhar_number = 2131951827;

    public static int error_valid_pan_number = 2131951828;

    public static int error_valid_promo_code = 2131951829;

    public static int error_verify_your_mobile = 2131951830;

    /**
     * This field (2131951831) and error_withdraw_can_not_exceed_your_winnings (2131951832) are
     * separate entries one apart; choosing one never yields the other's value.
     */
    public static int error_withdraw_amount_can_not_greater_than_winning_amount = 2131951831;

    public static int error_withdraw_can_not_exceed_your_winnings = 2131951832;

    /**
     * A long gap sits here: the previous field is 2131951832 and expired_rewards is 2131951885, 53
     * numbers apart with no field between.
     */
    public static int expired_rewards = 2131951885;

    public static int extra_cash = 2131951887;

    public static int faq = 2131951890;

    public static int fcm_token_not_received = 2131951892;

    public static int female = 2131951893;

    public static int fetch_token_information = 2131951894;

    public static int fetching_location = 2131951895;

    public static int file_provider_authority = 2131951896;

    public static int free = 2131951897;

    public static int gallery = 2131951898;

    /**
     * Names in this class mix styles, as in gcm_defaultSenderId, msgEnableStorage and logOut; Java
     * is case-sensitive, so every reference must match each letter exactly.
     */
    public static int gcm_defaultSenderId = 2131951899;

    public static int get_otp = 2131951900;

    public static int get_support = 2131951901;

    public static int go_to_settings = 2131951902;

    /**
     * google_api_key stores the int 2131951903, not a key string; reading the field yields only
     * that number.
     */
    public static int google_api_key = 2131951903;

    public static int google_app_id = 2131951904;

    public static int google_crash_reporting_api_key = 2131951905;

    public static int google_login_error = 2131951906;

    public static int google_storage_bucket = 2131951907;

    public static int got_it = 2131951908;

    public static int government_taxes_tds = 2131951909;

    public static int govt_tax = 2131951910;

    public static int govt_tax_tds = 2131951911;

    public static int govt_tax_value_perc_gst = 2131951912;

    public static int gst = 2131951913;

    public static int have_referral_code = 2131951914;

    public static int hello = 2131951915;

    public static int help = 2131951916;

    public static int help_and_support = 2131951917;

    public static int how_to_play = 2131951919;

    public static int i_hereby_confirm_that_my_attached_documents_are_creditable_and_binding = 2131951920;

    public static int ifsc_code = 2131951922;

    public static int important = 2131951923;

    public static int in_case_you_are_uploading_single_page_e_aadhar_please_crop_front_back_page_separately_to_upload_the_same = 2131951924;

    /**
     * in_process (2131951925) and in_progress (2131951926) are different fields despite similar
     * names.
     */
    public static int in_process = 2131951925;

    public static int in_progress = 2131951926;

    public static int including_current_withdrawal_amount = 2131951927;

    public static int indian_amount = 2131951928;

    public static int indian_default_amount = 2131951929;

    public static int information = 2131951930;

    public static int inning_and_over_value = 2131951931;

    public static int input = 2131951932;

    public static int invite_more_friends = 2131951933;

    public static int invite_phone_contact = 2131951934;

    public static int join_demo = 2131951936;

    public static int join_fee = 2131951937;

    public static int join_free = 2131951938;

    public static int join_now = 2131951939;

    public static int join_poll = 2131951940;

    public static int joined = 2131951941;

    public static int kyc = 2131951942;

    public static int kyc_verification = 2131951943;

    public static int lbl_continue = 2131951944;

    public static int lbl_options = 2131951945;

    public static int leaderboard = 2131951946;

    public static int lineups_out = 2131951947;

    public static int location_permission = 2131951948;

    /**
     * logOut (2131951949) and logout (2131951953) are separate fields four apart; swapping one
     * spelling for the other gives a different int.
     */
    public static int logOut = 2131951949;

    public static int login = 2131951950;

    /**
     * login (2131951950) and login1 (2131951951) are distinct fields, as are please_wait and
     * please_wait1 further down.
     */
    public static int login1 = 2131951951;

    public static int login_agree = 2131951952;

    public static int logout = 2131951953;

    public static int logout_confirmation = 2131951954;

    public static int logout_msg = 2131951955;

    public static int logout_title = 2131951956;

    /**
     * logout_title is 2131951956 and male is 2131951973, a gap of 17.
     */
    public static int male = 2131951973;

    public static int manual_kyc = 2131951974;

    public static int manual_kyc_msg = 2131951975;

    public static int match = 2131951976;

    public static int match_details = 2131951977;

    public static int matches = 2131951978;

    /**
     * The number inside this name is only part of the identifier; the field's value, 2131952001,
     * does not depend on it. matches at 2131951978 sits 23 below.
     */
    public static int max_deposit_limit_not_exceed_25000_per_transaction = 2131952001;

    public static int max_file_size = 2131952002;

    public static int max_tds_will_ve_value_of_withdrawal_amount = 2131952003;

    public static int message = 2131952004;

    public static int message_permission = 2131952005;

    public static int minimum_pool_size = 2131952006;

    public static int mobile_no = 2131952007;

    public static int mobile_number = 2131952008;

    public static int more = 2131952009;

    public static int more_info = 2131952010;

    public static int more_option = 2131952011;

    /**
     * msgEnableStorage, msgPathPermission and msgStorageOffPermissionError use a different naming
     * style from msg_do_you_want_to_open_the_pdf_file and the msg_ fields after it, yet all five
     * hold consecutive values, 2131952012 to 2131952016.
     */
    public static int msgEnableStorage = 2131952012;

    public static int msgPathPermission = 2131952013;

    public static int msgStorageOffPermissionError = 2131952014;

    public static int msg_do_you_want_to_open_the_pdf_file = 2131952015;

    public static int msg_no_pools_currently_available = 2131952016;

    public static int msg_storage_file_access_permission = 2131952017;

    public static int msg_verification_sent = 2131952018;

    /**
     * msg_verification_sent is 2131952018 and my_stats is 2131952081, a gap of 63, one of the
     * widest in the class.
     */
    public static int my_stats = 2131952081;

    public static int my_transactions = 2131952082;

    public static int my_wallet = 2131952083;

    public static int name = 2131952084;

    public static int not_allowed_to_play_on_this_app_message = 2131952085;

    public static int note_colon = 2131952086;

    public static int note_withdrawal_tds = 2131952087;

    public static int notification_name = 2131952088;

    public static int notifications = 2131952089;

    public static int oh_you_are_from_restricted_state = 2131952090;

    public static int ok = 2131952091;

    public static int open = 2131952092;

    public static int opening_balance = 2131952093;

    public static int opening_balance_info_msg = 2131952094;

    public static int or = 2131952095;

    public static int other = 2131952096;

    public static int others_standing = 2131952097;

    public static int otp = 2131952098;

    public static int over = 2131952099;

    public static int overs = 2131952100;

    public static int pan_card_verification = 2131952101;

    public static int pan_verification = 2131952102;

    public static int passbook_image = 2131952103;

    public static int passbook_statement_image = 2131952104;

    /**
     * passbook_statement_image is 2131952104 and pay is 2131952110, leaving five numbers unused
     * between them.
     */
    public static int pay = 2131952110;

    public static int percentage_format = 2131952111;

    public static int permission_request = 2131952112;

    public static int permissions_call_phone_required = 2131952113;

    public static int permissions_camera_required = 2131952114;

    public static int permissions_camera_storage_message = 2131952115;

    public static int permissions_camera_storage_required = 2131952116;

    public static int permissions_location_required = 2131952117;

    public static int permissions_storage_required = 2131952118;

    public static int phone_number = 2131952119;

    public static int pick_image_intent_text = 2131952120;

    public static int play_for_free_instead = 2131952121;

    public static int please_hold_on_a_moment_download_in_progeres = 2131952122;

    public static int please_hold_on_a_moment_installation_in_progeres = 2131952123;

    public static int please_wait = 2131952124;

    /**
     * please_wait is 2131952124 and please_wait1 is 2131952125; prompt_please_wait at 2131952141
     * is a third, separate field.
     */
    public static int please_wait1 = 2131952125;

    public static int plus_add_bank_details = 2131952126;

    public static int point_system = 2131952127;

    public static int points = 2131952128;

    public static int points_value = 2131952129;

    public static int poll = 2131952130;

    public static int poll_winning = 2131952131;

    public static int pool = 2131952132;

    public static int pool_value_has_been_cancelled = 2131952133;

    public static int predication = 2131952134;

    public static int previous_inside_round_brackets = 2131952135;

    public static int privacy_policy = 2131952136;

    public static int prize = 2131952137;

    public static int profile = 2131952138;

    /**
     * project_id holds the int 2131952139 only, like every field here, not any project id text.
     */
    public static int project_id = 2131952139;

    public static int prompt_max_image_file_size = 2131952140;

    public static int prompt_please_wait = 2131952141;

    public static int quick_add = 2131952142;

    public static int rank = 2131952143;

    public static int rank_value = 2131952144;

    public static int ranking = 2131952145;

    public static int refer_earn = 2131952146;

    public static int referral_code = 2131952147;

    public static int referral_dashboard = 2131952148;

    public static int referral_performance = 2131952149;

    public static int referral_policy = 2131952150;

    public static int refund_and_cancellation_policy = 2131952151;

    public static int remind_me_letter1 = 2131952152;

    public static int remove = 2131952153;

    public static int remove_profile_pic = 2131952154;

    /**
     * The seven request_error_ fields run consecutively from 2131952155 to 2131952161, each a
     * separate value a caller must select by name.
     */
    public static int request_error_auth_failure = 2131952155;

    public static int request_error_network = 2131952156;

    public static int request_error_no_response = 2131952157;

    public static int request_error_no_response_login = 2131952158;

    public static int request_error_parse = 2131952159;

    public static int request_error_server = 2131952160;

    public static int request_error_time_out = 2131952161;

    public static int resend = 2131952162;

    public static int responsible_play = 2131952163;

    public static int restricted_state_message = 2131952164;

    public static int retake = 2131952165;

    public static int retry = 2131952166;

    public static int reward = 2131952167;

    public static int reward_history = 2131952168;

    public static int reward_won = 2131952169;

    public static int rewards_claimed_till_now = 2131952170;

    public static int rrr = 2131952171;

    public static int runs_needed = 2131952172;

    public static int rupees_value = 2131952173;

    public static int save = 2131952174;

    public static int save_changes = 2131952175;

    public static int search = 2131952176;

    /**
     * search is 2131952176 and select_edit_option is 2131952181, skipping four numbers.
     */
    public static int select_edit_option = 2131952181;

    public static int select_gender = 2131952182;

    public static int send_to = 2131952183;

    public static int sent_request = 2131952184;

    public static int share = 2131952185;

    public static int share_location = 2131952186;

    public static int share_on_whatsapp = 2131952187;

    /**
     * share_on_whatsapp is 2131952187 and sign_in_with_apple is 2131952190; two numbers between
     * them match no field.
     */
    public static int sign_in_with_apple = 2131952190;

    public static int sign_in_with_google = 2131952191;

    public static int signup_bonus = 2131952192;

    /**
     * something_want_server (2131952193) and something_want_wrong (2131952194) are distinct fields
     * one apart, and something_went_wrong_please_try_again_or_try_a_different_image (2131952195)
     * is a third.
     */
    public static int something_want_server = 2131952193;

    public static int something_want_wrong = 2131952194;

    public static int something_went_wrong_please_try_again_or_try_a_different_image = 2131952195;

    public static int sorry_insufficient_winning_amount = 2131952196;

    public static int status = 2131952197;

    public static int submit = 2131952199;

    public static int submit_details = 2131952200;

    public static int t_c = 2131952201;

    public static int tab_home = 2131952202;

    public static int tab_matches = 2131952203;

    public static int tab_me = 2131952204;

    public static int tab_more = 2131952205;

    public static int taxable_amount = 2131952206;

    public static int tds = 2131952207;

    public static int tds_on_this_withdrawal = 2131952208;

    public static int tds_paid_till_date = 2131952209;

    public static int terms_of_services = 2131952210;

    public static int terms_privacy = 2131952211;

    public static int text_age_confirm_login = 2131952212;

    public static int title_camera_permission = 2131952213;

    public static int title_storage_permission = 2131952214;

    public static int to = 2131952215;

    public static int token_not_found = 2131952216;

    public static int total = 2131952217;

    public static int total_deposit = 2131952218;

    public static int total_join_fee = 2131952219;

    public static int total_join_over = 2131952220;

    public static int total_join_pool = 2131952221;

    public static int total_pool_winnings = 2131952222;

    public static int total_prediction = 2131952223;

    public static int total_winning = 2131952224;

    public static int total_withdrawals = 2131952225;

    public static int transaction_id = 2131952226;

    public static int transactions = 2131952227;

    public static int transfer_to = 2131952228;

    public static int try_again = 2131952229;

    public static int type = 2131952230;

    public static int type_your_message = 2131952231;

    /**
     * type_your_message is 2131952231 and this field is 2131952233, skipping one number.
     */
    public static int ucrop_error_input_data_is_absent = 2131952233;

    /**
     * updateAvailableMessage, updateAvailableMessage_compulsory and updateAvailableMessage_note
     * are three fields, 2131952240 to 2131952242, seven above the previous field at 2131952233;
     * each must be named explicitly.
     */
    public static int updateAvailableMessage = 2131952240;

    public static int updateAvailableMessage_compulsory = 2131952241;

    public static int updateAvailableMessage_note = 2131952242;

    public static int update_now = 2131952243;

    public static int update_profile = 2131952244;

    public static int update_your_prediction = 2131952245;

    public static int upi = 2131952246;

    public static int upload_the_front_back_side_of_your_document = 2131952247;

    public static int use = 2131952248;

    public static int use_gst_invoice = 2131952249;

    public static int use_photo = 2131952250;

    public static int user_must_be_18_years_of_age_or_above = 2131952251;

    public static int user_must_not_be_a_resident_of_andhra_pradesh_assam_nagaland_sikkim_and_telangana = 2131952252;

    public static int value_out_100 = 2131952253;

    public static int value_star = 2131952254;

    public static int value_tds_on_taxable_amount = 2131952255;

    public static int verification_code = 2131952256;

    public static int verified = 2131952257;

    public static int verify = 2131952258;

    public static int verify_account = 2131952259;

    public static int verify_your_bank = 2131952260;

    public static int verify_your_email = 2131952261;

    public static int verify_your_mobile = 2131952262;

    public static int verify_your_pan_card = 2131952263;

    public static int version_placeholder = 2131952264;

    public static int view_breakup = 2131952265;

    public static int view_details_underline = 2131952266;

    public static int view_history = 2131952267;

    public static int view_invoice = 2131952268;

    public static int view_more = 2131952269;

    public static int vs = 2131952270;

    public static int vulnerability_policy = 2131952271;

    public static int wallet = 2131952272;

    public static int wallet_balance = 2131952273;

    public static int wats_new = 2131952274;

    public static int whatsapp = 2131952275;

    public static int whatsapp_not_installed = 2131952276;

    public static int winning = 2131952277;

    public static int winning_breakdown = 2131952278;

    public static int winning_prize = 2131952279;

    public static int withdraw = 2131952280;

    public static int withdraw_cash = 2131952281;

    public static int withdraw_details = 2131952282;

    public static int withdraw_limit_note = 2131952283;

    public static int withdraw_request = 2131952284;

    public static int withdrawal_after_tds = 2131952285;

    public static int withdrawal_amount = 2131952286;

    public static int without_location_you_cant_get_request = 2131952287;

    /**
     * won_amount (2131952288), won_value (2131952289) and you_won_value (2131952290) are three
     * separate fields with consecutive values.
     */
    public static int won_amount = 2131952288;

    public static int won_value = 2131952289;

    public static int you_won_value = 2131952290;

    public static int your_balance = 2131952291;

    public static int your_bank_details_is_verified = 2131952292;

    public static int your_prediction_rank = 2131952293;

    public static int your_winning = 2131952294;

    /**
     * This last field, 2131952295, is the highest value; the class spans 2131951616 to here, 680
     * numbers, but declares 436 fields, so many numbers in that range match no field.
     */
    public static int zero_m_zero_s = 2131952295;
}
