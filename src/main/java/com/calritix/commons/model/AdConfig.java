/*
 * Plain holder for one ad's title, description, image URL, package name and URL, all public and
 * null until assigned.
 */
package com.calritix.commons.model;

public final class AdConfig {
    public String description;
    public String imageUrl;
    public String packageName;
    public String title;
    public String url;
}
