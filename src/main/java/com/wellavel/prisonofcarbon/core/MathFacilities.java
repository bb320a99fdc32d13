/*
 * Static interpolation and distance helpers, used for smooth fades and for the on-screen position
 * of moving objects.
 */
package com.wellavel.prisonofcarbon.core;

import com.badlogic.gdx.math.Vector2;
import com.wellavel.prisonofcarbon.data.entities.DynamicObject;
import com.wellavel.prisonofcarbon.data.facilities.Point2D;

import java.util.List;

public class MathFacilities {

	/**
	 * Linear blend of a and b by x; for example, lerp(2, 6, 0.25) = 2*0.75 + 6*0.25 = 3.
	 */
	public static float lerp(float a, float b, float x) {
		return a * (1.f - x) + (b * x);
	}
	
	/**
	 * Inverse of lerp: it gives the x at which y lies, so inverseLerp(2, 6, 3) = 0.25.
	 */
	public static float inverseLerp(float a, float b, float y) {
		return (y-a)/(b-a);
	}
	
	/**
	 * Eases with a half cosine: x=0 gives a, x=0.5 gives the midpoint, x=1 gives b, and the change
	 * is slower near both ends.
	 */
	public static float cosineErp(float a, float b, float x) {
		double mu2 = (1 - Math.cos(x * Math.PI)) / 2;
		
		return (float) (a*(1-mu2) + b*mu2);
	}
	
	public static float distanceToLine(Vector2 p,  List<Vector2> points)
	{
		// Starts at 1000, so an empty list, or one whose points are all farther away, returns
		// 1000.
		float minDistance = 1000;
		
		for(Vector2 v: points)
		{
			float d = v.dst(p);
			minDistance = (d < minDistance ? d : minDistance);
		}
		
		return minDistance;
	}
	
	/**
	 * Places the object between its cell and the first point of its path by translation; with no
	 * path both ends are the same cell.
	 */
	public static Vector2 getRealPosition(DynamicObject obj)
	{
		Point2D pos = obj.getPosition();
		
		if(obj.getCalculatedPath() != null && obj.getCalculatedPath().size() > 0)
			pos = obj.getCalculatedPath().get(0);
		
		float ePX = lerp(obj.getPosition().getX(), pos.getX(), obj.getTranslation());
		float ePY = lerp(obj.getPosition().getY(), pos.getY(), obj.getTranslation());
		
		return new Vector2(ePX, ePY);
	}
}
