/*
 * Holds a rectangle of x, y, width and height inside a texture, together with that texture's path
 * as its name. AssetLoader.load stores one for each Texture or TextureEx line, and createSprite
 * cuts a Sprite from it.
 */
package com.game.engine.core.common;

public final class AtlasRegion {
    private String regionName;
    private int x, y, width, height;

    public final String getName() {
        return regionName;
    }

    public final void setX(int n) {
        x = n;
    }

    public final void setName(String s) {
        regionName = s;
    }

    public final int getX() {
        return x;
    }

    public final void setY(int n) {
        y = n;
    }

    public final int getY() {
        return y;
    }

    public final void setWidth(int n) {
        width = n;
    }

    public final int getWidth() {
        return width;
    }

    public final void setHeight(int n) {
        height = n;
    }

    public final int getHeight() {
        return height;
    }
}
