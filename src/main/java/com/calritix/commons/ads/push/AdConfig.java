package com.calritix.commons.ads.push;

/**
 * The reminder push of the online parameter "op_push". Fields missing there keep "".
 */
public final class AdConfig {
	public String id = "";
	public String type = "";
	public String pname = "";
	public String action = "";
	public String icon = "";
	public String img = "";
	public String title = "";
	public String message = "";
}
