/*
 * Holds shared string keys, a response code and the server endpoints. Each endpoint in URL is
 * formed by appending a path to BASE_URL, so changing BASE_URL moves all of them at once.
 */
package com.garvira.marathon.app;

public class Constants
{
	public static final String DATA = "data";
	
	public static final String CLASS_NAME = "className";
	
	/**
	 * The value equals HTTP status 412, Precondition Failed.
	 */
	public static  final int ACCOUNT_NOT_SAFE_RESPONSE_CODE = 412;
	
	public static class URL
	{
		/**
		 * These are compile-time constant concatenations, so their values are inlined into the
		 * classes that use them, and those classes must be recompiled after a change.
		 */
		public static final String BASE_URL = "http://app.runner.example/Running";
		public static final String ENROLL = BASE_URL + "/app/mls/order/baoming"; //报名
		public static final String POPULAR_SEARCH_LIST = BASE_URL + "/app/other/keywords";//热门搜索字
		public static final String GET_NEW_LIST = BASE_URL + "/app/mls/articleList"; //新闻列表
		public static final String GET_NEWS_KEYS = BASE_URL + "/app/other/newsKeywords"; //新闻关键字
		public static final String GET_USER_PROFILE = BASE_URL + "/app/mls/personInfo";
		public static final String MODIFY_USER_PROFILE = BASE_URL + "/app/mls/personCompelete";
		public static final String MODIFY_REMIND_ENVENT = BASE_URL + "/app/other/remind"; //赛事提醒
		public static final String UPLOAD_IMAGE = BASE_URL + "/app/upload/uploadPicture";
		public static final String SIGNIN_DAY = BASE_URL + "/marathon/signup";
		public static final String WE_CHAT_PAY = BASE_URL + "/app/mls/order/weixinPay"; // 微信支付
		public static final String MODIFY_PRAISE_COMMENT = BASE_URL + "/app/mls/commentzan";
		
		/**
		 * This is the host alone, without the "/Running" path that BASE_URL adds.
		 */
		public static final String READ_URL = "http://app.runner.example";
		
		/**
		 * Like the endpoints above, this and the entries below are built on BASE_URL, not on
		 * READ_URL.
		 */
		public static final String GET_NEW_LIST_CATAGORY = BASE_URL+"/app/mls/categoryList"; //新闻分类列表
		
		public static final String GET_SEARCH_NEWS_LIST = BASE_URL+"/app/mls/articleNews"; //搜索新闻列表
		
		public static final String GET_EVENT_DYNCLIST = BASE_URL+"/app/mls/getEventDyncList"; //赛事动态列表
	}
	
}
