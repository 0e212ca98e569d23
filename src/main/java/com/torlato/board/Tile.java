/*
 * A scene2d Image for one board tile that carries its type value, grid row and column, and target
 * screen position. moveTo and moveFrom update those fields and, for types above 0, queue a slide
 * of m_moveDuration seconds whose end task clears m_moving. animateTo moves the tile while fading
 * it out and then hides it. playEffect switches drawing to a wobbling image picked by type, until
 * stopAnimation or finishAnimation clears m_animating.
 */
package com.torlato.board;

import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;
import java.util.Random;

public final class Tile extends com.badlogic.gdx.scenes.scene2d.ui.Image
{
	private int m_type;
	private int m_initialRow = 0;
	private int m_initialCol = 0;
	public int m_row = 0;
	public int m_col = 0;
	
	/**
	 * moveTo and moveFrom set these to the same values as m_row and m_col.
	 */
	public int m_prevRow = 0;
	public int m_prevCol = 0;
	
	/**
	 * Target position of the last move, not the actor's current position while a slide is running.
	 */
	public float m_posX = 0f;
	public float m_posY = 0f;
	
	private static float m_moveDuration = 0.3f;
	
	/**
	 * While true, draw renders m_effect in place of this tile.
	 */
	public boolean m_animating = false;
	private com.badlogic.gdx.scenes.scene2d.ui.Image m_effect;
	
	
	/**
	 * True from the start of a queued slide until its end task runs.
	 */
	boolean m_moving = false;
	com.badlogic.gdx.scenes.scene2d.Action m_currentAction = null;
	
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
	
	public final void clearQueuedMoves() {
		m_actionList.clear();
	}
	
	/**
	 * The moveTo arguments capture getX and getY before setPosition jumps the tile to (240, 400)
	 * at scale 0, so the tile bounces back to its old spot and full size over one second.
	 */
	public final void moveToStart(){
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(getX(), getY(), 1.0F, com.badlogic.gdx.math.Interpolation.bounceOut), com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo(1.0F, 1.0F, 1.0F, com.badlogic.gdx.math.Interpolation.bounceOut)));
		setPosition(240.0F, 400.0F);
		setScale(0.0F);
	}
	
	/**
	 * Does nothing unless m_animating is set; otherwise it stops the wobble, restores scale 1 and
	 * hides the effect image.
	 */
	public final void stopAnimation(){
		if(m_animating){
			m_effect.clearActions();
			m_effect.setScale(1f);
			m_effect.setVisible(false);
			
			m_animating = false;
		}
	}
	
	public final boolean isBonusTile() {
		// Types 19 to 22 are the bonus tiles placed by Level.generate: 19 find, 20 time, 21 bomb,
		// 22 refresh.
		return m_type == 21 || m_type == 19 || m_type == 22 || m_type == 20;
	}

	
	public final boolean isMoving() {
		return m_moving;
	}
	
	/**
	 * Coordinates are truncated to whole numbers before they are stored, so 12.7 becomes 12.0. A
	 * tile of type 0 or below gets its fields updated but no action, and m_moving keeps its
	 * previous value.
	 */
	public final void moveTo(float posX, float posY, int row, int col) {
		m_row = row;
		m_col = col;
		m_prevRow = m_row;
		m_prevCol = m_col;
		m_posX = (int) posX;
		m_posY = (int) posY;

		if(m_type > 0)	{
			m_moving = true;
			addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(				
					com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(m_posX, m_posY, m_moveDuration, null),
					com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new TileMoveDoneTask(this))
					));
		}
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if(m_animating){
			m_effect.draw(batch, parentAlpha);
		}
		else{
			super.draw(batch, parentAlpha);
		}
	}

	/**
	 * Takes the other tile's cell and target position without truncation, then slides there as
	 * moveTo does when the type is above 0.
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
			addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
					com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(m_posX, m_posY, m_moveDuration, null),
					com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new TileMoveEndTask(this))));
		}
	}
	
	/**
	 * Places the effect at this tile's current position and swings it between 30 and -30 degrees
	 * every 0.2 seconds until its actions are cleared.
	 */
	public final void playEffect(ArrayList slots) {
		m_animating = true;
		
		// Types are 1-based, so type 1 uses slots.get(0). A type of 0, or one above
		// slots.size(), throws IndexOutOfBoundsException.
		m_effect = (com.badlogic.gdx.scenes.scene2d.ui.Image) slots.get(m_type - 1);
		m_effect.clearActions();
		m_effect.setScale(1f);
		m_effect.setVisible(true);
		m_effect.setPosition(getX(), getY());
		
		m_effect.addAction(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(
						com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
								com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(30.0f, 0.2f, null),
								com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-30.0f, 0.2f, null)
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

	
	/**
	 * Clearing pending actions first stops a queued slide from competing with this 0.8-second move
	 * and fade to alpha 0; TileRemoveAction then hides the tile.
	 */
	public final void animateTo(float posX, float posY) {
		clearActions();
		
		addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel(
						com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(posX, posY, 0.8f, null), 
						com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha(0.0f, 0.8f, null)), 
				com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new TileRemoveAction(this, this, null))));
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
