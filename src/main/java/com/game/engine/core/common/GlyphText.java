package com.game.engine.core.common;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public final class GlyphText extends Actor {

	// number of glyphs in this font
	public int glyphCount  = 10;
	
	private ArrayList children = new ArrayList();

	// precached glyphs
	protected Sprite[] glyphs;
	// alignment of the label
	protected TextJustify alignment = TextJustify.LEFT;
	protected boolean visible = true;
	private int glyphSize;
	
	/**
	 * Cuts one glyph per character of chars from a single texture row, each glyphWidth wide:
	 * offset 12 and "ABC" give glyphs at x 0, 12 and 24. glyphCount is replaced by chars.length().
	 */
	public GlyphText(TextureRegion texture, int glyphWidth, int glyphHeight, String chars) {
		this.glyphCount = chars.length();
		
		this.glyphs = new Sprite[glyphCount];

		int xPos = 0;
		// allocate the Image objects for the appropriate
		// characters
		for(int i = 0; i < glyphCount; i++) {
			this.glyphs[i] =  new Sprite(texture, xPos, 0, glyphWidth, glyphHeight);
			xPos += glyphWidth;
		}			
		
		this.glyphSize = glyphWidth;
		
		this.chars = chars.toCharArray();
	}

	// a character string representing the glyph array
	private char[] chars;
	
	
	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
	   // LEFT JUSTIFY
	   if(this.alignment == TextJustify.LEFT) {
		   // Only LEFT has a branch; it draws the entries of children in list order.
		   for(int i = 0; i < this.children.size(); i++){
			   // children is an untyped list; any entry that is not a Sprite throws
			   // ClassCastException here.
			   Sprite glyph = (Sprite) this.children.get(i);

			   glyph.draw(spriteBatch);
		   }		   
		   
		   return;
	   }		
	}
	

	
	@Override
	public float getWidth() {
		return super.getWidth();
	}
	
	@Override
	public float getHeight() {
		return super.getHeight();
	}

}
