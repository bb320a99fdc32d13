/*
 * Base for world objects that walk a path cell by cell and animate while they move. calculatedPath
 * is a queue of next cells. translation is the progress from position toward its head, from 0 to
 * 1. update advances by speed times deltaTime, popping whole cells and piling up the fraction, and
 * it sets the animation frame and facing. Its result is 2 for dead, 1 for moved to a new cell and
 * 0 otherwise. setCalculatedPath can turn a half-done step around, so the object never jumps on
 * screen.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.data.managers.DynamicSprite;
import com.wellavel.prisonofcarbon.data.managers.StaticSound;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicObject extends WorldObject
{
	protected int state;
	protected int baseHealth;
	protected int baseDamage;
	protected int currentHealth;
	protected int currentDamage;
	
	/**
	 * Path cells per unit of deltaTime; negative values are treated as 0 in update.
	 */
	protected float speed;
	
	protected Point2D destinationPoint;
	
	/**
	 * Head is the cell currently being walked toward; it is never null here because the setter
	 * copies into this list.
	 */
	protected List<Point2D> calculatedPath;
	protected float translation; // current translation
	protected int translationDir; // 0 - left, 1 - right, 2 - up, 3 down
	
	// animation stuff
	protected int startingFrame;
	/**
	 * Frames from startingFrame to endingFrame are spread across one step by translation.
	 */
	protected int endingFrame;
	protected int currentFrame;
	
	protected PowerupObject powerup;
	
	protected StaticSound soundOnDeath;
	
	public DynamicObject() {
		super();
	
		calculatedPath = new ArrayList<Point2D>();
		shouldBeOnTop = 2;
		powerup = null;
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getBaseHealth() {
		return baseHealth;
	}

	public void setBaseHealth(int baseHealth) {
		this.baseHealth = baseHealth;
	}

	public int getBaseDamage() {
		return baseDamage;
	}

	public void setBaseDamage(int baseDamage) {
		this.baseDamage = baseDamage;
	}

	public int getCurrentHealth() {
		return currentHealth;
	}

	public void setCurrentHealth(int currentHealth) {
		this.currentHealth = currentHealth;
	}

	public int getCurrentDamage() {
		return currentDamage;
	}

	public void setCurrentDamage(int currentDamage) {
		this.currentDamage = currentDamage;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public Point2D getDestinationPoint() {
		return destinationPoint;
	}

	 
	public abstract void setPowerup(PowerupObject p);
	
	public void setDestinationPoint(Point2D destinationPoint) {
		this.destinationPoint = destinationPoint;
	}

	public List<Point2D> getCalculatedPath() {
		return calculatedPath;
	}

	/**
	 * If the object is part way to its old head and the new path starts elsewhere, it walks back.
	 * For example, at 0.3 from A toward B with a new path [C, ...], position becomes B, the path
	 * becomes [A, C, ...] and translation becomes 0.7, the same spot on screen. The caller's list
	 * is copied, not kept.
	 */
	public void setCalculatedPath(List<Point2D> calculatedPath) {		
		if(this.translation > 0 && this.calculatedPath.size() > 0 && calculatedPath.size() > 0 && !this.calculatedPath.get(0).equals(calculatedPath.get(0)))
		{
			this.translation = 1 - this.translation;
			Point2D prevPos = this.calculatedPath.get(0);
			this.calculatedPath.clear();
			this.calculatedPath.add(this.position);
			this.calculatedPath.addAll(calculatedPath);
			this.position = prevPos;
		}
		else
		{
			this.calculatedPath.clear();
			this.calculatedPath.addAll(calculatedPath);
		}
	}

	public float getTranslation() {
		return translation;
	}

	public int getTranslationDir() {
		return translationDir;
	}

	public void setTranslationDir(int translationDir) {
		this.translationDir = translationDir;
	}

	public int getStartingFrame() {
		return startingFrame;
	}

	public void setStartingFrame(int startingFrame) {
		this.startingFrame = startingFrame;
	}

	public int getEndingFrame() {
		return endingFrame;
	}

	public void setEndingFrame(int endingFrame) {
		this.endingFrame = endingFrame;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public void setCurrentFrame(int currentFrame) {
		this.currentFrame = currentFrame;
	}

	public PowerupObject getPowerup() {
		return powerup;
	}

	public StaticSound getSoundOnDeath() {
		return soundOnDeath;
	}

	@Override
	public void draw(Camera camera)
	{
		// The sprite of every subclass must be a DynamicSprite, or this cast throws.
		DynamicSprite dSprite = (DynamicSprite)sprite;		
		dSprite.draw(camera, currentFrame);
	}
	
	@Override
	public int update(float deltaTime)
	{
		int result;
		
		// Dead objects also deal no damage from here on.
		if(currentHealth <= 0) {
			currentDamage = 0;
			result = 2;
		} else {
		
			if(calculatedPath != null && calculatedPath.size() != 0)
			{
				Point2D previousPos = position;
				
				// whole steps are taken at once, the fractional part accumulates in translation
				float tempTrans = Math.max(speed, 0) * deltaTime;
				
				// For example, speed 2.5 and deltaTime 1 give div 2 and mod 0.5: two cells are
				// popped at once and translation grows by 0.5.
				int div = (int) tempTrans;
				float mod = tempTrans - div;
				
				translation += mod;
				// For example, with frames 4 to 8 and translation 0.5, 0.5*4 + 4 = 6; the frame is
				// capped at endingFrame.
				float floatedFrame = translation*(endingFrame-startingFrame)+startingFrame;
				currentFrame = Math.min((int)floatedFrame, endingFrame);
				
				if(div >= 1)
				{			
					for(int k=1; k <=div && calculatedPath.size() != 0; ++k)
					{
						position = calculatedPath.remove(0);
					}
				}
				
				translationDir = calculateTranslationDir();
			
				// Reaching the end of the path drops any leftover fraction, so the object rests
				// exactly on its last cell.
				if(calculatedPath.size() == 0) {
					translation = 0;
					result = (previousPos.equals(position) ? 0 : 1);
				} else {
					// 0.999 instead of 1 allows for float error in the sum; any part above 1 is
					// dropped when the cell is popped.
					if(translation >= 0.999f) {
						position = calculatedPath.remove(0);
						translation = 0;
					}
				
					translationDir = calculateTranslationDir();
					
					result = (previousPos.equals(position) ? 0 : 1);
				}
			} else {
				result = 0;
			}
		}
		
		return result;
	}
	
	public int calculateTranslationDir() {
		int dir;
		// When there is no step under way it returns the previous direction negated; otherwise it
		// checks x before y, so a diagonal move is shown as left or right.
		if(calculatedPath.size() == 0 || translation <= 0.001f || calculatedPath.get(0).equals(position)) {
			dir = -translationDir;
		} else {			
			Point2D nextPoint = calculatedPath.get(0);
			
			if(nextPoint.getX() < position.getX()) {
				dir = 0;
			} else if(nextPoint.getX() > position.getX()) {
				dir = 1;
			} else if(nextPoint.getY() < position.getY()) {
				dir = 2;
			} else {
				dir = 3;
			}
		}
		
		return dir;
	}
	
	/**
	 * Leaves position on the current cell, so any half-done step is dropped at once.
	 */
	public void stopMove()
	{
		calculatedPath.clear();
		translation = 0;
		currentFrame = startingFrame;
	}
	
}
