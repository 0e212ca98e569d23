package com.calritix.commons.ads;

/**
 * Ordered by size. The names match the dp width thresholds AdSizeHelper uses to choose them.
 */
public enum AdSizeUnit {
	ADSIZE_UNIT_320,  /* ADSIZE_UNIT_320 ordinal 0*/
	ADSIZE_UNIT_468,  /* ADSIZE_UNIT_468 ordinal 1*/
	ADSIZE_UNIT_728   /* ADSIZE_UNIT_728 ordinal 2*/
}
