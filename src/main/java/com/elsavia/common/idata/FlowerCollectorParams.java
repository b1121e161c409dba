/*
 * Declares string constants; as interface fields they are implicitly public, static and final.
 * Most values spell out the constant's own name, but a few differ, as noted below.
 */
package com.elsavia.common.idata;

public interface FlowerCollectorParams {
     /**
      * These are compile-time constants, so their values are copied into each class that uses
      * them; a changed value takes effect only where the callers are recompiled.
      */
     String d_api = "d_api";
     String d_url = "d_url";
     String d_param = "d_param";
     String d_ret = "d_ret";
     String d_handle = "d_handle";
     String d_sn = "d_sn";
     String d_data = "d_data";
     String d_errorcode = "d_errorcode";
     String d_time = "d_time";
     String d_fileid = "d_fileid";
     String d_recorder_append_length = "d_recorder_append_length";
     String d_rttid = "d_rttid";
     String d_size = "d_size";
     String d_channel = "d_channel";
     String d_device = "d_device";
     String d_mac = "d_mac";
     String d_name = "d_name";
     String d_des = "d_des";
     String d_username = "d_username";
     String d_platform = "d_platform";
     String d_system_version = "d_system_version";
     String d_phone_model = "d_phone_model";
     String d_invoive = "d_invoive";
     String d_rechargecard = "d_rechargecard";

     String d_init_suc = "d_init_suc";
     String d_recorder_file_error = "d_recorder_file_error";
     String d_ws_entity = "d_ws_entity";
     String d_ws_start_scene = "d_ws_start_scene";
     String d_userid = "d_userid";
     String d_ws_param_signature = "d_ws_param_signature";
     String d_ws_param_random = "d_ws_param_random";
     String d_ws_param_utctime = "d_ws_param_utctime";
     String d_a1_sn = "d_a1_sn";
     String d_app_version = "d_app_version";
     String d_a1_fw_ver = "d_a1_fw_ver";
     /**
      * The s_order values keep their s_ prefix and differ from every d_order value that follows.
      */
     String s_order_orderid = "s_order_orderid";
     String s_order_price = "s_order_price";
     String s_order_name = "s_order_name";
     String s_order_productid = "s_order_productid";
     String d_order_field = "d_order_field";
     String d_order_keyword = "d_order_keyword";
     String d_order_paynum = "d_order_paynum";
     String d_order_type = "d_order_type";
     String d_order_source = "d_order_source";
     String d_m1sVersion = "d_m1sVersion";
    String d_a1_log = "d_a1_log";
     String d_abi = "d_abi";
     String d_importfor = "d_importfor";
     String d_importlen = "d_importlen";
     String d_importnum = "d_importnum";
     String d_audiolen = "d_audiolen";
     String d_audioopennum = "d_audioopennum";
     String d_audiobtnch = "d_audiobtnch";
     String d_audiobtnen = "d_audiobtnen";
     String d_cntoru_back = "d_cntoru_back";
     String d_cntoru_finish = "d_cntoru_finish";
     String d_cntoen_back = "d_cntoen_back";
     String d_cntoen_btn = "d_cntoen_btn";
     String d_cntoen_finish = "d_cntoen_finish";
     String d_entocn_back = "d_entocn_back";
     String d_entocn_btn = "d_entocn_btn";
     String d_entocn_finish = "d_entocn_finish";
     String d_entoru_btn = "d_entoru_btn";
     String d_trans_copy = "d_trans_copy";
     String d_trans_click = "d_trans_click";
     String d_result_copy = "d_result_copy";

     String d_outcome_out = "d_outcome_out";
     String d_outcome_edit = "d_outcome_edit";
     String d_share = "d_share";
     String d_auto = "d_auto";
     String d_showalltrans = "d_showalltrans";
     String d_verdion = "d_verdion";

     /**
      * d_currentime holds "d_time", the same value as d_time, so the two constants are
      * interchangeable and cannot be told apart by value.
      */
     String d_currentime = "d_time";

     /**
      * b_code and b_code_2 are distinct values, so each names its own key.
      */
     String b_msg = "b_msg";
     String b_code = "b_code";
     String b_code_2 = "b_code_2";

     String type_manual = "type_manual";
     String type_auto = "type_auto";
     String d_m1sSN = "d_m1sSN";
     String d_m1saudioName = "d_m1saudioName";
     String d_m1saudioLength = "d_m1saudioLength";

     /**
      * jsonResult has no prefix; its value, like the d_ entries after it, is its own name.
      */
     String jsonResult = "jsonResult";
     String d_batLevel = "d_batLevel";
     String d_chargingSta = "d_chargingSta";
     String d_recSta = "d_recSta";
     String d_fwVersion = "d_fwVersion";
     String d_otaVersion = "d_otaVersion";
     String d_diskTotal = "d_diskTotal";
     String d_diskFree = "d_diskFree";

     String languageSelected = "languageSelected";



     // zoom

     String b_node_url = "node_url";
     /**
      * Several values here differ from their names: b_node_url is "node_url", b_meetingpsd is
      * "meetingpwd", b_meetinghost is "meetingnickname" and b_leave_errorcode is "leavecode", so
      * search by value when tracing them.
      */
     String b_meetingpsd = "meetingpwd";
     /**
      * b_pmi and b_zoommail keep the b_ prefix in their values, unlike the neighbouring entries.
      */
     String b_pmi = "b_pmi";
     String b_meetinghost = "meetingnickname";
     String b_leave_errorcode = "leavecode";
     String b_zoommail = "b_zoommail";

     /**
      * b_meetingid and b_psd also drop the prefix: their values are "meetingid" and "psd".
      */
     String b_meetingid="meetingid";
     String b_psd="psd";

     //coupon

    String couponName = "couponName";

}
