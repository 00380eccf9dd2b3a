/*
 * Declares the int identifiers of the program's array entries as compile-time constants, with no
 * methods or shared state. The fields are listed by name, but their numbers follow another order.
 * Sorted by value, text_self_select comes first, then province_item, city_item and county_item,
 * then every name ending in _province_item, then the names ending in _city_item. Because each
 * initializer is a constant, code that uses a field gets the number copied in when it is compiled,
 * so a change here reaches other classes only after they are recompiled.
 */
package com.valsano.smartbus;

public final class R$array {
    /**
     * The listing order says nothing about an entry's numeric neighbours. abei_city_item is
     * 2131099938, between ziyang_city_item (2131099937) and ganmu_city_item (2131099939), far from
     * akesu_city_item (2131100017) on the next line. To find what sits next to an entry by number,
     * search by value and not by position in this list.
     */
    public static final int abei_city_item = 2131099938;
    public static final int akesu_city_item = 2131100017;
    public static final int alaer_city_item = 2131100025;
    public static final int alashanmeng_city_item = 2131099721;
    public static final int aleitai_city_item = 2131100023;
    public static final int ali_city_item = 2131099971;
    /**
     * The province entries take the 34 consecutive values from beijin_province_item at 2131099652
     * to taiwan_province_item at 2131099685. This one, at 2131099663, is the twelfth of them,
     * since 2131099663 - 2131099652 + 1 = 12.
     */
    public static final int anhui_province_item = 2131099663;
    /**
     * A Java class cannot have two fields with the same name, and here a prefix keeps apart pairs
     * with the same base. anhui_suzhou_city_item (2131099794) and nanjing_suzhou_city_item
     * (2131099763) are one such pair. The _yichun, _jinzhou, _wuzhou, _taizhou and _bingzhou pairs
     * below work the same way. Renaming one of them means changing every reference to that exact
     * name.
     */
    public static final int anhui_suzhou_city_item = 2131099794;
    public static final int ankang_city_item = 2131099981;
    public static final int anqing_city_item = 2131099790;
    public static final int anshan_city_item = 2131099724;
    public static final int anshun_city_item = 2131099944;
    public static final int anyang_city_item = 2131099841;
    public static final int aomen_city_item = 2131100029;
    public static final int aomen_province_item = 2131099684;
    public static final int baicheng_city_item = 2131099743;
    public static final int baise_city_item = 2131099912;
    public static final int baishan_city_item = 2131099741;
    public static final int baiyin_city_item = 2131099986;
    public static final int baoding_city_item = 2131099693;
    public static final int baoji_city_item = 2131099975;
    public static final int baoshan_city_item = 2131099953;
    public static final int baotou_city_item = 2131099711;
    public static final int bayannaoer_city_item = 2131099717;
    public static final int bayinguolen_city_item = 2131100016;
    public static final int bazhong_city_item = 2131099936;
    public static final int beihai_city_item = 2131099907;
    /**
     * Lowest of the _city_item values, one past the last province value 2131099685. It is 34 above
     * beijin_province_item (2131099686 - 2131099652). tianjin_city_item (2131099687) and
     * tianjin_province_item (2131099653) also differ by 34, but later pairs do not.
     */
    public static final int beijin_city_item = 2131099686;
    public static final int beijin_province_item = 2131099652;
    public static final int bengbu_city_item = 2131099785;
    public static final int benxi_city_item = 2131099726;
    public static final int biji_city_item = 2131099947;
    public static final int boertala_city_item = 2131100015;
    public static final int buyang_city_item = 2131099845;
    public static final int cangzhou_city_item = 2131099696;
    public static final int changchun_city_item = 2131099736;
    public static final int changde_city_item = 2131099874;
    public static final int changdu_city_item = 2131099967;
    public static final int changji_city_item = 2131100014;
    public static final int changsha_city_item = 2131099868;
    public static final int changzhi_city_item = 2131099702;
    public static final int changzhou_city_item = 2131099762;
    public static final int chaohu_city_item = 2131099795;
    public static final int chaozhou_city_item = 2131099900;
    public static final int chengde_city_item = 2131099695;
    public static final int chengdu_city_item = 2131099920;
    public static final int chifeng_city_item = 2131099713;
    public static final int chizhou_city_item = 2131099798;
    public static final int chongqing_city_item = 2131099919;
    public static final int chongqing_province_item = 2131099673;
    public static final int chuangzuo_city_item = 2131099916;
    public static final int chuxiong_city_item = 2131099958;
    public static final int chuzhou_city_item = 2131099792;
    /**
     * Together with text_self_select (2131099648), province_item (2131099649) and county_item
     * (2131099651), this holds one of the four lowest values in the class. All four are below the
     * first _province_item value, 2131099652.
     */
    public static final int city_item = 2131099650;
    public static final int county_item = 2131099651;
    public static final int dali_city_item = 2131099962;
    public static final int dalian_city_item = 2131099723;
    public static final int dandong_city_item = 2131099727;
    public static final int daqing_city_item = 2131099750;
    public static final int datong_city_item = 2131099700;
    public static final int daxinganling_city_item = 2131099757;
    public static final int dazhou_city_item = 2131099934;
    public static final int dehuang_city_item = 2131099963;
    public static final int deyang_city_item = 2131099924;
    public static final int dezhou_city_item = 2131099833;
    public static final int dingxi_city_item = 2131099993;
    public static final int diqing_city_item = 2131099965;
    public static final int dongguan_city_item = 2131099898;
    public static final int dongying_city_item = 2131099824;
    public static final int eerduosi_city_item = 2131099715;
    public static final int enshi_city_item = 2131099866;
    public static final int erzhou_city_item = 2131099859;
    public static final int fangchenggang_city_item = 2131099908;
    public static final int foshan_city_item = 2131099887;
    public static final int fujian_province_item = 2131099664;
    public static final int fuxin_city_item = 2131099730;
    public static final int fuyang_city_item = 2131099793;
    public static final int ganmu_city_item = 2131099939;
    public static final int gannan_city_item = 2131099996;
    public static final int gansu_province_item = 2131099679;
    public static final int ganzhou_city_item = 2131099815;
    public static final int geshen_city_item = 2131100019;
    public static final int guangan_city_item = 2131099933;
    public static final int guangdong_province_item = 2131099670;
    public static final int guangxi_province_item = 2131099671;
    public static final int guangxi_wuzhou_city_item = 2131099906;
    public static final int guangyuan_city_item = 2131099926;
    public static final int guangzhou_city_item = 2131099882;
    public static final int guigang_city_item = 2131099910;
    public static final int guilin_city_item = 2131099905;
    public static final int guiyang_city_item = 2131099941;
    public static final int guizhou_province_item = 2131099675;
    public static final int guluo_city_item = 2131100002;
    public static final int guyuan_city_item = 2131100008;
    public static final int haerbing_city_item = 2131099745;
    public static final int haibai_city_item = 2131099999;
    public static final int haidong_city_item = 2131099998;
    public static final int haikou_city_item = 2131099917;
    public static final int hainan_city_item = 2131100001;
    public static final int hainan_province_item = 2131099672;
    public static final int haixi_city_item = 2131100004;
    public static final int hami_city_item = 2131100013;
    public static final int handan_city_item = 2131099691;
    public static final int hangzhou_city_item = 2131099772;
    public static final int hanzhong_city_item = 2131099979;
    public static final int haozhou_city_item = 2131099797;
    public static final int hebi_city_item = 2131099842;
    public static final int hechi_city_item = 2131099914;
    public static final int hefei_city_item = 2131099783;
    public static final int hegang_city_item = 2131099748;
    public static final int heibei_province_item = 2131099654;
    public static final int heihe_city_item = 2131099755;
    public static final int heilongjiang_province_item = 2131099659;
    /**
     * heilongjiang_yichun_city_item sits between daqing_city_item (2131099750) and
     * jiangxi_yichun_city_item's far-off value 2131099817 only by name. By number it lies between
     * daqing_city_item and jiamusi_city_item (2131099752), 66 below jiangxi_yichun_city_item. The
     * prefix, not the number, is what tells the two names apart in source.
     */
    public static final int heilongjiang_yichun_city_item = 2131099751;
    public static final int henan_province_item = 2131099667;
    public static final int hengshui_city_item = 2131099698;
    public static final int hengyang_city_item = 2131099871;
    public static final int hetian_city_item = 2131100020;
    public static final int heyuan_city_item = 2131099895;
    public static final int heze_city_item = 2131099836;
    public static final int hezhou_city_item = 2131099913;
    public static final int honghe_city_item = 2131099959;
    /**
     * With aomen_city_item (2131100029) and taiwan_city_item (2131100030), this holds one of the
     * three highest values. They come in the same order as the hongkong, aomen and taiwan province
     * items at 2131099683, 2131099684 and 2131099685, which close the province block. Each pair is
     * 345 apart, for example 2131100028 - 2131099683 = 345.
     */
    public static final int hongkong_city_item = 2131100028;
    public static final int hongkong_province_item = 2131099683;
    public static final int huaian_city_item = 2131099766;
    public static final int huaibei_city_item = 2131099788;
    public static final int huaihua_city_item = 2131099879;
    public static final int huainan_city_item = 2131099786;
    public static final int huanggang_city_item = 2131099863;
    public static final int huangnan_city_item = 2131100000;
    public static final int huangshan_city_item = 2131099791;
    public static final int huangshi_city_item = 2131099855;
    public static final int hubei_jinzhou_city_item = 2131099862;
    public static final int hubei_province_item = 2131099668;
    public static final int huhehaote_city_item = 2131099710;
    public static final int huizhou_city_item = 2131099892;
    public static final int huludao_city_item = 2131099735;
    public static final int hulunbeier_city_item = 2131099716;
    public static final int hunan_bingzhou_city_item = 2131099877;
    public static final int hunan_province_item = 2131099669;
    /**
     * The numbering puts huzhou_city_item at 2131099800, directly before xiamen_city_item
     * (2131099801). zejiang_huzhou_city_item is 2131099776, between jiaxing_city_item (2131099775)
     * and shaoxing_city_item (2131099777). The two fields are separate entries with different
     * numbers, so they are not interchangeable.
     */
    public static final int huzhou_city_item = 2131099800;
    public static final int jiamusi_city_item = 2131099752;
    public static final int jian_city_item = 2131099816;
    public static final int jiangmen_city_item = 2131099888;
    public static final int jiangsu_province_item = 2131099661;
    public static final int jiangsu_taizhou_city_item = 2131099770;
    public static final int jiangxi_province_item = 2131099665;
    public static final int jiangxi_wuzhou_city_item = 2131099818;
    public static final int jiangxi_yichun_city_item = 2131099817;
    public static final int jiaozuo_city_item = 2131099844;
    public static final int jiaxing_city_item = 2131099775;
    public static final int jiayuguan_city_item = 2131099984;
    /**
     * jilin_city_item (2131099737) and jilin_province_item (2131099658) share a prefix and are 79
     * apart. Only the suffix decides which of the two entries a reference picks.
     */
    public static final int jilin_city_item = 2131099737;
    public static final int jilin_province_item = 2131099658;
    public static final int jinan_city_item = 2131099820;
    public static final int jinchang_city_item = 2131099985;
    public static final int jincheng_city_item = 2131099703;
    public static final int jingdezhen_city_item = 2131099810;
    public static final int jinhua_city_item = 2131099778;
    public static final int jining_city_item = 2131099827;
    public static final int jinmen_city_item = 2131099860;
    public static final int jinzhong_city_item = 2131099705;
    public static final int jiujiang_city_item = 2131099812;
    public static final int jiuquan_city_item = 2131099991;
    public static final int jixi_city_item = 2131099747;
    public static final int jiyang_city_item = 2131099901;
    public static final int kaifang_city_item = 2131099838;
    public static final int kaipingshan_city_item = 2131099840;
    public static final int kelamayi_city_item = 2131100011;
    public static final int kemuleisu_city_item = 2131100018;
    public static final int kunming_city_item = 2131099950;
    public static final int laibing_city_item = 2131099915;
    public static final int laiwu_city_item = 2131099831;
    public static final int langfang_city_item = 2131099697;
    public static final int lanzhou_city_item = 2131099983;
    public static final int lasa_city_item = 2131099966;
    public static final int leihe_city_item = 2131099847;
    public static final int leshan_city_item = 2131099929;
    public static final int liangshan_city_item = 2131099940;
    public static final int lianyungang_city_item = 2131099765;
    public static final int liaocheng_city_item = 2131099834;
    public static final int liaoning_jinzhou_city_item = 2131099728;
    public static final int liaoning_province_item = 2131099657;
    public static final int liaoyang_city_item = 2131099731;
    public static final int liaoyuan_city_item = 2131099739;
    public static final int lijiang_city_item = 2131099955;
    public static final int linfen_city_item = 2131099708;
    public static final int lingcang_city_item = 2131099957;
    public static final int linxi_city_item = 2131099832;
    public static final int linxia_city_item = 2131099995;
    /**
     * Lies inside the province block at 2131099681, between qinghai_province_item (2131099680) and
     * xinjiang_province_item (2131099682). linxia_city_item is a separate field at 2131099995,
     * among the _city_item values between longnan_city_item (2131099994) and gannan_city_item
     * (2131099996).
     */
    public static final int linxia_province_item = 2131099681;
    public static final int linzhi_city_item = 2131099972;
    public static final int lishui_city_item = 2131099782;
    public static final int liuzhou_city_item = 2131099904;
    public static final int longnan_city_item = 2131099994;
    public static final int longyan_city_item = 2131099807;
    public static final int loudi_city_item = 2131099880;
    public static final int luan_city_item = 2131099796;
    public static final int luoyang_city_item = 2131099839;
    public static final int lupanshui_city_item = 2131099942;
    public static final int luzhou_city_item = 2131099923;
    public static final int lvliang_city_item = 2131099709;
    public static final int maanshan_city_item = 2131099787;
    public static final int maoming_city_item = 2131099890;
    public static final int meishan_city_item = 2131099931;
    public static final int meizhou_city_item = 2131099893;
    public static final int mianyang_city_item = 2131099925;
    public static final int mudanjiang_city_item = 2131099754;
    public static final int nanchang_city_item = 2131099809;
    public static final int nanchong_city_item = 2131099930;
    public static final int nanjing_city_item = 2131099759;
    public static final int nanjing_suzhou_city_item = 2131099763;
    public static final int nanning_city_item = 2131099903;
    public static final int nanp_city_item = 2131099806;
    public static final int nantong_city_item = 2131099764;
    public static final int nanyang_city_item = 2131099849;
    public static final int naqu_city_item = 2131099970;
    public static final int neijiang_city_item = 2131099928;
    public static final int neimenggu_province_item = 2131099656;
    public static final int ningbo_city_item = 2131099773;
    public static final int ningde_city_item = 2131099808;
    public static final int nujiang_city_item = 2131099964;
    public static final int panjin_city_item = 2131099732;
    public static final int panzhihua_city_item = 2131099922;
    public static final int pingliang_city_item = 2131099990;
    public static final int pingxiang_city_item = 2131099811;
    /**
     * Like every field here, this is a constant expression, so it can serve as a case label in a
     * switch on an int. A switch listing province_item, city_item and county_item compares against
     * 2131099649, 2131099650 and 2131099651.
     */
    public static final int province_item = 2131099649;
    public static final int putian_city_item = 2131099802;
    public static final int qingdao_city_item = 2131099821;
    public static final int qingdongnan_city_item = 2131099948;
    public static final int qinghai_province_item = 2131099680;
    public static final int qinghuangdao_city_item = 2131099690;
    public static final int qingnan_city_item = 2131099949;
    public static final int qingxinan_city_item = 2131099946;
    public static final int qingyang_city_item = 2131099992;
    public static final int qingyuan_city_item = 2131099897;
    public static final int qinzhou_city_item = 2131099909;
    public static final int qiqihaer_city_item = 2131099746;
    public static final int qitaihe_city_item = 2131099753;
    public static final int quanzhou_city_item = 2131099804;
    public static final int qujing_city_item = 2131099951;
    public static final int quzhou_city_item = 2131099779;
    public static final int rgeze_city_item = 2131099969;
    public static final int rizhao_city_item = 2131099830;
    public static final int sanmenxia_city_item = 2131099848;
    public static final int sanming_city_item = 2131099803;
    public static final int sanya_city_item = 2131099918;
    public static final int shandong_bingzhou_city_item = 2131099835;
    public static final int shandong_province_item = 2131099666;
    /**
     * Sits between daxinganling_city_item (2131099757) and nanjing_city_item (2131099759). The gap
     * to shanghai_province_item (2131099660) is 98, against 34 for beijin and 246 for chongqing
     * (2131099919 - 2131099673). No fixed offset turns a _province_item value into the _city_item
     * value with the same prefix.
     */
    public static final int shanghai_city_item = 2131099758;
    public static final int shanghai_province_item = 2131099660;
    public static final int shangluo_city_item = 2131099982;
    public static final int shangqiu_city_item = 2131099850;
    public static final int shangrao_city_item = 2131099819;
    public static final int shannan_city_item = 2131099968;
    public static final int shantou_city_item = 2131099886;
    public static final int shanwei_city_item = 2131099894;
    /**
     * shanxi1_province_item (2131099655) and shanxi2_province_item (2131099678) differ only by the
     * digit in their names, yet sit 23 values apart. Using one in place of the other still
     * compiles and selects a different entry.
     */
    public static final int shanxi1_province_item = 2131099655;
    public static final int shanxi2_province_item = 2131099678;
    public static final int shaoguan_city_item = 2131099883;
    public static final int shaoxing_city_item = 2131099777;
    public static final int shaoyang_city_item = 2131099872;
    public static final int shenglongjia_city_item = 2131099867;
    public static final int shenyang_city_item = 2131099722;
    public static final int shenzhen_city_item = 2131099884;
    public static final int shihezi_city_item = 2131100024;
    public static final int shijiazhuang_city_item = 2131099688;
    public static final int shiyan_city_item = 2131099856;
    public static final int shizuishan_city_item = 2131100006;
    public static final int shuangyashan_city_item = 2131099749;
    public static final int shuozhou_city_item = 2131099704;
    public static final int sichuan_province_item = 2131099674;
    public static final int simao_city_item = 2131099956;
    public static final int siping_city_item = 2131099738;
    public static final int songyuan_city_item = 2131099742;
    public static final int suihua_city_item = 2131099756;
    public static final int suining_city_item = 2131099927;
    public static final int suizhou_city_item = 2131099865;
    public static final int suqian_city_item = 2131099771;
    public static final int tacheng_city_item = 2131100022;
    public static final int taian_city_item = 2131099828;
    public static final int taiwan_city_item = 2131100030;
    public static final int taiwan_province_item = 2131099685;
    public static final int taiyuan_city_item = 2131099699;
    public static final int tangshan_city_item = 2131099689;
    /**
     * Lowest value in the class, 2131099648. The highest is taiwan_city_item at 2131100030, 382
     * above it, and the class declares 383 fields. All values stay below Integer.MAX_VALUE
     * (2147483647), so none of them is negative.
     */
    public static final int text_self_select = 2131099648;
    public static final int tianjin_city_item = 2131099687;
    public static final int tianjin_province_item = 2131099653;
    public static final int tianshui_city_item = 2131099987;
    public static final int tieling_city_item = 2131099733;
    public static final int tongchuan_city_item = 2131099974;
    public static final int tonghua_city_item = 2131099740;
    public static final int tongliao_city_item = 2131099714;
    public static final int tongling_city_item = 2131099789;
    public static final int tongren_city_item = 2131099945;
    public static final int tulyfan_city_item = 2131100012;
    public static final int tumushihe_city_item = 2131100026;
    public static final int weifang_city_item = 2131099826;
    public static final int weihai_city_item = 2131099829;
    public static final int weinan_city_item = 2131099977;
    public static final int wenshan_city_item = 2131099960;
    public static final int wenzhou_city_item = 2131099774;
    public static final int wuhai_city_item = 2131099712;
    public static final int wuhan_city_item = 2131099854;
    public static final int wuhu_city_item = 2131099784;
    public static final int wujiaqu_city_item = 2131100027;
    public static final int wulanchabu_city_item = 2131099718;
    public static final int wulumuqi_city_item = 2131100010;
    public static final int wushun_city_item = 2131099725;
    public static final int wuwei_city_item = 2131099988;
    public static final int wuxi_city_item = 2131099760;
    public static final int wuzhong_city_item = 2131100007;
    public static final int xiamen_city_item = 2131099801;
    public static final int xian_city_item = 2131099973;
    public static final int xiangpan_city_item = 2131099858;
    public static final int xiangtan_city_item = 2131099870;
    public static final int xiangxi_city_item = 2131099881;
    public static final int xianning_city_item = 2131099864;
    public static final int xianyang_city_item = 2131099976;
    public static final int xiaogan_city_item = 2131099861;
    public static final int xilinguolemeng_city_item = 2131099720;
    public static final int xinganmeng_city_item = 2131099719;
    public static final int xingtai_city_item = 2131099692;
    public static final int xining_city_item = 2131099997;
    public static final int xinjiang_province_item = 2131099682;
    public static final int xinxiang_city_item = 2131099843;
    public static final int xinyang_city_item = 2131099851;
    public static final int xinyu_city_item = 2131099813;
    public static final int xinzhou_city_item = 2131099707;
    public static final int xishuangbanna_city_item = 2131099961;
    public static final int xizang_province_item = 2131099677;
    public static final int xuancheng_city_item = 2131099799;
    public static final int xuchang_city_item = 2131099846;
    public static final int xuzhou_city_item = 2131099761;
    public static final int yaan_city_item = 2131099935;
    public static final int yanan_city_item = 2131099978;
    public static final int yanbian_city_item = 2131099744;
    public static final int yancheng_city_item = 2131099767;
    public static final int yangjiang_city_item = 2131099896;
    public static final int yangquan_city_item = 2131099701;
    public static final int yangzhou_city_item = 2131099768;
    public static final int yantai_city_item = 2131099825;
    public static final int yibing_city_item = 2131099932;
    public static final int yichang_city_item = 2131099857;
    public static final int yili_city_item = 2131100021;
    public static final int yinchuan_city_item = 2131100005;
    public static final int yingkou_city_item = 2131099729;
    public static final int yingtan_city_item = 2131099814;
    public static final int yiyang_city_item = 2131099876;
    public static final int yongzhou_city_item = 2131099878;
    public static final int yuelin_city_item = 2131099911;
    public static final int yuexi_city_item = 2131099952;
    public static final int yueyang_city_item = 2131099873;
    public static final int yulin_city_item = 2131099980;
    public static final int yuncheng_city_item = 2131099706;
    public static final int yunfu_city_item = 2131099902;
    public static final int yunnan_province_item = 2131099676;
    public static final int yushu_city_item = 2131100003;
    public static final int zaobo_city_item = 2131099822;
    public static final int zaozhuang_city_item = 2131099823;
    public static final int zejiang_huzhou_city_item = 2131099776;
    /**
     * zejiang_taizhou_city_item (2131099781) and jiangsu_taizhou_city_item (2131099770) are 11
     * apart. As with the other prefixed names, code must use the spelling as written: zejiang
     * here, and zhejiang in zhejiang_province_item, are different identifiers.
     */
    public static final int zejiang_taizhou_city_item = 2131099781;
    public static final int zhangjiajie_city_item = 2131099875;
    public static final int zhangjiakou_city_item = 2131099694;
    public static final int zhangjiang_city_item = 2131099889;
    public static final int zhangyue_city_item = 2131099989;
    public static final int zhangzhou_city_item = 2131099805;
    public static final int zhaoqing_city_item = 2131099891;
    public static final int zhaotong_city_item = 2131099954;
    public static final int zhaoyang_city_item = 2131099734;
    public static final int zhejiang_province_item = 2131099662;
    public static final int zhenjiang_city_item = 2131099769;
    public static final int zhenshou_city_item = 2131099837;
    public static final int zhongshan_city_item = 2131099899;
    public static final int zhongwei_city_item = 2131100009;
    public static final int zhoukou_city_item = 2131099852;
    public static final int zhoushan_city_item = 2131099780;
    public static final int zhuhai_city_item = 2131099885;
    public static final int zhumadian_city_item = 2131099853;
    public static final int zhunyi_city_item = 2131099943;
    public static final int zhuzhou_city_item = 2131099869;
    public static final int zigong_city_item = 2131099921;
    /**
     * Last in the listing but not last by value. At 2131099937 it lies between bazhong_city_item
     * (2131099936) and abei_city_item (2131099938), the first field listed, so listing order and
     * numbering are independent.
     */
    public static final int ziyang_city_item = 2131099937;
}
