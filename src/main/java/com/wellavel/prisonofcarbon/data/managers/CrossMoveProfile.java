/*
 * Lazily created singleton holding one tunable float, the visibility time. It is 1.0 until
 * setVisibilityTime stores a new value, which it does unchecked.
 */
package com.wellavel.prisonofcarbon.data.managers;

public class CrossMoveProfile {
	private static CrossMoveProfile instance = null;
	private float visibilityTime = 1.0f;
	private CrossMoveProfile() {};
	public static CrossMoveProfile getInstance() {
		if(instance == null) {
			instance = new CrossMoveProfile();
		}
		return instance;
	}
	public float getVisibilityTime() {
		return visibilityTime;
	}
	public void setVisibilityTime(float visibilityTime) {
		this.visibilityTime = visibilityTime;
	}
}
