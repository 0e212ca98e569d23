package com.torlato.board;

import com.badlogic.gdx.graphics.g2d.t;

import java.util.ArrayList;
import java.util.Random;

/**
 * Board tile. A type of 0 is empty and never moves. Positive types move and choose their effect
 * from the list given to playEffect.
 */
public final class Tile extends com.badlogic.gdx.f.a.b.e
{
	private int m_type;
	private int m_initialRow = 0;
	private int m_initialCol = 0;
	public int m_row = 0;
	public int m_col = 0;
	
	public int m_prevRow = 0;
	public int m_prevCol = 0;
	
	public float m_posX = 0f;
	public float m_posY = 0f;
	
	private static float m_moveDuration = 0.3f;
	
	public boolean m_animating = false;
	private com.badlogic.gdx.f.a.b.e m_effect;
	
	
	boolean m_moving = false;
	com.badlogic.gdx.f.a.a_2 m_currentAction = null;
	
	Random m_random = new Random();
	
	ArrayList m_actionList = new ArrayList();
	
	public Tile(int type, int row, int col)
	{
		m_type = type;
		m_row = row;
		m_initialRow = m_row;
		m_col = col;
		m_initialCol = m_col;
		m_moving = false;
	}
	
	public static void reset()
	{
	}
	
	public final int getCol() {
		return m_col;
	}

	public final float getPosX() {
		return m_posX;
	}

	public final float getPosY() {
		return m_posY;
	}
	
	public final void clearActions() {
		m_actionList.clear();
	}
	
	public final void moveToStart(){
		a(com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(h(), i(), 1.0F, com.badlogic.gdx.math.b.I), com.badlogic.gdx.f.a.a.a_2.b(1.0F, 1.0F, 1.0F, com.badlogic.gdx.math.b.I)));
		a(240.0F, 400.0F);
		f(0.0F);
	}
	
	public final void stopAnimation(){
		// m_effect is only touched after playEffect has set it. Otherwise this call does nothing.
		if(m_animating){
			m_effect.b();
			m_effect.f(1f);
			m_effect.a(false);
			
			m_animating = false;
		}
	}
	
	public final boolean isDirectionKey() {
		// Types 19 to 22 are the arrow tiles placed by Level.generate: 19 up, 20 down, 21 left, 22
		// right.
		return m_type == 21 || m_type == 19 || m_type == 22 || m_type == 20;
	}

	
	public final boolean isMoving() {
		return m_moving;
	}
	
	public final void moveTo(float posX, float posY, int row, int col) {
		m_row = row;
		m_col = col;
		m_prevRow = m_row;
		m_prevCol = m_col;
		// The cast truncates the target to whole units, so 12.7 becomes 12.0.
		m_posX = (int) posX;
		m_posY = (int) posY;

		// Only a positive type queues a move. For type 0, m_moving keeps its current value.
		if(m_type > 0)	{
			// Stays true until TileMoveDoneTask runs and sets it false.
			m_moving = true;
			a(com.badlogic.gdx.f.a.a.a_2.a(				
					com.badlogic.gdx.f.a.a.a_2.a(m_posX, m_posY, m_moveDuration, null),
					com.badlogic.gdx.f.a.a.a_2.a(new TileMoveDoneTask(this))
					));
		}
	}
	
	@Override
	public final void a(t batch, float parentAlpha) {
		// While an effect is playing, the effect actor is drawn in place of the tile.
		if(m_animating){
			m_effect.a(batch, parentAlpha);
		}
		else{
			super.a(batch, parentAlpha);
		}
	}

	/**
	 * Takes over the other tile's cell and position, and finishes with TileMoveEndTask instead of
	 * TileMoveDoneTask.
	 */
	public final void moveFrom(Tile tile) {
		m_row = tile.m_row;
		m_col = tile.m_col;
		m_prevRow = tile.m_row;
		m_prevCol = tile.m_col;
		m_posX = tile.m_posX;
		m_posY = tile.m_posY;

		if(m_type > 0) {
			m_moving = true;
			a(com.badlogic.gdx.f.a.a.a_2.a(
					com.badlogic.gdx.f.a.a.a_2.a(m_posX, m_posY, m_moveDuration, null),
					com.badlogic.gdx.f.a.a.a_2.a(new TileMoveEndTask(this))));
		}
	}
	
	public final void playEffect(ArrayList actors) {
		m_animating = true;
		
		// Types are 1-based, so type 1 uses actors.get(0). A type of 0, or one above
		// actors.size(), throws IndexOutOfBoundsException.
		m_effect = (com.badlogic.gdx.f.a.b.e) actors.get(m_type - 1);
		m_effect.b();
		m_effect.f(1f);
		m_effect.a(true);
		m_effect.a(h(), i());
		
		m_effect.a(
				com.badlogic.gdx.f.a.a.a_2.a(
						com.badlogic.gdx.f.a.a.a_2.a(
								com.badlogic.gdx.f.a.a.a_2.a(30.0f, 0.2f, null),
								com.badlogic.gdx.f.a.a.a_2.a(-30.0f, 0.2f, null)
						)
				)
		);
	}

	public final void resetType(int type) {
		m_type = 0;
	}
	
	public final void finishAnimation(boolean removed) {
		m_animating = false;
	}

	
	public final void animateTo(float posX, float posY) {
		b();
		
		a(com.badlogic.gdx.f.a.a.a_2.a(
				com.badlogic.gdx.f.a.a.a_2.b(
						com.badlogic.gdx.f.a.a.a_2.a(posX, posY, 0.8f, null), 
						com.badlogic.gdx.f.a.a.a_2.b(0.0f, 0.8f, null)), 
				com.badlogic.gdx.f.a.a.a_2.a(new TileRemoveAction(this, this, null))));
	}

	public final void setPosX(float posX) {
		m_posX = posX;
	}

	public final void setPosY(float posY) {
		m_posY = posY;
	}

	public final int getRow() {
		return m_row;
	}
	
	public final int getType() {
		return m_type;
	}

	
}
