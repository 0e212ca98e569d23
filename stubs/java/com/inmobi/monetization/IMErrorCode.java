package com.inmobi.monetization;

/**
 * Stands in for the InMobi SDK's error codes, which can't be had here: here a request only ever
 * fails because the network has no ad to fill.
 */
public enum IMErrorCode {
	NO_FILL
}
