package com.teltavia.yubei.config;

/**
 * The app's id at the portal, the portal's code for "sign in first" and shared preference keys.
 */
public class Configs {
	public static final String appId = "yubei";
	public static final int WANT_LOGIN_CODE = 1001;
	/** The id of the 资讯 column that tab 2 jumps to. */
	public static final String MEDIALSCROLL = "medialscroll";
	/** The name of the sub-column that tab 2 jumps to. */
	public static final String NAMEYUBEI = "nameyubei";
}
