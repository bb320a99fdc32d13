/*
 * Static helpers for lists of Point2D. Each returns a new ArrayList and leaves the input list as
 * it was.
 */
package com.wellavel.prisonofcarbon.core;

import com.wellavel.prisonofcarbon.data.facilities.Point2D;

import java.util.ArrayList;
import java.util.List;

public class GeneralFacilities {

	public static List<Point2D> reverse(List<Point2D> list){
		List<Point2D> retList = new ArrayList<Point2D>();

		if(list.size() != 0){
			for(int i = list.size() - 1 ; i >= 0 ; i--){
				retList.add(list.get(i));
			}	
		}

		return retList;
	}

	/**
	 * Keeps the first occurrence of each point by equals and preserves order, so [A, B, A, C]
	 * gives [A, B, C]. Every point is compared with all kept points, so the cost grows with the
	 * square of the size.
	 */
	public static List<Point2D> eliminateDuplicates(List<Point2D> list){
		List<Point2D> retList = new ArrayList<Point2D>();

		if(list.size() != 0){			
			for(Point2D p: list){
				boolean canBeAdded = true;

				for(Point2D r: retList){
					if(r.equals(p)){
						canBeAdded = false;
						break;
					}
				}
				
				if(canBeAdded){
					retList.add(p);
				}
			}
		}

		return retList;
	}
}
