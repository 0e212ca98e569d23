package com.game.engine.core.common;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor version of DigitDisplay, built from another display's digits and drawn in a(...) at h()
 * and i().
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
	 * Unlike DigitDisplay, each digit moves by its own m(), so digits of different widths keep
	 * their own spacing; characters outside '0'-'9' are skipped.
	 */
	private float drawDigits(t spriteBatch, String num, float xPos, float yPos) {
		// step through the digits & draw em all
		float accum = 0;
		
		for(int i = 0; i < num.length(); i++) {
			char c = num.charAt(i);
			if(c < 0x30 || c > 0x39) {
				continue;				
			} else {
				float scaledWidth = digits[c - 0x30].m();;
				digits[c - 0x30].b(xPos + accum, yPos);
				digits[c - 0x30].a(spriteBatch);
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
	public void a(t spriteBatch, float parentAlpha) {
		if(this.alignment == LabelAlignment.LEFT) {
			float xOffset = 0;
			float yOffset = 0;
			if(this.hasPrefix) {
				this.prefix.b(this.h(), this.i());
				this.prefix.a(spriteBatch);
				
				// kerning space
				float kerning = 2.0f;
				
				xOffset += prefix.c() + kerning;
				// center the digits vertically
				yOffset = (prefix.d() - digits[0].d())/2.0f;
			}
			
			if (visible)
				this.drawDigits(spriteBatch, this.text.getText(), this.h() + xOffset, this.i()
					+ yOffset);
		
		} else if (alignment == LabelAlignment.LEFT_RIGHT) {
			float xOffset = 0;
			float yOffset = 0;
			// kerning space
			float kerning = 0;
			
			// prefix goes to left side
			if (this.hasPrefix) {
				this.prefix.b(this.h(), this.i());

				this.prefix.a(spriteBatch);
				
				kerning = this.prefix.c();
				kerning = 0;
				// center the numbers align with prefix icon
				yOffset = (prefix.d() - digits[0].d())/2.0f;
			}
			
			// value goes to the right
			float remainingSpace = this.width - kerning;
			
			// Right-aligns within width: width 120 with three characters whose c() is 20 gives
			// xOffset 60.
			float usedSpace = text.getText().length() * digits[0].c();
			
			// calculate the number of pixels left of the value
			xOffset = remainingSpace - usedSpace;
			
			this.drawDigits(spriteBatch, this.text.getText(), this.h() + xOffset, this.i() + yOffset);		
		} else if(alignment == LabelAlignment.TOP_BOTTOM) {
			float xOffset = 0;
			float yOffset = 0;
			
			if(this.hasPrefix) {
				
				// draw the label on top				
				String num = this.text.getText();
				float xPos = this.h() + xOffset;
				float yPos = this.i() + yOffset;
				
				float accum = 0;
				
				// Starts half the text's c()-based width left of h() so the digits centre on h();
				// the prefix then goes 2 below, centred on h().
				accum -= num.length() * digits[0].c()/2.0f;
				
				for(int i = 0; i < num.length(); i++) {
					char c = num.charAt(i);
					if(c < 0x30 || c > 0x39) {
						continue;				
					} else {
						float scaledWidth = digits[c - 0x30].m();
						digits[c - 0x30].b(xPos + accum, yPos);
						digits[c - 0x30].a(spriteBatch);
						accum += scaledWidth;
					}
				}				
				
				yOffset = 2.0f;
			}
			
			// TOP_BOTTOM always draws the prefix, so one must be set before this alignment is
			// used.
			this.prefix.b(this.h() - this.prefix.c()/2.0f, this.i() - yOffset - this.prefix.d());
			this.prefix.a(spriteBatch);
			
			
		} else if (alignment == LabelAlignment.CENTER) {
			
			float yOffset = 0;
			
			float remainingSpace = this.width;
			
			float usedSpace = text.getText().length() * digits[0].c();
			
			// calculate the number of pixels on either side of the value
			float sideSpace = (remainingSpace - usedSpace)/2.0f;			
			
			this.drawDigits(spriteBatch, this.text.getText(), this.h() + sideSpace, this.i() + yOffset);	
			
		}

	}

	/**
	 * Applies the same e(...) to all ten digits so every digit gets the same values.
	 */
	public void setDigitSize(float digitWidth, float digitHeight) {
		for(int i = 0; i < digits.length; i++) {
			digits[i].e(digitWidth, digitHeight);
		}
	}
	
	@Override
	public float j() {
		return super.j();
	}
	
	@Override
	public float k() {
		return super.k();
	}	
}
