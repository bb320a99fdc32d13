/*
 * Checks Point2D.equals by building two points from integer coordinates and comparing them both
 * ways, as a.equals(b) and then b.equals(a). The pairs cover equal coordinates, a different y, a
 * different x, and both coordinates different. The empty lifecycle methods hold no shared state.
 */
package com.ralterio.prisonofcarbon.data.facilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.data.facilities.Point2D;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Point2DTest {

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void equalsTest1() {
		Point2D p1 = new Point2D(3, 4);
		Point2D p2 = new Point2D(3, 4);
		// Two separately built points with the same coordinates must compare equal, so equality
		// goes by coordinates and not by object identity.
		boolean result = p1.equals(p2);
		assertTrue(result);
	}

	@Test
	public void equalsTest2() {
		Point2D p1 = new Point2D(3, 4);
		Point2D p2 = new Point2D(3, 4);
		// Same pair as equalsTest1 with the receiver swapped, which checks that equals is
		// symmetric.
		boolean result = p2.equals(p1);
		assertTrue(result);
	}

	@Test
	public void equalsTest3() {
		Point2D p1 = new Point2D(3, 4);
		// Only y differs (4 against 5), and that alone must make the points unequal.
		Point2D p2 = new Point2D(3, 5);
		boolean result = p1.equals(p2);
		assertFalse(result);
	}

	@Test
	public void equalsTest4() {
		Point2D p1 = new Point2D(3, 4);
		Point2D p2 = new Point2D(3, 5);
		boolean result = p2.equals(p1);
		assertFalse(result);
	}

	@Test
	public void equalsTest5() {
		// Only x differs here (4 against 3).
		Point2D p1 = new Point2D(4, 4);
		Point2D p2 = new Point2D(3, 4);
		boolean result = p1.equals(p2);
		assertFalse(result);
	}

	@Test
	public void equalsTest6() {
		Point2D p1 = new Point2D(4, 4);
		Point2D p2 = new Point2D(3, 4);
		boolean result = p2.equals(p1);
		assertFalse(result);
	}

	@Test
	public void equalsTest7() {
		// Neither coordinate matches: (1, 6) against (3, 2).
		Point2D p1 = new Point2D(1, 6);
		Point2D p2 = new Point2D(3, 2);
		boolean result = p1.equals(p2);
		assertFalse(result);
	}

	@Test
	public void equalsTest8() {
		Point2D p1 = new Point2D(1, 6);
		Point2D p2 = new Point2D(3, 2);
		boolean result = p2.equals(p1);
		assertFalse(result);
	}
}
