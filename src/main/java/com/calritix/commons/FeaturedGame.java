/*
 * Data holder for one featured game, filled by FeaturedGameParser and ordered by its order field.
 */
package com.calritix.commons;

public final class FeaturedGame implements Comparable {

	public String name = "Featured Game";
	public String packageName;
	public String imageUrl;
	public int duration;
	public int order = 0;
	public String actionUrl;
	public String[] filters;
	public String[] okLabels;
	public String[] closeLabels;
	public String[] tags;
	public String description;
	public String link;
	public int position;

	public String subtitle;

	@Override
	public int compareTo(Object another) {
		final FeaturedGame other = (FeaturedGame) another;
		// Sorts ascending by order: order 2 against 5 gives -3, so 2 comes first. An argument that
		// is not a FeaturedGame throws ClassCastException.
		return order - other.order;
	}
}
