package com.d.a.board;

import com.badlogic.gdx.f.a.c.i;
import com.badlogic.gdx.graphics.g2d.t;
import com.game.engine.core.common.DigitLabel;
import com.game.engine.core.common.LabelAlignment;

/**
 * Level cell that shows its number and a state image. The hidden image stays in place until the
 * cell is marked.
 */
public final class NumberCell extends com.badlogic.gdx.f.a.b.e {
	
	private DigitLabel label;
	private int number = 0;
	private boolean marked = false;
	private int state = 0;
	private i hiddenImage;
	private i emptyImage;
	private i warnImage1;
	private i warnImage2;
	private i warnImage3;
	
	public NumberCell(DigitLabel label, int number, i image, i secondImage, i thirdImage, i fourImage, i fiveImage)
	{
		this.label = label;
		this.number = number;
		this.label.setNumber(this.number, false);
		this.label.setAlignment(LabelAlignment.CENTER);
		this.hiddenImage = image;
		this.emptyImage = secondImage;
		this.warnImage1 = thirdImage;
		this.warnImage2 = fourImage;
		this.warnImage3 = fiveImage;
	}
	
	@Override
	public void a(t batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		
		if (marked) {
		// The label is drawn only when the cell is marked. It is centred across the cell and sits
		// 12 px below the vertical centre.
		this.label.a(h() + j() / 2.0F , i() + k() / 2.0F - 12.0F);
		this.label.a(batch, parentAlpha);
	  }
	}
	
	public void setState(int state) {
		this.state = state;
		if (this.state == 0) this.a(emptyImage);
		else if (this.state == 1) this.a(warnImage1);
		else if (this.state == 2) this.a(warnImage2);
		else if (this.state == 3) this.a(warnImage3);
		
		// While the cell is unmarked, the hidden image overrides any state image, so
		// setMarked(true) must come before setState. A state outside 0 to 3 keeps the previous
		// image.
		if (!this.marked) this.a(hiddenImage);
	}
	
	public void setMarked(boolean value) {
		this.marked = value;
		// Marking alone does not restore a state image. Call setState after setMarked(true).
		if (!this.marked) this.a(hiddenImage);
	}
	
	public boolean isMarked() {
		return marked;
	}
	
	// 同时作用于数字标签
	@Override
	public void e(float posx, float posy) {
		label.e(posx, posy);
		label.f(posx, posy);
		super.e(posx, posy);
	}
	
	@Override
	public void f(float scaleX) {
		super.f(scaleX);
	}

}
