/*
 * Holds fixed integer identifiers as compile-time constants, grouped into static nested classes
 * whose names label each group: a style, strings, a layout, an integer, views, drawables and a
 * sliding-menu set. Nothing here runs code or keeps state; callers read a field such as
 * ResourceIds.StringIds.app_name and pass the number on. Because every field is a static final int
 * with a literal initializer, the Java compiler copies each value into the classes that use it, so
 * a changed number reaches them only after they are recompiled. No value appears twice anywhere in
 * the file, so constants from different groups can share one switch without clashing case labels.
 */
package com.quabetra.ids;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance would
 * carry nothing: every member is a static nested class reached through the type name, as in
 * ResourceIds.ViewIds.tvText.
 */
public final class ResourceIds {

    /**
     * Holds a single constant; this class offers no way to look a value up by name, so callers
     * must refer to the field itself.
     */
    public static final class StyleIds {
        public static final int AppTheme = 2131361983;
    }

    /**
     * Holds 148 constants whose values mostly, but not always, rise by one in declaration order;
     * the exceptions below mean no value may be found by adding an offset to a neighbour.
     */
    public static final class StringIds {
        /**
         * The first fourteen constants, app_name through sm_item_comment_like, take the
         * consecutive values 2131099661 to 2131099674.
         */
        public static final int app_name = 2131099661;
        /**
         * This is a different number from IntegerIds.app_version_code (2131230720); the two fields
         * are not interchangeable even though their names share a prefix.
         */
        public static final int app_version = 2131099662;
        public static final int comment_like_author = 2131099663;
        public static final int comment_like_comment_list = 2131099664;
        public static final int comment_like_id = 2131099665;
        public static final int comment_like_publich_time = 2131099666;
        public static final int comment_like_title = 2131099667;
        public static final int like_fail = 2131099668;
        public static final int like_success = 2131099669;
        public static final int myplatform = 2131099670;
        public static final int proj_name = 2131099671;
        public static final int share_content = 2131099672;
        public static final int share_content_short = 2131099673;
        public static final int sm_item_comment_like = 2131099674;
        /**
         * The values jump here from 2131099674 to 2131099768, a gap of 94, so the numbers in this
         * class are not dense.
         */
        public static final int ssdk_alipay = 2131099768;
        public static final int ssdk_alipay_client_inavailable = 2131099769;
        /**
         * This constant and the next carry 2131100669 and 2131100670, far outside the 2131099768
         * to 2131099897 run around them; ssdk_bluetooth then continues at 2131099770, straight
         * after ssdk_alipay_client_inavailable, so neighbours by position are not neighbours by
         * value.
         */
        public static final int ssdk_baidutieba = 2131100669;
        public static final int ssdk_baidutieba_client_inavailable = 2131100670;
        public static final int ssdk_bluetooth = 2131099770;
        public static final int ssdk_douban = 2131099771;
        public static final int ssdk_dropbox = 2131099772;
        public static final int ssdk_email = 2131099773;
        public static final int ssdk_evernote = 2131099774;
        public static final int ssdk_facebook = 2131099775;
        public static final int ssdk_facebookmessenger = 2131099776;
        public static final int ssdk_facebookmessenger_client_inavailable = 2131099777;
        public static final int ssdk_flickr = 2131099778;
        public static final int ssdk_foursquare = 2131099779;
        /**
         * ssdk_google_plus_client_inavailable (2131099780) and ssdk_googleplus (2131099781) are
         * separate fields with separate values; picking one for the other yields a different
         * identifier.
         */
        public static final int ssdk_google_plus_client_inavailable = 2131099780;
        public static final int ssdk_googleplus = 2131099781;
        public static final int ssdk_instagram = 2131099782;
        public static final int ssdk_instagram_client_inavailable = 2131099783;
        /**
         * The two ssdk_instapager_ names sit among the ssdk_instapaper_ names but are distinct
         * identifiers; ssdk_instapager_login_html on the next line carries 2131100671, another
         * value outside the surrounding run, after which ssdk_instapaper resumes at 2131099785.
         */
        public static final int ssdk_instapager_email_or_password_incorrect = 2131099784;
        public static final int ssdk_instapager_login_html = 2131100671;
        public static final int ssdk_instapaper = 2131099785;
        public static final int ssdk_instapaper_email = 2131099786;
        public static final int ssdk_instapaper_login = 2131099787;
        public static final int ssdk_instapaper_logining = 2131099788;
        public static final int ssdk_instapaper_pwd = 2131099789;
        public static final int ssdk_kaixin = 2131099790;
        public static final int ssdk_kakaostory = 2131099791;
        public static final int ssdk_kakaostory_client_inavailable = 2131099792;
        public static final int ssdk_kakaotalk = 2131099793;
        public static final int ssdk_kakaotalk_client_inavailable = 2131099794;
        public static final int ssdk_laiwang = 2131099795;
        public static final int ssdk_laiwang_client_inavailable = 2131099796;
        public static final int ssdk_laiwangmoments = 2131099797;
        public static final int ssdk_line = 2131099798;
        public static final int ssdk_line_client_inavailable = 2131099799;
        public static final int ssdk_linkedin = 2131099800;
        public static final int ssdk_mingdao = 2131099801;
        public static final int ssdk_mingdao_share_content = 2131099802;
        public static final int ssdk_neteasemicroblog = 2131099803;
        /**
         * The twelve ssdk_oks_ string constants hold consecutive values from 2131099804 to
         * 2131099815, cancel first and sharing last.
         */
        public static final int ssdk_oks_cancel = 2131099804;
        public static final int ssdk_oks_confirm = 2131099805;
        public static final int ssdk_oks_contacts = 2131099806;
        public static final int ssdk_oks_multi_share = 2131099807;
        public static final int ssdk_oks_pull_to_refresh = 2131099808;
        public static final int ssdk_oks_refreshing = 2131099809;
        public static final int ssdk_oks_release_to_refresh = 2131099810;
        public static final int ssdk_oks_share = 2131099811;
        public static final int ssdk_oks_share_canceled = 2131099812;
        public static final int ssdk_oks_share_completed = 2131099813;
        public static final int ssdk_oks_share_failed = 2131099814;
        public static final int ssdk_oks_sharing = 2131099815;
        public static final int ssdk_pinterest = 2131099816;
        public static final int ssdk_pinterest_client_inavailable = 2131099817;
        public static final int ssdk_pocket = 2131099818;
        public static final int ssdk_qq = 2131099819;
        public static final int ssdk_qq_client_inavailable = 2131099820;
        public static final int ssdk_qzone = 2131099821;
        public static final int ssdk_renren = 2131099822;
        /**
         * ssdk_share_to_baidutieba is the fourth and last value in the 2131100669 to 2131100672
         * band; ssdk_share_to_mingdao picks the main run back up at 2131099823.
         */
        public static final int ssdk_share_to_baidutieba = 2131100672;
        public static final int ssdk_share_to_mingdao = 2131099823;
        public static final int ssdk_share_to_qq = 2131099824;
        public static final int ssdk_share_to_qzone = 2131099825;
        public static final int ssdk_share_to_qzone_default = 2131099826;
        public static final int ssdk_shortmessage = 2131099827;
        public static final int ssdk_sinaweibo = 2131099828;
        /**
         * From ssdk_socialization_auth_failed at 2131099829 to
         * ssdk_socialization_you_have_liked_the_topic at 2131099877 the ssdk_socialization_ names
         * hold 49 consecutive values, one per line.
         */
        public static final int ssdk_socialization_auth_failed = 2131099829;
        public static final int ssdk_socialization_bind_account = 2131099830;
        public static final int ssdk_socialization_change_account = 2131099831;
        public static final int ssdk_socialization_click_to_unfold = 2131099832;
        public static final int ssdk_socialization_comment_error = 2131099833;
        public static final int ssdk_socialization_comment_floor_over_100 = 2131099834;
        public static final int ssdk_socialization_comment_like_author_title = 2131099835;
        public static final int ssdk_socialization_comment_like_comment_list_title = 2131099836;
        public static final int ssdk_socialization_comment_list_is_empty = 2131099837;
        public static final int ssdk_socialization_comment_mustbe_chinese = 2131099838;
        public static final int ssdk_socialization_comment_over_140 = 2131099839;
        public static final int ssdk_socialization_comment_rejected = 2131099840;
        public static final int ssdk_socialization_comment_repeat = 2131099841;
        public static final int ssdk_socialization_comment_too_long = 2131099842;
        public static final int ssdk_socialization_comment_too_much_urls = 2131099843;
        public static final int ssdk_socialization_comment_too_short = 2131099844;
        public static final int ssdk_socialization_copy = 2131099845;
        public static final int ssdk_socialization_failed_to_reply = 2131099846;
        public static final int ssdk_socialization_hot_list = 2131099847;
        public static final int ssdk_socialization_last_refresh_time = 2131099848;
        public static final int ssdk_socialization_let_me_say = 2131099849;
        public static final int ssdk_socialization_like_failed = 2131099850;
        public static final int ssdk_socialization_loading_next = 2131099851;
        public static final int ssdk_socialization_new_list = 2131099852;
        public static final int ssdk_socialization_nickname = 2131099853;
        public static final int ssdk_socialization_not_yet_authorized = 2131099854;
        public static final int ssdk_socialization_one_hour_before = 2131099855;
        public static final int ssdk_socialization_progressdialog_auth = 2131099856;
        public static final int ssdk_socialization_progressdialog_do_authing = 2131099857;
        public static final int ssdk_socialization_progressdialog_msg = 2131099858;
        public static final int ssdk_socialization_pull_to_refresh = 2131099859;
        public static final int ssdk_socialization_refreshing = 2131099860;
        public static final int ssdk_socialization_release_to_refresh = 2131099861;
        public static final int ssdk_socialization_replay_too_frequently = 2131099862;
        public static final int ssdk_socialization_reply = 2131099863;
        public static final int ssdk_socialization_reply_page_title = 2131099864;
        public static final int ssdk_socialization_reply_succeeded = 2131099865;
        public static final int ssdk_socialization_reply_to = 2131099866;
        public static final int ssdk_socialization_replying = 2131099867;
        public static final int ssdk_socialization_right_now = 2131099868;
        /**
         * ssdk_socialization_select_account (2131099869) and ssdk_socialization_selsect_account
         * two lines below (2131099871) are separate constants; each name yields its own value, so
         * references to them are not equivalent.
         */
        public static final int ssdk_socialization_select_account = 2131099869;
        public static final int ssdk_socialization_select_another = 2131099870;
        public static final int ssdk_socialization_selsect_account = 2131099871;
        public static final int ssdk_socialization_share = 2131099872;
        public static final int ssdk_socialization_spam_reply = 2131099873;
        public static final int ssdk_socialization_text_copied = 2131099874;
        public static final int ssdk_socialization_xx_hour_before = 2131099875;
        public static final int ssdk_socialization_xx_min_before = 2131099876;
        public static final int ssdk_socialization_you_have_liked_the_topic = 2131099877;
        public static final int ssdk_sohumicroblog = 2131099878;
        public static final int ssdk_sohusuishenkan = 2131099879;
        public static final int ssdk_tencentweibo = 2131099880;
        public static final int ssdk_tumblr = 2131099881;
        public static final int ssdk_twitter = 2131099882;
        public static final int ssdk_use_login_button = 2131099883;
        public static final int ssdk_vkontakte = 2131099884;
        public static final int ssdk_website = 2131099885;
        public static final int ssdk_wechat = 2131099886;
        public static final int ssdk_wechat_client_inavailable = 2131099887;
        public static final int ssdk_wechatfavorite = 2131099888;
        public static final int ssdk_wechatmoments = 2131099889;
        public static final int ssdk_weibo_oauth_regiseter = 2131099890;
        public static final int ssdk_weibo_upload_content = 2131099891;
        public static final int ssdk_whatsapp = 2131099892;
        public static final int ssdk_whatsapp_client_inavailable = 2131099893;
        public static final int ssdk_yixin = 2131099894;
        public static final int ssdk_yixin_client_inavailable = 2131099895;
        public static final int ssdk_yixinmoments = 2131099896;
        /**
         * ssdk_youdao closes the main run at 2131099897, so the block that begins with ssdk_alipay
         * holds 130 consecutive values plus the four outliers, 134 ssdk_ constants in all.
         */
        public static final int ssdk_youdao = 2131099897;
    }

    /**
     * Holds one constant, 2130903361, which matches no other value in the file.
     */
    public static final class LayoutIds {
        public static final int page_comment_like = 2130903361;
    }

    public static final class IntegerIds {
        /**
         * Holds one constant, kept apart from the StringIds fields; its value 2131230720 differs
         * from StringIds.app_version (2131099662), so code needing one cannot use the other.
         */
        public static final int app_version_code = 2131230720;
    }

    /**
     * The four values are consecutive, 2131559619 to 2131559622, but they are not listed in
     * numeric order: by value the order is llTopicTitle, ivIllustration, tvText, qcBar.
     */
    public static final class ViewIds {
        public static final int ivIllustration = 2131559620;
        public static final int llTopicTitle = 2131559619;
        public static final int qcBar = 2131559622;
        public static final int tvText = 2131559621;
    }

    /**
     * Holds a short leading group, three scattered values and a long ssdk_ run; as with StringIds,
     * only the values themselves should be relied on, never their spacing.
     */
    public static final class DrawableIds {
        /**
         * The four list_item_ constants are consecutive, 2130838025 to 2130838028, in the written
         * order first, last, middle, single.
         */
        public static final int list_item_first_normal = 2130838025;
        public static final int list_item_last_normal = 2130838026;
        public static final int list_item_middle_normal = 2130838027;
        public static final int list_item_single_normal = 2130838028;
        /**
         * logo_myplatform, pic and pointer stand alone at 2130838047, 2130838101 and 2130838107,
         * with gaps of 19, 54 and 6 after the value before each.
         */
        public static final int logo_myplatform = 2130838047;
        public static final int pic = 2130838101;
        public static final int pointer = 2130838107;
        /**
         * From ssdk_auth_title_back at 2130838167 to ssdk_title_div at 2130838241 each ssdk_
         * drawable is one above the previous entry, apart from the two platfrom_ entries below,
         * giving 75 values in that run.
         */
        public static final int ssdk_auth_title_back = 2130838167;
        public static final int ssdk_back_arr = 2130838168;
        public static final int ssdk_logo = 2130838169;
        /**
         * The ssdk_oks_classic_ drawables share a suffix with many StringIds names, such as
         * ssdk_oks_classic_alipay and StringIds.ssdk_alipay, but the two sets of numbers are
         * unrelated: 2130838170 here against 2131099768 there.
         */
        public static final int ssdk_oks_classic_alipay = 2130838170;
        public static final int ssdk_oks_classic_bluetooth = 2130838171;
        public static final int ssdk_oks_classic_check_checked = 2130838172;
        public static final int ssdk_oks_classic_check_default = 2130838173;
        public static final int ssdk_oks_classic_douban = 2130838174;
        public static final int ssdk_oks_classic_dropbox = 2130838175;
        public static final int ssdk_oks_classic_email = 2130838176;
        public static final int ssdk_oks_classic_evernote = 2130838177;
        public static final int ssdk_oks_classic_facebook = 2130838178;
        public static final int ssdk_oks_classic_facebookmessenger = 2130838179;
        public static final int ssdk_oks_classic_flickr = 2130838180;
        public static final int ssdk_oks_classic_foursquare = 2130838181;
        public static final int ssdk_oks_classic_googleplus = 2130838182;
        public static final int ssdk_oks_classic_instagram = 2130838183;
        public static final int ssdk_oks_classic_instapaper = 2130838184;
        public static final int ssdk_oks_classic_kaixin = 2130838185;
        public static final int ssdk_oks_classic_kakaostory = 2130838186;
        public static final int ssdk_oks_classic_kakaotalk = 2130838187;
        public static final int ssdk_oks_classic_laiwang = 2130838188;
        public static final int ssdk_oks_classic_laiwangmoments = 2130838189;
        public static final int ssdk_oks_classic_line = 2130838190;
        public static final int ssdk_oks_classic_linkedin = 2130838191;
        public static final int ssdk_oks_classic_mingdao = 2130838192;
        public static final int ssdk_oks_classic_pinterest = 2130838193;
        /**
         * ssdk_oks_classic_platform_cell_back keeps the run at 2130838194, while the two
         * platfrom_cell_back entries after it carry 2130838320 and 2130838321; the run resumes
         * with ssdk_oks_classic_pocket at 2130838195.
         */
        public static final int ssdk_oks_classic_platform_cell_back = 2130838194;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2130838320;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2130838321;
        public static final int ssdk_oks_classic_pocket = 2130838195;
        /**
         * ssdk_oks_classic_progressbar sits at 2130838196 in alphabetical position with the
         * platform names; its place in the list says nothing about its use.
         */
        public static final int ssdk_oks_classic_progressbar = 2130838196;
        public static final int ssdk_oks_classic_qq = 2130838197;
        public static final int ssdk_oks_classic_qzone = 2130838198;
        public static final int ssdk_oks_classic_renren = 2130838199;
        public static final int ssdk_oks_classic_shortmessage = 2130838200;
        public static final int ssdk_oks_classic_sinaweibo = 2130838201;
        public static final int ssdk_oks_classic_tencentweibo = 2130838202;
        public static final int ssdk_oks_classic_tumblr = 2130838203;
        public static final int ssdk_oks_classic_twitter = 2130838204;
        public static final int ssdk_oks_classic_vkontakte = 2130838205;
        public static final int ssdk_oks_classic_wechat = 2130838206;
        public static final int ssdk_oks_classic_wechatfavorite = 2130838207;
        public static final int ssdk_oks_classic_wechatmoments = 2130838208;
        public static final int ssdk_oks_classic_whatsapp = 2130838209;
        public static final int ssdk_oks_classic_yixin = 2130838210;
        public static final int ssdk_oks_classic_yixinmoments = 2130838211;
        public static final int ssdk_oks_classic_youdao = 2130838212;
        /**
         * ssdk_oks_ptr_ptr (2130838213) is the last ssdk_oks_ drawable before the ssdk_social_
         * names begin at 2130838214.
         */
        public static final int ssdk_oks_ptr_ptr = 2130838213;
        /**
         * The sixteen ssdk_social_cl_ drawables run consecutively from 2130838214 to 2130838229,
         * default_icon first and unlike last.
         */
        public static final int ssdk_social_cl_default_icon = 2130838214;
        public static final int ssdk_social_cl_empty = 2130838215;
        public static final int ssdk_social_cl_floor_1st = 2130838216;
        public static final int ssdk_social_cl_floor_end = 2130838217;
        public static final int ssdk_social_cl_floor_mid = 2130838218;
        public static final int ssdk_social_cl_floor_sgl = 2130838219;
        public static final int ssdk_social_cl_like = 2130838220;
        public static final int ssdk_social_cl_pop_copy = 2130838221;
        public static final int ssdk_social_cl_pop_reply = 2130838222;
        public static final int ssdk_social_cl_pop_share = 2130838223;
        public static final int ssdk_social_cl_popview = 2130838224;
        public static final int ssdk_social_cl_rp_back = 2130838225;
        public static final int ssdk_social_cl_rp_chacc = 2130838226;
        public static final int ssdk_social_cl_tabbg = 2130838227;
        public static final int ssdk_social_cl_tabbg_1 = 2130838228;
        public static final int ssdk_social_cl_unlike = 2130838229;
        /**
         * ssdk_social_rp_reply and its _nor and _pre variants take the consecutive values
         * 2130838230 to 2130838232; each is a separate constant, and referring to the base name
         * does not select either variant.
         */
        public static final int ssdk_social_rp_reply = 2130838230;
        public static final int ssdk_social_rp_reply_nor = 2130838231;
        public static final int ssdk_social_rp_reply_pre = 2130838232;
        /**
         * The seven ssdk_social_toolbar_ drawables hold 2130838233 to 2130838239, followed by
         * ssdk_social_vip and ssdk_title_div at 2130838240 and 2130838241.
         */
        public static final int ssdk_social_toolbar_back = 2130838233;
        public static final int ssdk_social_toolbar_comment = 2130838234;
        public static final int ssdk_social_toolbar_dislike = 2130838235;
        public static final int ssdk_social_toolbar_divier = 2130838236;
        public static final int ssdk_social_toolbar_like = 2130838237;
        public static final int ssdk_social_toolbar_reply = 2130838238;
        public static final int ssdk_social_toolbar_share = 2130838239;
        public static final int ssdk_social_vip = 2130838240;
        public static final int ssdk_title_div = 2130838241;
    }

    /**
     * Holds four consecutive values, 2131493070 to 2131493073, in the written order background,
     * body_background, item_down, item_release; like every group here they are plain int constants
     * with no methods.
     */
    public static final class SlidingMenuIds {
        public static final int sliding_menu_background = 2131493070;
        public static final int sliding_menu_body_background = 2131493071;
        public static final int sliding_menu_item_down = 2131493072;
        public static final int sliding_menu_item_release = 2131493073;
    }
}
