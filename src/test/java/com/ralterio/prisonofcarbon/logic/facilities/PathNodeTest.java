/*
 * Verifies that PathNode's setters and getters round-trip each value, and that copyValues
 * overwrites the receiver with another node's exit-gate flag, F, G, H, parent and position. In
 * these tests F is set directly, and the chosen numbers keep F equal to G plus H, a relation each
 * test also asserts. The copy tests show that the parent reference itself is copied, so a source
 * whose parent is the receiver leaves the receiver pointing at itself.
 */
package com.ralterio.prisonofcarbon.logic.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.data.facilities.Point2D;
import com.wellavel.prisonofcarbon.logic.facilities.PathNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PathNodeTest {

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
	public void setValues1() {
		PathNode pn1 = new PathNode();
		pn1.setExitGate(true);
		pn1.setFValue(3);
		pn1.setGValue(1);
		pn1.setHValue(2);
		// A null parent is accepted and read back as null.
		pn1.setParent(null);
		pn1.setPosition(new Point2D(1, 4));

		assertTrue("ExitGate condition", pn1.isExitGate());
		assertEquals("F-value condition", 3, pn1.getFValue());
		assertEquals("G-value condition", 1, pn1.getGValue());
		assertEquals("H-value condition", 2, pn1.getHValue());
		// The relation holds only because the values were picked to fit: 3 = 1 + 2.
		assertTrue("F=G+H condition", (pn1.getFValue() == (pn1.getGValue() + pn1
				.getHValue())));
		assertNull("Parent condition", pn1.getParent());
		assertTrue("Position condition", pn1.getPosition().equals(new Point2D(
				1, 4)));
	}

	@Test
	public void setValues2() {
		PathNode pn1 = new PathNode();
		pn1.setExitGate(true);
		pn1.setFValue(6);
		pn1.setGValue(5);
		pn1.setHValue(1);
		// A node may be its own parent, and getParent then returns a node equal to pn1.
		pn1.setParent(pn1);
		pn1.setPosition(new Point2D(5, 3));

		assertTrue("ExitGate condition", pn1.isExitGate());
		assertEquals("F-value condition", 6, pn1.getFValue());
		assertEquals("G-value condition", 5, pn1.getGValue());
		assertEquals("H-value condition", 1, pn1.getHValue());
		assertTrue("F=G+H condition", (pn1.getFValue() == (pn1.getGValue() + pn1
				.getHValue())));
		assertNotNull("Parent nullability condition", pn1.getParent());
		assertEquals("Parent equality condition", pn1, pn1.getParent());
		assertTrue("Position condition", pn1.getPosition().equals(new Point2D(
				5, 3)));
	}

	@Test
	public void copyValues1() {
		// This flag is compared with the F = G + H result below, so that check passes only when 6
		// = 5 + 1 holds after the copy.
		boolean expected = true;

		PathNode pn1 = new PathNode();
		pn1.setExitGate(true);
		pn1.setFValue(3);
		pn1.setGValue(1);
		pn1.setHValue(2);
		pn1.setParent(null);
		pn1.setPosition(new Point2D(1, 4));

		PathNode pn2 = new PathNode();
		pn2.setExitGate(true);
		pn2.setFValue(6);
		pn2.setGValue(5);
		pn2.setHValue(1);
		pn2.setParent(pn1);
		pn2.setPosition(new Point2D(5, 3));

		// Overwrites pn1 with pn2's values: F goes from 3 to 6, G from 1 to 5, H from 2 to 1, and
		// position from (1, 4) to (5, 3). The parent goes from null to pn1, because pn2's parent
		// was pn1.
		pn1.copyValues(pn2);

		assertTrue("ExitGate condition", pn1.isExitGate());
		assertEquals("F-value condition", 6, pn1.getFValue());
		assertEquals("G-value condition", 5, pn1.getGValue());
		assertEquals("H-value condition", 1, pn1.getHValue());
		assertTrue("F=G+H condition", (pn1.getFValue() == (pn1.getGValue() + pn1
				.getHValue())) == expected);
		assertNotNull("Parent nullability condition", pn1.getParent());
		// Since the copied parent was pn1, pn1 is now its own parent.
		assertEquals("Parent equality condition", pn1, pn1.getParent());
		assertTrue("Position condition", pn1.getPosition().equals(new Point2D(
				5, 3)));
	}

	@Test
	public void copyValuesFromAList() {
		List<PathNode> nodes = new ArrayList<PathNode>();
		// These are default-constructed nodes, and only the middle one is changed.
		nodes.add(new PathNode());
		nodes.add(new PathNode());
		nodes.add(new PathNode());

		// pn1 is the same object as the list's second element, so copying into pn1 changes what
		// nodes.get(1) returns.
		PathNode pn1 = nodes.get(1);
		PathNode pn2 = new PathNode();
		pn2.setExitGate(true);
		pn2.setFValue(6);
		pn2.setGValue(5);
		pn2.setHValue(1);
		pn2.setParent(pn1);
		pn2.setPosition(new Point2D(5, 3));

		pn1.copyValues(pn2);

		assertTrue("ExitGate condition", nodes.get(1).isExitGate());
		assertEquals("F-value condition", 6, nodes.get(1).getFValue());
		assertEquals("G-value condition", 5, nodes.get(1).getGValue());
		assertEquals("H-value condition", 1, nodes.get(1).getHValue());
		assertTrue("F=G+H condition", (nodes.get(1).getFValue() == (nodes.get(1).getGValue() + nodes.get(1).getHValue())));
		assertNotNull("Parent nullability condition", nodes.get(1).getParent());
		// The copied parent is pn1, which is nodes.get(1), so the list element ends up as its own
		// parent.
		assertEquals("Parent equality condition", nodes.get(1), nodes.get(1).getParent());
		assertTrue("Position condition", nodes.get(1).getPosition().equals(new Point2D(5, 3)));
	}
}
