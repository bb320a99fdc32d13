/*
 * Stores a rectangle (its left-top corner, width and height), three anchor points for text inside
 * it, a break height and a text scale, and tests whether a touch point falls inside the rectangle.
 * Apart from isHit, the members only get and set fields. The X/Y convenience getters read the
 * stored Point2D directly, so each corner must be set before they are called.
 */
package com.wellavel.prisonofcarbon.logic.facilities;

import com.wellavel.prisonofcarbon.data.facilities.Point2D;

public class LevelBox {

	/**
	 * Top edge and left edge of the hit area; isHit measures the box rightwards and downwards from
	 * this point.
	 */
	private Point2D leftTopCorner;
	private int width;
	private int height;
	/**
	 * Stored and returned only; no method here reads it.
	 */
	private int breakHeight;
	
	/**
	 * Left-top anchor of the main description text, kept apart from the box corner so the text can
	 * sit anywhere relative to it.
	 */
	private Point2D mainDescriptionLeftTopCorner;
	private Point2D subDescriptionLeftTopCorner;
	private Point2D infoLeftTopCorner;
	
	private float textScale;
	
	public LevelBox(Point2D leftTopCorner, int width, int height,
			int breakHeight, Point2D mainDescriptionLeftTopCorner,
			Point2D subDescriptionLeftTopCorner, Point2D infoLeftTopCorner, float textScale) {
		super();
		this.leftTopCorner = leftTopCorner;
		this.width = width;
		this.height = height;
		this.breakHeight = breakHeight;
		this.mainDescriptionLeftTopCorner = mainDescriptionLeftTopCorner;
		this.subDescriptionLeftTopCorner = subDescriptionLeftTopCorner;
		this.infoLeftTopCorner = infoLeftTopCorner;
		this.textScale = textScale;
	}

	public Point2D getLeftTopCorner() {
		return leftTopCorner;
	}

	public int getLeftTopCornerX() {
		return leftTopCorner.getX();
	}

	public int getLeftTopCornerY() {
		return leftTopCorner.getY();
	}
	
	public void setLeftTopCorner(Point2D leftTopCorner) {
		this.leftTopCorner = leftTopCorner;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getBreakHeight() {
		return breakHeight;
	}

	public void setBreakHeight(int breakHeight) {
		this.breakHeight = breakHeight;
	}

	public Point2D getMainDescriptionLeftTopCorner() {
		return mainDescriptionLeftTopCorner;
	}

	public int getMainDescriptionLeftTopCornerX() {
		return mainDescriptionLeftTopCorner.getX();
	}

	public int getMainDescriptionLeftTopCornerY() {
		return mainDescriptionLeftTopCorner.getY();
	}
	
	public void setMainDescriptionLeftTopCorner(
			Point2D mainDescriptionLeftTopCorner) {
		this.mainDescriptionLeftTopCorner = mainDescriptionLeftTopCorner;
	}

	public Point2D getSubDescriptionLeftTopCorner() {
		return subDescriptionLeftTopCorner;
	}

	public int getSubDescriptionLeftTopCornerX() {
		return subDescriptionLeftTopCorner.getX();
	}
	
	public int getSubDescriptionLeftTopCornerY() {
		return subDescriptionLeftTopCorner.getY();
	}
	
	public void setSubDescriptionLeftTopCorner(
			Point2D subDescriptionLeftTopCorner) {
		this.subDescriptionLeftTopCorner = subDescriptionLeftTopCorner;
	}

	public Point2D getInfoLeftTopCorner() {
		return infoLeftTopCorner;
	}

	public int getInfoLeftTopCornerX() {
		return infoLeftTopCorner.getX();
	}
	
	public int getInfoLeftTopCornerY() {
		return infoLeftTopCorner.getY();
	}
	
	public void setInfoLeftTopCorner(Point2D infoLeftTopCorner) {
		this.infoLeftTopCorner = infoLeftTopCorner;
	}

	public float getTextScale() {
		return textScale;
	}

	public void setTextScale(float textScale) {
		this.textScale = textScale;
	}
	
	/**
	 * The x range is [left, left + width) and the y range is (top - height, top], so y grows
	 * upwards and the box hangs below its corner. For a corner (10, 100), width 50 and height 20,
	 * the touch (10, 100) hits, and so does (59.9, 80.1), while (60, 90) and (30, 80) miss.
	 */
	public boolean isHit(float touchedX, float touchedY){
		if(touchedX >= leftTopCorner.getX() && touchedX < leftTopCorner.getX() + width){
			if(touchedY <= leftTopCorner.getY() && touchedY > leftTopCorner.getY() - height){
				return true;
			}
		}
		return false;
	}
	
}
