package com.game.engine.core.common;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor version of DigitDisplay, built from another display's digits and drawn in draw(...) at
 * getX() and getY().
 */
public final class DigitLabel extends Actor {
	// digit (0-9)
	protected Sprite[] digits = new Sprite[10];
	private int value = 0;
	// box alignment width
	private float width = 0;
	private boolean dirty = false;
	
	protected LabelAlignment alignment = LabelAlignment.LEFT;
	protected Sprite prefix;
	private boolean hasPrefix = false;

	protected NumberCounter text = new NumberCounter("");
	
	/**
	 * Each digit is a new Sprite, so calls on these sprites leave the source display's sprites
	 * unchanged.
	 */
	public DigitLabel(DigitDisplay reference) {
		
		for (int i = 0; i < 10; i++) {
			this.digits[i] = new Sprite(reference.getDigit(i));
		}
	}

	
	/**
	 * Unlike DigitDisplay, each digit moves by its own getRegionWidth(), so digits of different
	 * widths keep their own spacing; characters outside '0'-'9' are skipped.
	 */
	private float drawDigits(Batch spriteBatch, String num, float xPos, float yPos) {
		// step through the digits & draw em all
		float accum = 0;
		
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
		
		return accum;
	}

	public DigitLabel setAlignment(LabelAlignment alignment) {
		this.alignment = alignment;
		return this;
	}

	/**
	 * The counter is always switched off and set directly, so the new value shows on the next
	 * draw.
	 */
	public void setValue(int val, boolean animated) {
		value = val;
		

		this.text.setActive(false);
		this.text.setValue(val);

	}
	
	protected boolean visible = true;
	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		if(this.alignment == LabelAlignment.LEFT) {
			float xOffset = 0;
			float yOffset = 0;
			if(this.hasPrefix) {
				this.prefix.setPosition(this.getX(), this.getY());
				this.prefix.draw(spriteBatch);
				
				// kerning space
				float kerning = 2.0f;
				
				xOffset += prefix.getWidth() + kerning;
				// center the digits vertically
				yOffset = (prefix.getHeight() - digits[0].getHeight())/2.0f;
			}
			
			if (visible)
				this.drawDigits(spriteBatch, this.text.getText(), this.getX() + xOffset, this.getY()
					+ yOffset);
		
		} else if (alignment == LabelAlignment.LEFT_RIGHT) {
			float xOffset = 0;
			float yOffset = 0;
			// kerning space
			float kerning = 0;
			
			// prefix goes to left side
			if (this.hasPrefix) {
				this.prefix.setPosition(this.getX(), this.getY());

				this.prefix.draw(spriteBatch);
				
				kerning = this.prefix.getWidth();
				kerning = 0;
				// center the numbers align with prefix icon
				yOffset = (prefix.getHeight() - digits[0].getHeight())/2.0f;
			}
			
			// value goes to the right
			float remainingSpace = this.width - kerning;
			
			// Right-aligns within width: width 120 with three characters whose getWidth() is 20 gives
			// xOffset 60.
			float usedSpace = text.getText().length() * digits[0].getWidth();
			
			// calculate the number of pixels left of the value
			xOffset = remainingSpace - usedSpace;
			
			this.drawDigits(spriteBatch, this.text.getText(), this.getX() + xOffset, this.getY() + yOffset);		
		} else if(alignment == LabelAlignment.TOP_BOTTOM) {
			float xOffset = 0;
			float yOffset = 0;
			
			if(this.hasPrefix) {
				
				// draw the label on top				
				String num = this.text.getText();
				float xPos = this.getX() + xOffset;
				float yPos = this.getY() + yOffset;
				
				float accum = 0;
				
				// Starts half the text's getWidth()-based width left of getX() so the digits centre
				// on getX(); the prefix then goes 2 below, centred on getX().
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
			this.prefix.setPosition(this.getX() - this.prefix.getWidth()/2.0f, this.getY() - yOffset - this.prefix.getHeight());
			this.prefix.draw(spriteBatch);
			
			
		} else if (alignment == LabelAlignment.CENTER) {
			
			float yOffset = 0;
			
			float remainingSpace = this.width;
			
			float usedSpace = text.getText().length() * digits[0].getWidth();
			
			// calculate the number of pixels on either side of the value
			float sideSpace = (remainingSpace - usedSpace)/2.0f;			
			
			this.drawDigits(spriteBatch, this.text.getText(), this.getX() + sideSpace, this.getY() + yOffset);	
			
		}

	}

	/**
	 * Applies the same setScale(...) to all ten digits so every digit gets the same values.
	 */
	public void setDigitScale(float scaleX, float scaleY) {
		for(int i = 0; i < digits.length; i++) {
			digits[i].setScale(scaleX, scaleY);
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
