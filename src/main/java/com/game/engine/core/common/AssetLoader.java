/*
 * Turns a comma-separated resource list into atlases, texture rectangles, bitmap fonts, animation
 * templates and digit fonts that game code fetches by name. The constructor queues the files
 * through the Loadable base, and load() then reads each one back with get and fills the maps. The
 * create and get methods read only those maps, so they depend on load() having run. dispose()
 * frees the atlases, fonts and textures and empties the lookups.
 */
package com.game.engine.core.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The resource list is read twice. The constructor passes each path and class to load; load()
 * fetches them with get and builds the lookups. A line is type,name,path followed by extra fields
 * that depend on the type.
 */
public final class AssetLoader extends Loadable {
    /**
     * Keyed by the name column; it also holds the constructor's empty atlas under "default".
     */
    private Map atlases         = new HashMap(); // loaded texture atlases
    /**
     * Name column to the rectangle and texture path of a Texture or TextureEx line; createSprite
     * reads it when the atlas name is "sprite".
     */
    private Map regionsByName   = new HashMap(); // atlas regions mapped by name
    private ArrayList textures  = new ArrayList(); // individual textures loaded independent of atlases
    private Map fonts           = new HashMap(); // font resources loaded
    /**
     * DigitDisplay templates from SpriteFont lines; getSpriteFont and getFontWrapper build new
     * objects from them.
     */
    private Map spriteFonts     = new HashMap(); // sprite based font resources loaded
    private Map labelFonts      = new HashMap(); // advanced font system sprite font
    /**
     * AnimationData templates from Animation and Animation2 lines, keyed by column 1.
     */
    private Map animations      = new HashMap(); // animations collection
    /**
     * Set only at the end of a load() that read the whole list, so later calls return at once.
     */
    private boolean loaded      = false; // resources loaded
    private com.badlogic.gdx.graphics.g2d.TextureAtlas defaultAtlas; // loads default atlas for a loader
    private String path;
    private com.badlogic.gdx.files.FileHandle file; // resource list
    /**
     * Inclusive range over the running count of TextureEx lines: only lines in it are queued by
     * the constructor, though load() still records a rectangle for every TextureEx line.
     */
    private int minEffectIndex = 0, maxEffectIndex = 11110; // loading range for effects

    // loads a comma delimited resource list
    public AssetLoader(String path) {
        // An empty atlas stored as "default", so createSprite("default", ...) finds an atlas with
        // no regions instead of null.
        defaultAtlas        = new com.badlogic.gdx.graphics.g2d.TextureAtlas();
        atlases.put("default", defaultAtlas); // add default atlas
        this.path           = path;
        file                = com.badlogic.gdx.Gdx.files.internal(this.path); // load resource list file
        // Runs inside the constructor, so every file is queued before load() can be called.
        preloadAssets(this.file); // loads assets into texture manager
    }

    // preloads all textures and animations into memory upon image loading
    private void preloadAssets(com.badlogic.gdx.files.FileHandle file) {
        // Counts every TextureEx line seen, queued or not, to compare against the effect range.
        int processedEffects = 0;
        BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()), 64);
        try {
            String line;
            while((line = reader.readLine()) != null) {
                // Only the type in column 0 and the path in column 2 are used here. A blank line
                // splits into one empty element and matches no type.
                String[] elements = line.trim().split(",");
                // preload resources
                if(elements[0].equals("TextureAtlas")) {
                    // Animation, Animation2, SpriteFont and SpriteFontEx lines queue nothing,
                    // because they reuse atlases listed on TextureAtlas lines.
                    load(elements[2], com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
                } else if(elements[0].equals("TextureEx")) {
                    // Example: with the range 0 to 11110, the first 11111 TextureEx lines are
                    // queued and any later ones are skipped.
                    if(processedEffects >= minEffectIndex && processedEffects <= maxEffectIndex) {
                        load(elements[2], com.badlogic.gdx.graphics.Texture.class);
                    }
                    processedEffects += 1;
                } else if(elements[0].equals("Texture")) {
                    load(elements[2], com.badlogic.gdx.graphics.Texture.class);
                } else if(elements[0].equals("BitmapFont")) {
                    load(elements[2], com.badlogic.gdx.graphics.g2d.BitmapFont.class);
                }
            } // end of while - EOF
        } catch(IOException e) {

        } finally {
            // A read error is ignored above, leaving what was read so far queued. Closing is still
            // attempted, and a failure to close is ignored.
            try {
                reader.close();
            } catch(IOException e) { }
        }
    }

    /**
     * With atlasName "sprite", a new Sprite is cut from the stored rectangle of a loaded texture,
     * and linear filtering is set on that shared texture. Any other name asks the named atlas to
     * build the sprite. An unknown atlas gives null, and an unknown region under "sprite" leaves
     * definition null.
     */
    public final com.badlogic.gdx.graphics.g2d.Sprite createSprite(String atlasName, String regionName) {
        com.badlogic.gdx.graphics.g2d.Sprite region;
        if(atlasName.equals("sprite")) {
            AtlasRegion definition = (AtlasRegion)regionsByName.get(regionName);
            // The region's name holds the file path, which is the key the constructor queued that
            // texture under.
            com.badlogic.gdx.graphics.Texture texture = get(definition.getName(), com.badlogic.gdx.graphics.Texture.class);
            texture.setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
            region = new com.badlogic.gdx.graphics.g2d.Sprite(texture, definition.getX(),
                definition.getY(), definition.getWidth(), definition.getHeight());
        } else {
            com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = (com.badlogic.gdx.graphics.g2d.TextureAtlas)atlases.get(atlasName);
            region = (atlas == null ? null : atlas.createSprite(regionName));
        }
        return region;
    }

    // creates new animation from template reference, and returns a copy
    public final com.badlogic.gdx.graphics.g2d.Animation createAnimation(String key) {
        // An unknown key leaves aniData null, and the next line throws NullPointerException.
        AnimationData aniData = (AnimationData)animations.get(key);
        // Each frame becomes a new Sprite, so callers can move, tint or resize their copy without
        // changing the template; the textures stay shared.
        com.badlogic.gdx.graphics.g2d.Sprite[] frames = new com.badlogic.gdx.graphics.g2d.Sprite[aniData.frames.length];
        for(int i = 0; i < aniData.frames.length; i += 1)
            frames[i] = new com.badlogic.gdx.graphics.g2d.Sprite(aniData.frames[i]);
        return new com.badlogic.gdx.graphics.g2d.Animation(aniData.frameDuration, frames);
    }

    public final DigitDisplay getSpriteFont(String key) {
        // Builds a new DigitDisplay from the stored template; an unknown key passes null to that
        // constructor.
        return new DigitDisplay((DigitDisplay)spriteFonts.get(key));
    }

    @Override
    public final void load() {
        // resources loaded
        if(loaded)
            return;

        BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()), 64);
        try {
            String line;
            while((line = reader.readLine()) != null) {
                String[] elements = line.trim().split(",");
                if(elements.length > 1) {
                    // Column 2 is read before the type is checked, so a line with exactly two
                    // columns throws ArrayIndexOutOfBoundsException, which the catch below does
                    // not handle.
                    String type = elements[0], name = elements[1], path = elements[2];

                    // loads the atlas or texture
                    if(type.equals("TextureAtlas")) {
                        com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = get(path, com.badlogic.gdx.graphics.g2d.TextureAtlas.class);
                        // A name reused by a later TextureAtlas line replaces the earlier entry,
                        // and the name "default" replaces the empty default atlas.
                        atlases.put(name, atlas);
                    } else if(type.equals("Texture") || type.equals("TextureEx")) {
                        AtlasRegion region = new AtlasRegion();
                        // Columns 3 to 6 give x, y, width and height within the texture; a missing
                        // or non-numeric column throws.
                        int x = Integer.parseInt(elements[3]), y = Integer.parseInt(elements[4]), width = Integer.parseInt(elements[5]), height = Integer.parseInt(elements[6]);
                        // The path, not the name, is stored so that createSprite can fetch the
                        // loaded texture by the same key.
                        region.setName(path);
                        region.setHeight(height);
                        region.setWidth(width);
                        region.setX(x);
                        region.setY(y);
                        regionsByName.put(name, region);
                    } else if(type.equals("BitmapFont")) {
                        com.badlogic.gdx.graphics.g2d.BitmapFont font = get(path, com.badlogic.gdx.graphics.g2d.BitmapFont.class);
                        fonts.put(name, font); // stores reference
                    }
                    // loads animation
                    else if(elements[0].equals("Animation")) {
                        // Column 2 must name an atlas from an earlier TextureAtlas line, since the
                        // map is filled in file order. Column 3 is the frame count, column 4 the
                        // seconds per frame, and column 5 the region base name. One frame uses the
                        // base name as is; more frames append 1 to count, so base walk with count
                        // 3 gives walk1, walk2 and walk3.
                        com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = (com.badlogic.gdx.graphics.g2d.TextureAtlas)atlases.get(elements[2]);
                        int count = Integer.parseInt(elements[3]);
                        com.badlogic.gdx.graphics.g2d.Sprite[] sprites = new com.badlogic.gdx.graphics.g2d.Sprite[count];
                        if(count == 1) {
                            // TextureAtlas.createSprite returns null for a missing region, so a
                            // wrong name leaves a null frame here.
                            sprites[0] = atlas.createSprite(elements[5]);
                        } else {
                            for(int i = 1; i <= sprites.length; i += 1) {
                                sprites[i - 1] = atlas.createSprite(elements[5] + i);
                            }
                        }
                        // The owner field only records this loader; the frames and duration are
                        // set after construction.
                        AnimationData aniData = new AnimationData(this);
                        aniData.frameDuration = Float.parseFloat(elements[4]);
                        aniData.frames = sprites;
                        animations.put(elements[1], aniData);
                    } else if(elements[0].equals("Animation2")) {
                        // Same as Animation, except that column 6 shifts the numbering: count 3
                        // with offset 4 gives base5, base6 and base7. With count 1 the offset
                        // column is not read.
                        com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = (com.badlogic.gdx.graphics.g2d.TextureAtlas)atlases.get(elements[2]);
                        int count = Integer.parseInt(elements[3]);
                        com.badlogic.gdx.graphics.g2d.Sprite[] sprites = new com.badlogic.gdx.graphics.g2d.Sprite[count];
                        if(count == 1) {
                            sprites[0] = atlas.createSprite(elements[5]);
                        } else {
                            for(int i = 1; i <= sprites.length; i += 1) {
                                sprites[i - 1] = atlas.createSprite(elements[5] + (i + Integer.valueOf(elements[6])));
                            }
                        }
                        AnimationData aniData = new AnimationData(this);
                        aniData.frameDuration = Float.parseFloat(elements[4]);
                        aniData.frames = sprites;
                        animations.put(elements[1], aniData);
                    }
                    // sprite bitmapfont with constant offset based digits
                    else if(elements[0].equals("SpriteFont")) {
                        // Column 3 names the digit strip region. Columns 4 and 5 are passed to
                        // DigitDisplay as integers, and columns 6 to 15 hold the per-digit
                        // offsets.
                        com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = (com.badlogic.gdx.graphics.g2d.TextureAtlas)atlases.get(elements[2]);
                        com.badlogic.gdx.graphics.g2d.TextureRegion font = atlas.findRegion(elements[3]);
                        // A missing region name is printed to standard output; font must be
                        // non-null from the next line on.
                        if(font == null)
                            System.out.println(elements[3]);
                        // The filter is set on the whole atlas page texture, so every region on
                        // that page is affected.
                        font.getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
                        int[] offsetMap = new int[10];
                        int cursor = 0;
                        // Missing offsets repeat the last one parsed: with columns 6 to 8 as
                        // 0,12,24, the map is 0,12,24 followed by seven 24s. With no offset
                        // columns, all ten are 0.
                        for(int i = 0; i < offsetMap.length; i += 1) {
                            // reads offsetmap
                            if(elements.length > (i + 6))
                                cursor = Integer.parseInt(elements[i + 6]); // attempts to parse number (as offset)
                            offsetMap[i] = cursor;
                        }
                        // creates bitmap font sprite
                        DigitDisplay digits = new DigitDisplay(font, offsetMap, Integer.parseInt(elements[4]),
                            Integer.parseInt(elements[5]));
                        // A repeated name replaces the earlier template.
                        spriteFonts.put(elements[1], digits);
                    }
                    // label font
                    else if(elements[0].equals("SpriteFontEx")) {
                        // Columns 6 and 4 go to GlyphText as integers and column 7 as a string;
                        // column 5 is not read.
                        com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = (com.badlogic.gdx.graphics.g2d.TextureAtlas)atlases.get(elements[2]);
                        com.badlogic.gdx.graphics.g2d.TextureRegion font = atlas.findRegion(elements[3]);
                        if(font == null)
                            System.out.println(elements[3]);
                        font.getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
                        // creates bitmap font sprite
                        GlyphText glyphs = new GlyphText(font, Integer.parseInt(elements[6]),
                            Integer.parseInt(elements[4]), elements[7]);
                        labelFonts.put(elements[1], glyphs);
                    }
                }
            } // end of while
        } catch(IOException e) {
            // Inside this catch, path is the list file's field, because the per-line variable is
            // out of scope. Since loaded stays false, a later call rereads the list from the
            // start.
            throw new com.badlogic.gdx.utils.GdxRuntimeException("Error reading polygon shape file: " + path);
        } finally {
            try {
                reader.close();
            } catch(IOException i) {

            }
        }
        // Reached only when the whole list was read.
        loaded = true;
    }

    /**
     * Disposes every atlas and bitmap font in the maps, then empties the lookups before calling
     * the base class dispose.
     */
    @Override
    public final synchronized void dispose() {
        // resources disposed
        for(com.badlogic.gdx.graphics.g2d.TextureAtlas atlas : (Collection<com.badlogic.gdx.graphics.g2d.TextureAtlas>)atlases.values()) {
            atlas.dispose();
        }
        for(com.badlogic.gdx.graphics.g2d.BitmapFont font : (Collection<com.badlogic.gdx.graphics.g2d.BitmapFont>)fonts.values()) {
            font.dispose();
        }
        for(int i = 0; i < textures.size(); i += 1) {
            ((com.badlogic.gdx.graphics.Texture)textures.get(i)).dispose();
        }

        // free data structures
        defaultAtlas.dispose();
        animations.clear();
        textures.clear();
        fonts.clear();
        atlases.clear();
        regionsByName.clear();
        spriteFonts.clear();

        super.dispose();
    }

    /**
     * Wraps the stored DigitDisplay template in a new DigitLabel; an unknown key passes null.
     */
    public final DigitLabel getFontWrapper(String key) {
        return new DigitLabel((DigitDisplay)spriteFonts.get(key));
    }

    /**
     * Returns a CounterLabel with empty text, styled by the named BitmapFont. Every label made
     * from the same key shares that font object. An unknown key throws NullPointerException at
     * getRegion.
     */
    public final CounterLabel createLabel(String key) {
        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        com.badlogic.gdx.graphics.g2d.BitmapFont font = (com.badlogic.gdx.graphics.g2d.BitmapFont)fonts.get(key);
        font.getRegion().getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        style.font = font;
        style.font.getRegion().getTexture().setFilter(com.badlogic.gdx.graphics.Texture.TextureFilter.Linear, com.badlogic.gdx.graphics.Texture.TextureFilter.Linear);
        return new CounterLabel("", style);
    }
}
