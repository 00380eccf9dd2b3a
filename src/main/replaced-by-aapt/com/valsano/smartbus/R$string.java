/*
 * Maps 190 string resource names to int IDs, one public static final int field per name, which
 * lookups take in place of the text. These are compile-time constants, so code that reads them
 * gets the value copied in when it is compiled. Changing a value here without rebuilding those
 * callers leaves them holding the old ID. The names fall into groups by prefix, such as app_,
 * p2refresh_, ssdk_, ssdk_oks_, title_activity_ and errcode_.
 */
package com.valsano.smartbus;

public final class R$string {
    public static final int action_settings = 2131361899;
    /**
     * IDs do not follow name order: app_back is 2131361964, app_ok 2131361965 and app_cancel
     * 2131361966. No ID can be worked out from a neighbouring name, so each must be read from its
     * own field.
     */
    public static final int app_back = 2131361964;
    public static final int app_cancel = 2131361966;
    public static final int app_continue = 2131361967;
    public static final int app_delete = 2131361972;
    public static final int app_edit = 2131361977;
    /**
     * app_error and app_error_message are two separate IDs, 2131361912 and 2131361913. Code that
     * needs both must reference both.
     */
    public static final int app_error = 2131361912;
    public static final int app_error_message = 2131361913;
    public static final int app_find = 2131361976;
    public static final int app_finish = 2131361975;
    public static final int app_menu_sureexit = 2131361908;
    public static final int app_menu_surelogout = 2131361909;
    public static final int app_name = 2131361896;
    public static final int app_name_all = 2131361897;
    public static final int app_nextstep = 2131361973;
    public static final int app_ok = 2131361965;
    public static final int app_prevstep = 2131361974;
    public static final int app_run_code_error = 2131361907;
    public static final int app_save = 2131361971;
    public static final int app_send = 2131361969;
    public static final int app_set = 2131361970;
    public static final int app_tip = 2131361968;
    public static final int back_exit_tips = 2131361900;
    /**
     * cancel (2131361933) and cancle (2131361911) are separate constants with different values.
     * Code must use the name that matches the entry it wants.
     */
    public static final int cancel = 2131361933;
    public static final int cancle = 2131361911;
    public static final int change = 2131361935;
    public static final int city_hotcity_curlocationcity_text = 2131361957;
    public static final int city_hotcity_searchedittext_hint = 2131361959;
    public static final int city_show_text_hot = 2131361956;
    /**
     * confirm, sure and app_ok are three distinct IDs, so using one where another is expected
     * selects a different entry.
     */
    public static final int confirm = 2131361934;
    /**
     * The errcode_ group has four constants: success, cancel, deny and unknown.
     */
    public static final int errcode_cancel = 2131361979;
    public static final int errcode_deny = 2131361980;
    public static final int errcode_success = 2131361978;
    public static final int errcode_unknown = 2131361981;
    public static final int error_key = 2131361946;
    public static final int error_network = 2131361945;
    public static final int error_other = 2131361947;
    public static final int finish = 2131361793;
    public static final int getting_prepayid = 2131361963;
    public static final int hello_world = 2131361898;
    /**
     * This run of names, together with json_parser_failed, io_exception_error and
     * network_not_connected nearby, gives each kind of request failure its own ID.
     */
    public static final int http_exception_error = 2131361905;
    public static final int http_status_code_error = 2131361904;
    public static final int img_from_album = 2131361932;
    public static final int img_from_camera = 2131361931;
    /**
     * instapager_login_html and ssdk_instapager_login_html are different IDs, 2131361792 and
     * 2131361808.
     */
    public static final int instapager_login_html = 2131361792;
    public static final int io_exception_error = 2131361903;
    public static final int json_parser_failed = 2131361902;
    public static final int key_word = 2131361953;
    public static final int list_friends = 2131361801;
    public static final int locatez_as = 2131361954;
    public static final int locating = 2131361950;
    public static final int multi_share = 2131361797;
    public static final int network_not_connected = 2131361901;
    public static final int no_result = 2131361948;
    public static final int notfound = 2131361952;
    /**
     * The eight p2refresh_ constants form a group separate from pull_to_refresh,
     * release_to_refresh and refreshing, and from their ssdk_oks_ forms.
     */
    public static final int p2refresh_doing_end_refresh = 2131361943;
    public static final int p2refresh_doing_head_refresh = 2131361942;
    public static final int p2refresh_end_click_load_more = 2131361939;
    public static final int p2refresh_end_load_more = 2131361938;
    public static final int p2refresh_head_load_more = 2131361937;
    public static final int p2refresh_pull_to_refresh = 2131361941;
    public static final int p2refresh_refresh_lasttime = 2131361944;
    public static final int p2refresh_release_refresh = 2131361940;
    public static final int pay_result_callback_msg = 2131361962;
    public static final int pay_result_tip = 2131361961;
    public static final int pointMessage = 2131361936;
    /**
     * pull_to_refresh is 2131361803, while ssdk_oks_pull_to_refresh is 2131361820. Like every
     * unprefixed twin of an ssdk_oks_ name, it has its own value.
     */
    public static final int pull_to_refresh = 2131361803;
    public static final int refreshing = 2131361805;
    public static final int reg_clickrepeatsendcode = 2131361930;
    public static final int release_to_refresh = 2131361804;
    public static final int search = 2131361951;
    public static final int select_a_friend = 2131361807;
    public static final int select_one_plat_at_least = 2131361800;
    public static final int shake2share = 2131361806;
    /**
     * share, sharing, share_to, share_completed, share_canceled and share_failed each have an
     * ssdk_oks_ twin with a different value.
     */
    public static final int share = 2131361796;
    public static final int share_canceled = 2131361799;
    public static final int share_completed = 2131361798;
    public static final int share_failed = 2131361802;
    public static final int share_to = 2131361795;
    public static final int sharing = 2131361794;
    public static final int socket_exception_error = 2131361906;
    /**
     * The ssdk_ names carry one label per share target. Twelve of the thirteen names ending in
     * _client_inavailable have a base entry with the same stem, and one is spelled differently
     * from its base entry.
     */
    public static final int ssdk_alipay = 2131361888;
    public static final int ssdk_alipay_client_inavailable = 2131361840;
    public static final int ssdk_baidutieba = 2131361885;
    public static final int ssdk_baidutieba_client_inavailable = 2131361838;
    public static final int ssdk_bluetooth = 2131361875;
    public static final int ssdk_douban = 2131361856;
    public static final int ssdk_dropbox = 2131361866;
    public static final int ssdk_email = 2131361851;
    public static final int ssdk_evernote = 2131361858;
    public static final int ssdk_facebook = 2131361847;
    public static final int ssdk_facebookmessenger = 2131361884;
    public static final int ssdk_flickr = 2131361864;
    public static final int ssdk_foursquare = 2131361861;
    public static final int ssdk_google_plus_client_inavailable = 2131361829;
    public static final int ssdk_googleplus = 2131361860;
    public static final int ssdk_instagram = 2131361868;
    public static final int ssdk_instagram_client_inavailable = 2131361832;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131361883;
    public static final int ssdk_instapager_login_html = 2131361808;
    public static final int ssdk_instapaper = 2131361878;
    public static final int ssdk_instapaper_email = 2131361879;
    public static final int ssdk_instapaper_login = 2131361881;
    public static final int ssdk_instapaper_logining = 2131361882;
    public static final int ssdk_instapaper_pwd = 2131361880;
    public static final int ssdk_kaixin = 2131361850;
    public static final int ssdk_kakaostory = 2131361873;
    public static final int ssdk_kakaostory_client_inavailable = 2131361836;
    public static final int ssdk_kakaotalk = 2131361872;
    public static final int ssdk_kakaotalk_client_inavailable = 2131361835;
    public static final int ssdk_laiwang = 2131361886;
    public static final int ssdk_laiwang_client_inavailable = 2131361839;
    public static final int ssdk_laiwangmoments = 2131361887;
    public static final int ssdk_line = 2131361874;
    public static final int ssdk_line_client_inavailable = 2131361834;
    public static final int ssdk_linkedin = 2131361859;
    public static final int ssdk_mingdao = 2131361871;
    public static final int ssdk_mingdao_share_content = 2131361892;
    public static final int ssdk_neteasemicroblog = 2131361855;
    /**
     * All 16 ssdk_oks_ constants have an unprefixed twin in this class, for example ssdk_oks_share
     * is 2131361813 and share is 2131361796. In each of the 16 pairs the two values differ.
     */
    public static final int ssdk_oks_cancel = 2131361809;
    public static final int ssdk_oks_finish = 2131361810;
    public static final int ssdk_oks_list_friends = 2131361818;
    public static final int ssdk_oks_multi_share = 2131361814;
    public static final int ssdk_oks_pull_to_refresh = 2131361820;
    public static final int ssdk_oks_refreshing = 2131361822;
    public static final int ssdk_oks_release_to_refresh = 2131361821;
    public static final int ssdk_oks_select_a_friend = 2131361824;
    public static final int ssdk_oks_select_one_plat_at_least = 2131361817;
    public static final int ssdk_oks_shake2share = 2131361823;
    public static final int ssdk_oks_share = 2131361813;
    public static final int ssdk_oks_share_canceled = 2131361816;
    public static final int ssdk_oks_share_completed = 2131361815;
    public static final int ssdk_oks_share_failed = 2131361819;
    public static final int ssdk_oks_share_to = 2131361812;
    public static final int ssdk_oks_sharing = 2131361811;
    public static final int ssdk_pinterest = 2131361863;
    public static final int ssdk_pinterest_client_inavailable = 2131361831;
    public static final int ssdk_pocket = 2131361877;
    public static final int ssdk_qq = 2131361862;
    public static final int ssdk_qq_client_inavailable = 2131361830;
    public static final int ssdk_qzone = 2131361843;
    public static final int ssdk_renren = 2131361849;
    /**
     * The five ssdk_share_to_ constants stand apart from share_to and ssdk_oks_share_to, and each
     * has its own ID.
     */
    public static final int ssdk_share_to_baidutieba = 2131361889;
    public static final int ssdk_share_to_mingdao = 2131361893;
    public static final int ssdk_share_to_qq = 2131361891;
    public static final int ssdk_share_to_qzone = 2131361890;
    public static final int ssdk_share_to_qzone_default = 2131361894;
    public static final int ssdk_shortmessage = 2131361852;
    public static final int ssdk_sinaweibo = 2131361841;
    public static final int ssdk_sohumicroblog = 2131361853;
    public static final int ssdk_sohusuishenkan = 2131361854;
    public static final int ssdk_tencentweibo = 2131361842;
    public static final int ssdk_tumblr = 2131361865;
    public static final int ssdk_twitter = 2131361848;
    /**
     * ssdk_use_login_button holds 2131361895, the highest value among the ssdk_ names.
     */
    public static final int ssdk_use_login_button = 2131361895;
    public static final int ssdk_vkontakte = 2131361867;
    public static final int ssdk_website = 2131361826;
    public static final int ssdk_wechat = 2131361844;
    public static final int ssdk_wechat_client_inavailable = 2131361828;
    public static final int ssdk_wechatfavorite = 2131361846;
    public static final int ssdk_wechatmoments = 2131361845;
    public static final int ssdk_weibo_oauth_regiseter = 2131361825;
    public static final int ssdk_weibo_upload_content = 2131361827;
    public static final int ssdk_whatsapp = 2131361876;
    public static final int ssdk_whatsapp_client_inavailable = 2131361837;
    public static final int ssdk_yixin = 2131361869;
    public static final int ssdk_yixin_client_inavailable = 2131361833;
    public static final int ssdk_yixinmoments = 2131361870;
    public static final int ssdk_youdao = 2131361857;
    /**
     * submit_report and sure are independent entries with adjacent values, 2131361914 and
     * 2131361910 apart from it by four.
     */
    public static final int submit_report = 2131361914;
    public static final int sure = 2131361910;
    public static final int switch_ornot = 2131361955;
    public static final int text_gridview = 2131361915;
    public static final int third_title_close = 2131361958;
    /**
     * The title_activity_ group has 15 constants, from about_us through wifi_float, one per named
     * screen.
     */
    public static final int title_activity_about_us = 2131361929;
    public static final int title_activity_feedback = 2131361928;
    public static final int title_activity_index = 2131361916;
    public static final int title_activity_login = 2131361919;
    public static final int title_activity_my = 2131361917;
    public static final int title_activity_my_activities = 2131361927;
    public static final int title_activity_my_ad = 2131361926;
    public static final int title_activity_my_data = 2131361920;
    public static final int title_activity_my_gold = 2131361925;
    public static final int title_activity_my_nickname = 2131361921;
    public static final int title_activity_my_password = 2131361922;
    public static final int title_activity_my_set = 2131361923;
    public static final int title_activity_register = 2131361924;
    public static final int title_activity_show = 2131361918;
    public static final int title_activity_wifi_float = 2131361949;
    /**
     * xml_loading_01 is the last field. Adding a name here also means adding the matching
     * resource, or the new ID has no entry behind it.
     */
    public static final int xml_loading_01 = 2131361960;
}
