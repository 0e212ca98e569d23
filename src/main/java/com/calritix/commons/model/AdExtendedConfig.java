/*
 * Holds the same public string fields as AdConfig plus a category, all null until assigned.
 */
package com.calritix.commons.model;

public final class AdExtendedConfig {
    public String category;
    public String description;
    public String imageUrl;
    public String packageName;
    public String title;
    public String url;
}
