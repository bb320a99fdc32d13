/*
 * Keeps a wall block's state and, on each update, steps the shown frame toward the frame of that
 * state at one frame per FRAME_TIME. setState jumps straight to the target frame, while
 * toggleState flips the state and leaves the frames to later updates. Both expect the block's
 * sprite to be a DynamicSprite.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.wellavel.prisonofcarbon.data.managers.DynamicSprite;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

/**
 * A wall block. State 0 is raised and solid, state 1 is lowered and passable. Its frames run from
 * raised (first) to lowered (last), and the frame shown moves toward the one of its state.
 */
public class BlockObject extends DynamicObject implements IDrawable {

	public static final int BLOCK_STATE_RAISED = 0;
	public static final int BLOCK_STATE_LOWERED = 1;
	
	private static final float FRAME_TIME = 0.1f;
	
	private float frameTime;
	
	public BlockObject() {
		// Blocks lie on the floor layer, so a player walking over a lowered one stays visible.
		shouldBeOnTop = 1;
		state = BLOCK_STATE_RAISED;
		frameTime = 0;
	}
	
	/**
	 * Shows the frame of the new state at once, as a block placed on a loaded map.
	 */
	@Override
	public void setState(int state) {
		this.state = state;
		currentFrame = getStateFrame();
	}
	
	/**
	 * Flips the state at once and lets update animate the frames toward it.
	 */
	public void toggleState() {
		state = (state == BLOCK_STATE_RAISED ? BLOCK_STATE_LOWERED : BLOCK_STATE_RAISED);
		// Clearing the leftover time makes the first step after a toggle wait a full FRAME_TIME.
		// Without it, time gathered while the block sat still would skip several frames at once.
		frameTime = 0;
	}
	
	private int getStateFrame() {
		// Lowered maps to the last frame, so a sprite with four frames gives index 3. The cast
		// fails unless the sprite is a DynamicSprite.
		return (state == BLOCK_STATE_RAISED ? 0 : ((DynamicSprite) sprite).getSprites().size() - 1);
	}
	
	@Override
	public void setPowerup(PowerupObject p) {
	}
	
	/**
	 * Only advances the animation. It never asks for a collision check or a removal.
	 */
	@Override
	public int update(float deltaTime) {
		int stateFrame = getStateFrame();
		frameTime += deltaTime;
		// With frames 0 to 3 and a deltaTime of 0.25, two steps run and 0.05 s carries over. The
		// loop also stops on reaching the target frame, even if time remains.
		while (currentFrame != stateFrame && frameTime >= FRAME_TIME) {
			frameTime -= FRAME_TIME;
			currentFrame += (stateFrame > currentFrame ? 1 : -1);
		}
		return 0;
	}
	
}
