/*
 * Holds string constants used as storage keys for user and session data; the models pass ID,
 * Latitude and Longitude to mDataManager.readTempData to fill request parameters. Most names
 * mirror their snake_case value, and lookups match on the value, not the field name.
 */
package com.cyreto.compass.cookingcooker.common;

public class Constants {

	public static final String CODE_KEY = "YOUR_CODE_KEY";
	/**
	 * The models read the current user's identifier with this key and send it as member_id,
	 * user_id, receive_member_id or id, depending on the request.
	 */
	public static final String ID = "id";
	public static final String STATE = "state";
	public static final String S_TYPE = "s_type";
	public static final String TYPE = "type";
	public static final String NAME = "name";
	public static final String PASSWORD = "password";
	public static final String PHONE = "phone";
	public static final String HEAD_IMG_PATH = "head_img_path";
	public static final String ADDRESS = "address";
	public static final String CREATE_TIME = "create_time";
	public static final String UPDATE_TIME = "update_time";
	public static final String ASSETS = "assets";
	public static final String IS_LOGIN = "is_login";
	public static final String ACCESS_TOKEN = "access_token";
	public static final String LOGIN_NAME = "login_name";
	public static final String TOKEN_TIME = "token_time";
	public static final String IS_APP_OPEND = "is_app_opend";
	public static final String SCORE = "score";
	/**
	 * UserModel.requestLocation reads Latitude and Longitude and sends them as lat and lng; the
	 * field names keep mixed case while the stored keys are lowercase.
	 */
	public static final String Latitude = "latitude";
	public static final String Longitude = "longitude";
	public static final String ALIPAY_NAME = "alipay_name";
	public static final String WEICHAT_NAME = "weichat_name";
	public static final String ALIPAY_CODE = "alipay_code";
	public static final String WEICHAT_CODE = "weichat_code";
	public static final String BANK_NAME = "bank_name";
	public static final String MSG_CTATE = "msg_ctate";
	public static final String COMPANY = "company";
	public static final String BRIEF_INTRODUCTION = "brief_introduction";
	public static final String GOOD_AT_COOK = "good_at_cook";
	public static final String BANK_CODE = "bank_code";
	public static final String ORG_NAME = "org_name";
	public static final String ID_CARD_S_PATH = "id_card_s_path";
	public static final String ID_CARD_P_PATH = "id_card_p_path";
	public static final String HE_OR_BL_CARD_PATH = "he_or_bl_card_path";
	public static final String GROUP_PHOTO_PATH = "group_photo_path";
	/**
	 * The SM_ and YYZZ_ groups each pair a state key with a remark key and a time key.
	 */
	public static final String SM_STATE = "sm_state";
	public static final String SM_STATE_REMARK = "sm_state_remark";
	public static final String SM_SH_TIME = "sm_sh_time";
	public static final String YYZZ_SH_TIME = "yyzz_sh_time";
	public static final String YYZZ_STATE = "yyzz_state";
	public static final String YYZZ_STATE_REMARK = "yyzz_state_remark";
	public static final String PERSONAL = "personal";

}
