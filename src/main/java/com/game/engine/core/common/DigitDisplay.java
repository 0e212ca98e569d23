package com.game.engine.core.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Draws an integer from ten digit sprites cut from one texture strip, with an optional prefix
 * sprite placed by the alignment.
 */
public final class DigitDisplay extends Element {
	// digit (0-9)
	protected Sprite[] digits = new Sprite[10];
	private int value = 0;
	// box alignment width
	private float width = 0;
	private boolean dirty = false;
	
	protected Alignment alignment = Alignment.LEFT;
	
	protected Sprite prefix;
	
	protected boolean hasPrefix = false;

	protected NumberCounter text = new NumberCounter("");
	
	/**
	 * Digits are cut side by side in 0-9 order from xOffset, each starting where the previous one
	 * ended. With xOffset 4 and widths 10 and 8, digit 0 starts at x 4 and digit 1 at x 14.
	 * digitWidths needs at least ten entries.
	 */
	public DigitDisplay(TextureRegion texture, int digitWidths[], int digitHeight, int xOffset) {
		int xCursor = 0;
		
		for(int i = 0; i < 10; i++) {
			digits[i] = new Sprite(texture, xCursor + xOffset, 0, digitWidths[i], digitHeight);
			xCursor += digitWidths[i];
		}		
	}

	/**
	 * Copies only the digit sprites into new Sprite objects; alignment, prefix and value keep
	 * their defaults.
	 */
	public DigitDisplay(DigitDisplay reference) {
		for (int i = 0; i < 10; i++) {
			this.digits[i] = new Sprite((TextureRegion) reference.digits[i]);
		}
	}

	/**
	 * Stacks digits downward from yPos, moving one step of digit 0's getRegionWidth() times scale
	 * per digit, and returns the total moved. Characters outside '0'-'9' are skipped and take no
	 * space.
	 */
	private float drawDigitsVertical(Batch spriteBatch, String num, float xPos, float yPos) {		
		// step through the digits & draw em all
		float accum = 0;
		float scaledWidth = digits[0].getRegionWidth() * scale;
		
		for(int i = 0; i < num.length(); i++) {
			char c = num.charAt(i);
			if(c < '0' || c > '9') {
				continue;				
			} else {
				digits[c - '0'].setPosition(xPos, yPos - accum);
				digits[c - '0'].draw(spriteBatch);
				accum += scaledWidth;
			}
		}
		
		return accum;
	}


	/**
	 * Same as drawDigitsVertical but left to right; every digit moves by digit 0's step, so all
	 * digits get equal spacing.
	 */
	private float drawDigitsHorizontal(Batch spriteBatch, String num, float xPos, float yPos) {
			// step through the digits & draw em all
			float accum = 0;
			float scaledWidth = digits[0].getRegionWidth() * scale;
			
			for(int i = 0; i < num.length(); i++) {
				char c = num.charAt(i);
				if(c < '0' || c > '9') {
					continue;				
				} else {
					digits[c - '0'].setPosition(xPos + accum, yPos);
					digits[c - '0'].draw(spriteBatch);
					accum += scaledWidth;
				}
			}
			
			return accum;
		}	
	
	public TextureRegion getDigit(int digit) {
		return this.digits[digit];
	}
	
	@Override
	public void update(float alpha) {
		// alpha is passed as the fourth value after the colour's r, g and b; ElementAccessor's
		// alpha tween calls update with the tweened value.
		for(int i = 0; i < this.digits.length; i++) {
			Color color = this.digits[i].getColor();
			this.digits[i].setColor(color.r, color.g, color.b, alpha);
		}
		if(this.prefix != null) {
			Color color = this.prefix.getColor();
			this.prefix.setColor(color.r, color.g, color.b, alpha);
		}
	}
	

	
	/**
	 * Not animated: the text jumps to val at once. Animated: only the target is stored, and
	 * applyValue() later hands it to the counter.
	 */
	public void setValue(int val, boolean animated) {
		value = val;
		
		this.text.setActive(animated);
		if(animated == false) {
			this.text.setValue(val);
		}
	}

	/**
	 * The prefix alignment replaces any alignment set before.
	 */
	public void setPrefix(Sprite prefix, Alignment prefixAlign) {
		this.prefix = prefix;
		this.hasPrefix  = true;

		// alignment changes depending on the prefix image
		this.alignment = prefixAlign;
	}

	/*
	 * A prefix will assume this alignment:
	 * 
	 * [prefix][value]
	 * [prefix]
	 * [   value   ]
	 * [      value]
	 * 
	 **/
	protected boolean digitsVisible = true;
	
	@Override
	public void draw(Batch spriteBatch) {		
	
		float xOffset = 0;
		float yOffset = 0;
		
		if(this.alignment == Alignment.LEFT) {
			if(this.hasPrefix) {
				this.prefix.setPosition(this.x, this.y);
				this.prefix.draw(spriteBatch);
				
				// kerning space
				float kerning = 2.0f;				
				xOffset += prefix.getWidth() + kerning;
				// center the digits vertically
				yOffset = (prefix.getHeight() - digits[0].getHeight())/2.0f;
			}
			
			if (digitsVisible)
				this.drawDigitsHorizontal(spriteBatch, this.text
						.getText(), this.x + xOffset, this.y + yOffset);
			
		} else if(alignment == Alignment.V_SHOW_LEFT) {
			if(this.hasPrefix) {
				this.prefix.setPosition(this.x, this.y);
				this.prefix.draw(spriteBatch);

			}
			
			float kerning = 2.0f;
			
			if (digitsVisible)
				this.drawDigitsVertical(spriteBatch, this.text
					.getText(), this.x, this.y - digits[0].getWidth() - kerning);
		
		} else if (alignment == Alignment.CENTER) {
		
			// Centres the text in a box of this.width: with width 100 and four characters whose
			// getWidth() is 20, 10 is left on each side. Skipped characters still count in usedSpace.
			float remainingSpace = this.width;
			
			float usedSpace = text.getText().length() * digits[0].getWidth();
			
			// calculate the number of pixels on either side of the value
			float sideSpace = (remainingSpace - usedSpace)/2.0f;			
			
			this.drawDigitsHorizontal(spriteBatch, this.text.getText(), this.x + sideSpace, this.y + yOffset);	
			
		} else if (alignment == Alignment.CENTER_SCALE) {
			float usedSpace = 0;
			
			usedSpace += text.getText().length() * digits[0].getWidth();
			
			float xPos = 0;
			
			if (this.hasPrefix) {
				// Half of the prefix and digit getWidth() sum, times scale, is the shift to the left of x
				// where the group starts.
				xPos = (usedSpace + prefix.getWidth()) / 2.0f * scale;
			}
			
			// draw the prefix
			if (this.hasPrefix) {
				SpriteAligner.center(prefix, this.x - xPos, this.y
						+ yOffset);
	
				prefix.draw(spriteBatch);

				xPos -= prefix.getWidth() * scale;
			}
			

			String num = this.text.getText();
			float xPos2 = this.x - xPos;
			float yPos = this.y + yOffset;
			
			float accum = 0;
			float scaledWidth = digits[0].getRegionWidth() * scale;
			
			for(int i = 0; i < num.length(); i++) {
				char c = num.charAt(i);
				if(c < '0' || c > '9') {
					continue;				
				} else {
					SpriteAligner.center(digits[c - '0'], xPos2 + accum, yPos);
					digits[c - '0'].draw(spriteBatch);
					accum += scaledWidth;
				}
			}				

		} else if (alignment == Alignment.LEFT_RIGHT) {
			// kerning space
			float kerning = 0;
			
			// prefix goes to left side
			if (this.hasPrefix) {
				this.prefix.setPosition(this.x, this.y);

				this.prefix.draw(spriteBatch);
				
				kerning = this.prefix.getWidth();
				kerning = 0;
				// center the numbers align with prefix icon
				yOffset = (prefix.getHeight() - digits[0].getHeight())/2.0f;
			}
			
			// value goes to the right
			float remainingSpace = this.width - kerning;
			
			float usedSpace = text.getText().length() * digits[0].getWidth();
			
			// calculate the number of pixels left of the value
			xOffset = remainingSpace - usedSpace;
			
			this.drawDigitsHorizontal(spriteBatch, this.text.getText(), this.x + xOffset, this.y + yOffset);	
			
	
		} else if(alignment == Alignment.TOP_BOTTOM) {
			
			
			if(this.hasPrefix) {
				
				// draw the label on top				
				String num = this.text.getText();
				float xPos = this.x + xOffset;
				float yPos = this.y + yOffset;
				
				float accum = 0;
				
				// Starts half the text's getWidth()-based width left of x so the digits centre on x; the
				// prefix then goes 2 below, centred on x.
				accum -= num.length() * digits[0].getWidth()/2.0f;
				
				for(int i = 0; i < num.length(); i++) {
					char c = num.charAt(i);
					if(c < '0' || c > '9') {
						continue;				
					} else {
						float scaledWidth = digits[c - '0'].getRegionWidth();
						digits[c - '0'].setPosition(xPos + accum, yPos);
						digits[c - '0'].draw(spriteBatch);
						accum += scaledWidth;
					}
				}				
				
				yOffset = 2.0f;
			}
			
			// TOP_BOTTOM always draws the prefix, so one must be set before this alignment is
			// used.
			this.prefix.setPosition(this.x - this.prefix.getWidth()/2.0f, this.y - yOffset - this.prefix.getHeight());
			this.prefix.draw(spriteBatch);
			
			
		} else if (alignment == Alignment.V_SHOW) {
			if (this.prefix != null) {
				this.prefix.setPosition(this.x, this.y);
				this.prefix.draw(spriteBatch);
				// Centres the digit column under the prefix.
				xOffset = (this.prefix.getWidth() - digits[0].getWidth()) / 2.0f;
			}
			
			float kerning = 2.0f;
			this.drawDigitsVertical(spriteBatch, this.text
					.getText(), this.x + xOffset, this.y - digits[0].getWidth() - kerning);
		}
		
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	@Override
	public void reset() {
		super.reset();
		// prefix, alignment and digit sprites are kept; only flags and numbers go back to their
		// defaults.
		hasPrefix = false;
		dirty = false;
		value = 0;
		width = 0;
		digitsVisible = true;
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		if (this.prefix != null)
			this.prefix.setScale(scale);
		// The prefix and all ten digits take the same scale, matching the scale used for the step
		// in the draw helpers.
		for(int i = 0; i < 10; i++) {
			this.digits[i].setScale(scale);
		}
	}

	@Override
	public Color getColor() {
		return this.digits[0].getColor();
	}

	public void applyValue() {
		this.text.setTarget(this.value);
	}
	
	/**
	 * Uses >=, so a value at or below the counter's current value counts as reached at once.
	 */
	public boolean isValueReached() {
		return this.text.getValue() >= this.value;
	}
	
	public float getDigitHeight() {
		return this.digits[0].getHeight();
	}
}
