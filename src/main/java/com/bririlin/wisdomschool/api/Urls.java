/*
 * Holds the API host and the endpoint addresses. Each address is HOSTURL plus m, c and a query
 * parameters naming the module, controller and action.
 */
package com.bririlin.wisdomschool.api;

public class Urls {
	public static String HOSTURL = "http://school-api.example/index.php";
	public static final String signKey = "API_MD5_KY";
	
	/**
	 * These fields are computed once when the class initializes, so reassigning HOSTURL later does
	 * not change them.
	 */
	public static String LOGIN = HOSTURL + "?m=Home&c=Signa&a=log_go";
	public static String GETCODE = HOSTURL + "?m=Home&c=Signa&a=code";
	public static String REGIST = HOSTURL + "?m=Home&c=Signa&a=login";
	public static String Update = HOSTURL + "?m=Home&c=Signa&a=update";
	public static String FIND = HOSTURL + "?m=Home&c=Signa&a=find";
	public static String INFO = HOSTURL + "?m=Home&c=Wo&a=info";
	public static String OPINION = HOSTURL + "?m=Home&c=Wo&a=opinion";
	public static String WE = HOSTURL + "?m=Home&c=Wo&a=we";
	public static String VIDEO = HOSTURL + "?m=Home&c=Baby&a=video";
	/**
	 * The bare host, with no query string.
	 */
	public static String notification_W = HOSTURL;
	public static String notification_X = HOSTURL + "?m=Home&c=Wo&a=notification_x";
	public static String Classm_X = HOSTURL + "?m=Home&c=Find&a=classm_x";
	public static String Fchildm_X = HOSTURL + "?m=Home&c=Find&a=childm_x";
	public static String GCHILDMX = HOSTURL + "?m=Home&c=Grow&a=leave_x";
	public static String Photo_Add = HOSTURL + "?m=Home&c=Grow&a=photo_add";
	public static String Photo_Save = HOSTURL + "?m=Home&c=Grow&a=photo_save";
}
