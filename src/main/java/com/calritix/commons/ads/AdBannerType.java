package com.calritix.commons.ads;

/**
 * Declaration order fixes ordinals 0–5, so reordering changes any value taken from ordinal().
 */
public enum AdBannerType {
    LEFT_BOTTOM,      /* LEFT_BOTTOM ordinal0 */
	LEFT_TOP,         /* LEFT_TOP ordinal1 */
	RIGHT_BOTTOM,     /* RIGHT_BOTTOM ordinal2 */
	RIGHT_TOP,        /* RIGHT_TOP ordinal3 */
	CENTER_TOP,       /* CENTER_TOP ordinal4 */
	CENTER_BOTTOM      /* CENTER_BOTTOM ordinal5 */

}
