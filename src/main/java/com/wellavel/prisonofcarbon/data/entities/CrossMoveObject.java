/*
 * A drawable marker that fades out over the visibility time given by CrossMoveProfile. It is drawn
 * above most objects and reports 2 from update when its time has run out.
 */
package com.wellavel.prisonofcarbon.data.entities;

import com.badlogic.gdx.graphics.Camera;
import com.wellavel.prisonofcarbon.core.MathFacilities;
import com.wellavel.prisonofcarbon.data.managers.CrossMoveProfile;
import com.wellavel.prisonofcarbon.interfaces.IDrawable;

public class CrossMoveObject extends WorldObject implements IDrawable {
	private float visibilityTime;
	private float currentVisibilityTime;
	private float interpolationResult;
	
	public CrossMoveObject() 
	{
		this.visibilityTime = CrossMoveProfile.getInstance().getVisibilityTime();
		this.currentVisibilityTime = this.visibilityTime;
		// Layer 2 is the same layer DynamicObject uses.
		this.shouldBeOnTop = 2;
		// Starts fully visible, so the first draw happens before any update.
		interpolationResult = 1;
	}
	
	@Override
	public void draw(Camera camera)
	{
		sprite.draw(camera, interpolationResult);
	}

	@Override
	public int update(float deltaTime)
	{		
		currentVisibilityTime -= deltaTime;		
		// The remaining share runs from 1 down to 0; for example, with a visibility time of 2 and
		// 1 second gone, cosineErp(0, 1, 0.5) = 0.5.
		interpolationResult = MathFacilities.cosineErp(0, 1, currentVisibilityTime / visibilityTime);		
		// Returns 2 once the time runs out, the same code DynamicObject returns on death;
		// otherwise it returns 0.
		return (currentVisibilityTime <= 0 ? 2 : 0);	
	}
	
}
