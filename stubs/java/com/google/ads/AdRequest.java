package com.google.ads;

/**
 * Stands in for the legacy AdMob SDK's ad request, which can't be had here. It carries nothing.
 */
public class AdRequest {

	/** Why no ad came: here only ever because the network has none to fill. */
	public enum ErrorCode {
		NO_FILL
	}

	public AdRequest() {
	}
}
