package com.d.a.board;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.engine.core.common.DigitLabel;
import com.game.engine.core.common.LabelAlignment;

/**
 * Level cell that shows its number and a state image. The locked image stays in place until the
 * cell is marked.
 */
public final class NumberCell extends com.badlogic.gdx.scenes.scene2d.ui.Image {
	
	private DigitLabel label;
	private int number = 0;
	private boolean marked = false;
	private int state = 0;
	private Drawable lockedImage;
	private Drawable noStarImage;
	private Drawable oneStarImage;
	private Drawable twoStarImage;
	private Drawable threeStarImage;
	
	public NumberCell(DigitLabel label, int number, Drawable lockedImage, Drawable noStarImage, Drawable oneStarImage, Drawable twoStarImage, Drawable threeStarImage)
	{
		this.label = label;
		this.number = number;
		this.label.setValue(this.number, false);
		this.label.setAlignment(LabelAlignment.CENTER);
		this.lockedImage = lockedImage;
		this.noStarImage = noStarImage;
		this.oneStarImage = oneStarImage;
		this.twoStarImage = twoStarImage;
		this.threeStarImage = threeStarImage;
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
		if (this.state == 0) this.setDrawable(noStarImage);
		else if (this.state == 1) this.setDrawable(oneStarImage);
		else if (this.state == 2) this.setDrawable(twoStarImage);
		else if (this.state == 3) this.setDrawable(threeStarImage);
		
		// While the cell is unmarked, the locked image overrides any star image, so
		// setMarked(true) must come before setState. A state outside 0 to 3 keeps the previous
		// image.
		if (!this.marked) this.setDrawable(lockedImage);
	}
	
	public void setMarked(boolean value) {
		this.marked = value;
		// Marking alone does not restore a state image. Call setState after setMarked(true).
		if (!this.marked) this.setDrawable(lockedImage);
	}
	
	public boolean isMarked() {
		return marked;
	}
	
	public int getNumber() {
		return number;
	}
	
	// 同时作用于数字标签
	@Override
	public void setScale(float scaleX, float scaleY) {
		label.setScale(scaleX, scaleY);
		label.scaleBy(scaleX, scaleY);
		super.setScale(scaleX, scaleY);
	}
	
	@Override
	public void setScale(float scaleX) {
		super.setScale(scaleX);
	}

}
