/*
 * Holds one search record for the path finder: a grid position, a parent link used to rebuild the
 * path, A* costs and two flags that affect ordering. G counts steps from the start, H is the
 * Manhattan estimate to the destination, and F is set by the caller to G + H. Nothing here
 * computes F. copyValues overwrites a node in place when a cheaper route to the same cell is
 * found, so the open list keeps a single node per position.
 */
package com.wellavel.prisonofcarbon.logic.facilities;

import com.wellavel.prisonofcarbon.data.facilities.Point2D;

public class PathNode {
	private Point2D position;
	private PathNode parent;
	private boolean isExitGate;
	private boolean isDangerousArea;

	private int fValue;
	private int gValue;
	private int hValue;

	public PathNode() {
		this.position = null;
		this.parent = null;
		this.isExitGate = false;
		this.isDangerousArea = false;
		this.fValue = 0;
		this.gValue = 0;
		this.hValue = 0;
	}

	public PathNode(Point2D position, PathNode parent) {
		super();
		this.position = position;
		this.parent = parent;
		this.isExitGate = false;
		this.isDangerousArea = false;
		this.fValue = 0;
		this.gValue = 0;
		this.hValue = 0;
	}
	
	public Point2D getPosition() {
		return position;
	}

	public void setPosition(Point2D position) {
		this.position = position;
	}

	public PathNode getParent() {
		return parent;
	}

	public void setParent(PathNode parent) {
		this.parent = parent;
	}

	public boolean isExitGate() {
		return isExitGate;
	}

	public void setExitGate(boolean isExitGate) {
		this.isExitGate = isExitGate;
	}

	public boolean isDangerousArea() {
		return isDangerousArea;
	}

	public void setDangerousArea(boolean isDangerousArea) {
		this.isDangerousArea = isDangerousArea;
	}

	public int getFValue() {
		return fValue;
	}

	public void setFValue(int fValue) {
		this.fValue = fValue;
	}

	public int getGValue() {
		return gValue;
	}

	public void setGValue(int gValue) {
		this.gValue = gValue;
	}

	public int getHValue() {
		return hValue;
	}

	public void setHValue(int hValue) {
		this.hValue = hValue;
	}
	
	/**
	 * Copies every field except isDangerousArea, which keeps its existing value.
	 */
	public void copyValues(PathNode obj){
		this.position = obj.getPosition();
		this.fValue = obj.getFValue();
		this.gValue = obj.getGValue();
		this.hValue = obj.getHValue();
		this.isExitGate = obj.isExitGate();
		this.parent = obj.getParent();
	}

}
