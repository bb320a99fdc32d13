/*
 * Grid path-finding and line-of-sight helpers over a MapGame, where a cell is passable when it
 * lies inside the map and holds no block or only a lowered one. runAstarPathFinder runs a
 * best-first search with PathNode records ordered by PathNodeSorter, and when the search runs dry
 * it falls back to a straight L-shaped walk. The other public methods sample points along a line:
 * isPathClear checks visibility, getClearPath walks an enemy step by step, getSpellPath builds a
 * spell trajectory, and getFarthestCells picks cells by distance. All path lists leave out the
 * starting cell.
 */
package com.wellavel.prisonofcarbon.logic.facilities;

import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.data.entities.BlockObject;
import com.wellavel.prisonofcarbon.data.entities.DangerousAreaObject;
import com.wellavel.prisonofcarbon.data.entities.MapGame;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PathFinderAlgorithm {

	// player: mark dangerous areas so the sorter avoids them
	public static List<Point2D> runAstarPathFinder(Point2D startingPos,
			Point2D destinationPos, MapGame map, boolean player) {
		// A null map gives null, not an empty list. The start node keeps G = 0 from the PathNode
		// constructor, so its F equals H.
		if (map != null) {
			// start path finder
			PathNode currentActiveNode = new PathNode();
			currentActiveNode.setPosition(startingPos);
			currentActiveNode.setParent(null);
			currentActiveNode.setHValue(manhattanDistance(startingPos,
					destinationPos));
			currentActiveNode.setFValue(currentActiveNode.getHValue());

			List<PathNode> listOpened = new ArrayList<PathNode>();
			List<PathNode> listClosed = new ArrayList<PathNode>();
			listOpened.add(currentActiveNode);
			
			List<DangerousAreaObject> dangerousAreas = map.getDangerousAreas();

			// Each pass closes the current node and opens its 4-connected passable neighbours,
			// each costing G + 1. The search stops as soon as the destination appears in the open
			// list, not when it is taken out of it. If startingPos equals destinationPos, the
			// destination is closed from the start, so the search runs through every reachable
			// cell and the fallback returns an empty list.
			while (true) {
				// remove from opened list, add to closed list
				listOpened.remove(currentActiveNode);
				listClosed.add(currentActiveNode);

				List<Point2D> neighbours = getAvailableNeighbours(
						currentActiveNode.getPosition(), map);

				for (Point2D p : neighbours) {
					if (containsPathNode(listClosed, p) == null) {

						PathNode openedPathNode = containsPathNode(listOpened,
								p);
						PathNode pathNode = new PathNode();
						pathNode.setPosition(p);
						pathNode.setParent(currentActiveNode);
						pathNode.setGValue(currentActiveNode.getGValue() + 1);
						pathNode.setHValue(manhattanDistance(p, destinationPos));
						pathNode.setFValue(pathNode.getGValue()
								+ pathNode.getHValue());
						// getExitGateObject() is dereferenced for every neighbour, so the map must
						// have an exit gate.
						if (map.getExitGateObject().getPosition().equals(p)){
							pathNode.setExitGate(true);
						}
						// Dangerous cells are only flagged, never excluded. The sorter places them
						// last, so they are still used when nothing else is open.
						if (player){
							for (DangerousAreaObject dangerousArea : dangerousAreas){
								if (dangerousArea.getPosition().equals(p)){
									pathNode.setDangerousArea(true);
								}
							}
						}


						if (openedPathNode != null) {
							// keep the opened path node unless the new one is cheaper
							if (openedPathNode.getGValue() > pathNode
									.getGValue()) {
								openedPathNode.copyValues(pathNode);
							}
						} else {
							listOpened.add(pathNode);
						}

					}
				}
				// no nodes left to explore: fall back to a straight path
				if (listOpened.size() == 0) {
					return getAvailableFallbackPath(startingPos, destinationPos, map);					
				} else {
					PathNode supposedFinalNode = containsPathNode(listOpened,
							destinationPos);
					if (supposedFinalNode != null) {
						currentActiveNode = supposedFinalNode;
						return extractPath(currentActiveNode);
					} else {
						// sort by dangerous area, F value and exit gate
						Collections.sort(listOpened, new PathNodeSorter());
						currentActiveNode = listOpened.get(0);
					}
				}
			}
		} else {
			return null;
		}

	}

	/**
	 * Example: from (1, 2) to (4, 0) the result is 3 + 2 = 5. Each move costs 1 and the search has
	 * no diagonal moves, so this never overestimates the real step count.
	 */
	private static int manhattanDistance(Point2D from, Point2D to) {
		return Math.abs(to.getX() - from.getX())
				+ Math.abs(to.getY() - from.getY());
	}

	/**
	 * The order left, y - 1, y + 1, right decides the order in which nodes enter the open list,
	 * and so which node wins an exact tie after sorting.
	 */
	public static List<Point2D> getAvailableNeighbours(Point2D pos, MapGame map) {
		List<Point2D> naiveNeighbours = new ArrayList<Point2D>();

		naiveNeighbours.add(new Point2D(pos.getX() - 1, pos.getY()));

		naiveNeighbours.add(new Point2D(pos.getX(), pos.getY() - 1));

		naiveNeighbours.add(new Point2D(pos.getX(), pos.getY() + 1));

		naiveNeighbours.add(new Point2D(pos.getX() + 1, pos.getY()));

		List<Point2D> finalList = new ArrayList<Point2D>();

		for (Point2D p : naiveNeighbours) {
			if (isPointAvailable(p, map)) {
				finalList.add(p);
			}
		}

		return finalList;

	}
	
	/**
	 * Returns the passable cells among the four floor/ceil combinations around a point. For (2.5,
	 * 3.5) these are (2,3), (2,4), (3,3), (3,4). For a whole-number coordinate floor and ceil
	 * agree, so (2, 3.5) yields (2,3) and (2,4) twice each, and a passable duplicate is counted
	 * twice.
	 */
	public static List<Point2D> getAvailableNeighbours(Vector2 vector, MapGame map) {
		List<Point2D> naiveNeighbours = new ArrayList<Point2D>();

		naiveNeighbours.add(new Point2D((int)Math.floor(vector.x), (int)Math.floor(vector.y)));

		naiveNeighbours.add(new Point2D((int)Math.floor(vector.x), (int)Math.ceil(vector.y)));

		naiveNeighbours.add(new Point2D((int)Math.ceil(vector.x), (int)Math.floor(vector.y)));

		naiveNeighbours.add(new Point2D((int)Math.ceil(vector.x), (int)Math.ceil(vector.y)));

		List<Point2D> finalList = new ArrayList<Point2D>();

		for (Point2D p : naiveNeighbours) {
			if (isPointAvailable(p, map)) {
				finalList.add(p);
			}
		}

		return finalList;

	}

	/**
	 * Checks the bounds first, so isBlock is only asked about cells inside the map.
	 */
	public static boolean isPointAvailable(Point2D p, MapGame map) {
		boolean isAvailable = false;
		if (p.getX() < 0 || p.getX() >= map.getWidth() || p.getY() < 0
				|| p.getY() >= map.getHeight()) {
			return false;
		}
		BlockObject block = map.isBlock(p);
		if (block == null) {
			isAvailable = true;
		} else if (block.getState() == BlockObject.BLOCK_STATE_LOWERED) {
			isAvailable = true;
		}

		return isAvailable;
	}

	/**
	 * Compares positions with Point2D.equals and returns the first match. Because the open list
	 * never holds two nodes for one position, the first match is the only one.
	 */
	private static PathNode containsPathNode(List<PathNode> list, Point2D point) {
		for (PathNode pathNode : list) {
			if (pathNode.getPosition().equals(point)) {
				return pathNode;
			}
		}
		return null;
	}

	/**
	 * Walks parent links back from the destination and inserts each cell at the front. The node
	 * with no parent, the start, is skipped. For S → A → B → D the result is [A, B, D].
	 */
	private static List<Point2D> extractPath(PathNode currentActiveNode) {
		List<Point2D> path = new ArrayList<Point2D>();
		PathNode curNode = currentActiveNode;

		path.add(curNode.getPosition());

		// parent loop, skipping the starting node
		curNode = curNode.getParent();
		while (curNode != null) {
			if (curNode.getParent() != null) {
				path.add(0, curNode.getPosition());
			}
			curNode = curNode.getParent();
		}

		return path;
	}

	/**
	 * Moves along the axis with the larger difference first and then along the other axis. The
	 * first leg stops at its first blocked cell, and the second leg returns what has been built so
	 * far at its first blocked cell. With no blocks, (0,0) to (3,1) gives (1,0), (2,0), (3,0),
	 * (3,1). Ties go to the Y-first branch, which guards each axis against a zero difference.
	 */
	private static List<Point2D> getAvailableFallbackPath(
			Point2D startingPos, Point2D destinationPos, MapGame map) {
		
		int diffX = destinationPos.getX() - startingPos.getX();
		int diffY = destinationPos.getY() - startingPos.getY();
		
		List<Point2D> path = new ArrayList<Point2D>();
		
		if (Math.abs(diffX) > Math.abs(diffY)){
			// iterate through X first
			int sign = diffX / Math.abs(diffX);
			int lastX = startingPos.getX();
			for (int i = 1; i<= Math.abs(diffX); i++){
				Point2D p = new Point2D(startingPos.getX() + sign*i,startingPos.getY());
				if(isPointAvailable(p, map)){
					path.add(p);
					lastX = p.getX();
				} else {
					break;
				}
			}
			if(diffY != 0){
				sign = diffY / Math.abs(diffY);
				for (int i = 1; i<= Math.abs(diffY); i++){
					Point2D p = new Point2D(lastX,startingPos.getY() + sign*i);
					if(isPointAvailable(p, map)){
						path.add(p);
					} else {
						return path;
					}
				}
			}
			return path;
		} else {
			// iterate through Y first
			int sign;
			int lastY = startingPos.getY();
			if(diffY != 0){
				sign = diffY / Math.abs(diffY);
				for (int i = 1; i<= Math.abs(diffY); i++){
					Point2D p = new Point2D(startingPos.getX(), startingPos.getY()
							+ sign*i);
					if(isPointAvailable(p, map)){
						path.add(p);
						lastY = p.getY();
					} else {
						break;
					}
				}
			}
			if(diffX != 0){
				sign = diffX / Math.abs(diffX);
				for (int i = 1; i<= Math.abs(diffX); i++){
					Point2D p = new Point2D(startingPos.getX() + sign*i, lastY);
					if(isPointAvailable(p, map)){
						path.add(p);
					} else {
						return path;
					}
				}
			}
			return path;
		}
		
	}
	
	/**
	 * With distance > 0, the method returns every cell whose distance is at least that value,
	 * within a 0.001 tolerance. With distance == 0 it keeps only the cells tied for the largest
	 * distance, and clears the list whenever a farther cell appears. A negative distance matches
	 * no branch and returns an empty list.
	 */
	public static List<Point2D> getFarthestCells(Point2D point, float distance, MapGame map){
		List<Point2D> pointsToRet = new ArrayList<Point2D>();
		float max = 0;
		for (int i = 0; i < map.getWidth(); i++){
			for (int j = 0; j < map.getHeight(); j++){
				Point2D p = new Point2D(i, j);
				float dist = point.distance(p);
				if (distance > 0 && dist + 0.001f >= distance){
					pointsToRet.add(p);
				} else if (distance == 0 && Math.abs(dist - max) <= 0.001f){
					pointsToRet.add(p);
					max = dist;
				} else if (distance == 0 && dist > max){
					pointsToRet.clear();
					pointsToRet.add(p);
					max = dist;
				}
			}
		}
		return pointsToRet;
	}
	
	/**
	 * The distance argument sets only the sample count, ceil(distance) × 2. The samples run from
	 * target toward playerPosition in half steps, and the last one lands on playerPosition. For
	 * target (0,0), player (1,1) and a distance of 1.414, the steps are 0.5 per axis and the
	 * samples are (0.25,0.25), (0.5,0.5), (0.75,0.75), (1,1). A distance that rounds up to zero
	 * cells counts as clear.
	 */
	public static boolean isPathClear(Point2D target, Point2D playerPosition, float distance, MapGame map){
		// check for clear path to target
		int howManyCells = (int)Math.ceil(distance);
		if (howManyCells == 0){
			return true;
		}
		int diffX = playerPosition.getX() - target.getX();
		int diffY = playerPosition.getY() - target.getY();
		float stepX = (float)Math.abs(diffX)/howManyCells;
		float stepY = (float)Math.abs(diffY)/howManyCells;
		float signX = 1;
		float signY = 1;
		if (diffX != 0){
			signX = (float)diffX / Math.abs(diffX);
		}
		if (diffY != 0){
			signY = (float)diffY / Math.abs(diffY);
		}
		stepX *= signX;
		stepY *= signY;
		
		// generate vector path
		List<Vector2> path = new ArrayList<Vector2>();
		for (int i = 1; i <= howManyCells*2; i++){
			float x = i*stepX*0.5f; 
			float y = i*stepY*0.5f;
			x += target.getX();
			y += target.getY();		
			Vector2 vector = new Vector2(x, y);
			path.add(vector);
		}
		
		for (Vector2 vector : path){
			float remainderX = (float)Math.ceil(vector.x) - vector.x;
			float remainderY = (float)Math.ceil(vector.y) - vector.y;
			// A sample with both coordinates about half-way between whole numbers lies between
			// four cells, so the path counts as blocked only when fewer than 3 of those four cells
			// are passable. In the example, (0.5,0.5) takes this branch.
			if (remainderX >= 0.499f && remainderX <= 0.501f 
					&& remainderY >= 0.499f && remainderY <= 0.501f){
				// check neighbours
				List<Point2D> availableNeighbours = PathFinderAlgorithm.getAvailableNeighbours(vector, map);
				if (availableNeighbours.size() < 3){
					return false;
				}
			} else {
				Point2D point = new Point2D(vector);
				if (!PathFinderAlgorithm.isPointAvailable(point, map)){
					return false;
				}
			}
			
		}
		
		return true;
	}
	
	/**
	 * Samples enemyPosition + i × dir for i = 1..cells and stops before the first unusable sample,
	 * returning the cells collected so far. For enemy (2,2), dir (1,0), cells 3 and (4,2) blocked,
	 * the result is [(3,2)]. A zero or negative cells value gives an empty list.
	 */
	public static List<Point2D> getClearPath(Point2D enemyPosition, Point2D dir, int cells, MapGame map){

		List<Point2D> returnedPath = new ArrayList<Point2D>();
		
		Point2D suggestedEndPoint = new Point2D(enemyPosition.getX() + dir.getX()*cells, enemyPosition.getY() + dir.getY()*cells);
		// check for clear path to target
		int howManyCells = cells;
		if (howManyCells == 0){
			return returnedPath;
		}
		int diffX = suggestedEndPoint.getX() - enemyPosition.getX();
		int diffY = suggestedEndPoint.getY() - enemyPosition.getY();
		float stepX = (float)Math.abs(diffX)/howManyCells;
		float stepY = (float)Math.abs(diffY)/howManyCells;
		float signX = 1;
		float signY = 1;
		if (diffX != 0){
			signX = (float)diffX / Math.abs(diffX);
		}
		if (diffY != 0){
			signY = (float)diffY / Math.abs(diffY);
		}
		stepX *= signX;
		stepY *= signY;
		
		// generate vector path
		List<Vector2> path = new ArrayList<Vector2>();
		for (int i = 1; i <= howManyCells; i++){
			float x = i*stepX; 
			float y = i*stepY;
			x += enemyPosition.getX();
			y += enemyPosition.getY();		
			Vector2 vector = new Vector2(x, y);
			path.add(vector);
		}
		
		for (Vector2 vector : path){
			float remainderX = (float)Math.ceil(vector.x) - vector.x;
			float remainderY = (float)Math.ceil(vector.y) - vector.y;
			if (remainderX >= 0.499f && remainderX <= 0.501f 
					&& remainderY >= 0.499f && remainderY <= 0.501f){
				// check neighbours
				List<Point2D> availableNeighbours = PathFinderAlgorithm.getAvailableNeighbours(vector, map);
				if (availableNeighbours.size() > 1){
					return returnedPath;
				} else {
					returnedPath.add(new Point2D(vector));
				}
			} else {
				Point2D point = new Point2D(vector);
				if (!PathFinderAlgorithm.isPointAvailable(point, map)){
					return returnedPath;
				} else {
					returnedPath.add(new Point2D(vector));
				}
			}
			
		}

		
		return returnedPath;
	}
	
	/**
	 * Steps |diff| / distance along each axis in half steps for ceil(distance) × 2 samples, then
	 * appends end. When distance is not a whole number, the last sample goes past end. For (0,0)
	 * to (3,0) with a distance of 3, the samples are (0.5,0) up to (3,0), and then (3,0) follows
	 * again.
	 */
	public static List<Vector2> getSpellPath(Point2D start, Point2D end, MapGame map){

		List<Vector2> returnedPath = new ArrayList<Vector2>();
		
		float distance = end.distance(start);
		int howManyCells = (int)Math.ceil(distance);
		if (howManyCells == 0){
			returnedPath.add(new Vector2(end.getX(), end.getY()));
			return returnedPath;
		}
		int diffX = end.getX() - start.getX();
		int diffY = end.getY() - start.getY();
		float stepX = (float)Math.abs(diffX)/distance;
		float stepY = (float)Math.abs(diffY)/distance;
		int signX = 1;
		int signY = 1;
		if (diffX != 0){
			signX = diffX / Math.abs(diffX);
		}
		if (diffY != 0){
			signY = diffY / Math.abs(diffY);
		}
		stepX *= signX;
		stepY *= signY;
		
		// generate vector path
		for (int i = 1; i <= howManyCells*2; i++){
			float x = i*stepX*0.5f; 
			float y = i*stepY*0.5f;
			x += start.getX();
			y += start.getY();		
			Vector2 vector = new Vector2(x, y);
			returnedPath.add(vector);
		}
		
		returnedPath.add(new Vector2(end.getX(), end.getY()));
		
		return returnedPath;
	}


}
