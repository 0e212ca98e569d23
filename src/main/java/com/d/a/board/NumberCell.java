package com.d.a.board;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.engine.core.common.DigitLabel;
import com.game.engine.core.common.LabelAlignment;

/**
 * Level cell that shows its number and a state image. The hidden image stays in place until the
 * cell is marked.
 */
public final class NumberCell extends com.badlogic.gdx.scenes.scene2d.ui.Image {
	
	private DigitLabel label;
	private int number = 0;
	private boolean marked = false;
	private int state = 0;
	private Drawable hiddenImage;
	private Drawable emptyImage;
	private Drawable warnImage1;
	private Drawable warnImage2;
	private Drawable warnImage3;
	
	public NumberCell(DigitLabel label, int number, Drawable image, Drawable secondImage, Drawable thirdImage, Drawable fourImage, Drawable fiveImage)
	{
		this.label = label;
		this.number = number;
		this.label.setValue(this.number, false);
		this.label.setAlignment(LabelAlignment.CENTER);
		this.hiddenImage = image;
		this.emptyImage = secondImage;
		this.warnImage1 = thirdImage;
		this.warnImage2 = fourImage;
		this.warnImage3 = fiveImage;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if (marked) {
		// The label is drawn only when the cell is marked. It is centred across the cell and sits
		// 12 px below the vertical centre.
		this.label.setPosition(getX() + getWidth() / 2.0F , getY() + getHeight() / 2.0F - 12.0F);
		this.label.draw(batch, parentAlpha);
	  }
	}
	
	public void setState(int state) {
		this.state = state;
		if (this.state == 0) this.setDrawable(emptyImage);
		else if (this.state == 1) this.setDrawable(warnImage1);
		else if (this.state == 2) this.setDrawable(warnImage2);
		else if (this.state == 3) this.setDrawable(warnImage3);
		
		// While the cell is unmarked, the hidden image overrides any state image, so
		// setMarked(true) must come before setState. A state outside 0 to 3 keeps the previous
		// image.
		if (!this.marked) this.setDrawable(hiddenImage);
	}
	
	public void setMarked(boolean value) {
		this.marked = value;
		// Marking alone does not restore a state image. Call setState after setMarked(true).
		if (!this.marked) this.setDrawable(hiddenImage);
	}
	
	public boolean isMarked() {
		return marked;
	}
	
	public int getNumber() {
		return number;
	}
	
	// 同时作用于数字标签
	@Override
	public void setScale(float posx, float posy) {
		label.setScale(posx, posy);
		label.scaleBy(posx, posy);
		super.setScale(posx, posy);
	}
	
	@Override
	public void setScale(float scaleX) {
		super.setScale(scaleX);
	}

}
