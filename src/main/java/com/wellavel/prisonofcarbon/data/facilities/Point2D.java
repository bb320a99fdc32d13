/*
 * An integer coordinate pair used as a map cell or a pixel position. It has value equality, so it
 * can serve as a map key or be compared inside paths.
 */
package com.wellavel.prisonofcarbon.data.facilities;

import com.badlogic.gdx.math.Vector2;

/**
 * A cell of the map, or a pixel position, with integer coordinates.
 */
public class Point2D {
	private int x;
	private int y;

	public Point2D() {
		this(0, 0);
	}

	public Point2D(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Each component is rounded to the nearest integer, so a sample point becomes its cell.
	 */
	public Point2D(Vector2 vector) {
		// Math.round rounds halves upward, so (2.5, -2.5) becomes (3, -2).
		this(Math.round(vector.x), Math.round(vector.y));
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public float distance(Point2D p) {
		// Euclidean distance, so (0, 0) to (3, 4) gives 5.
		return (float) Math.hypot(p.getX() - x, p.getY() - y);
	}

	/**
	 * Each component becomes its sign, so (3, -2) gives (1, -1).
	 */
	public void normalize() {
		x = Integer.signum(x);
		y = Integer.signum(y);
	}

	public void inverse() {
		x = -x;
		y = -y;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Point2D)) {
			return false;
		}
		Point2D p = (Point2D) obj;
		return x == p.getX() && y == p.getY();
	}

	@Override
	public int hashCode() {
		// Agrees with equals, so equal points land in the same HashSet or HashMap bucket; (1, 2)
		// gives 33.
		return 31 * x + y;
	}
}
