/*
 * Exercises WorldObjectList as a growable collection with its own cursor. Calls to add, or the
 * list-taking constructor, set its size, while next, hasNext and remove walk it and shrink it in
 * insertion order. The field obj is rebuilt before every test and cleared after, so no test sees
 * another test's objects. Each cursor test adds three objects and calls next a fixed number of
 * times before checking the result, so the outcome depends on the order of these calls.
 */
package com.ralterio.prisonofcarbon.data.facilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.WorldObjectList;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldObjectListTest {

	/**
	 * List under test. setUp replaces it before each test, and the list-based tests replace it
	 * again themselves.
	 */
	private WorldObjectList obj = null;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		// The tests expect this list to start with no objects, since a single add is expected to
		// give size 1.
		obj = new WorldObjectList(0);
	}

	@After
	public void tearDown() throws Exception {
		obj = null;
	}

	@Test
	public void testAddOneElement() {
		WorldObject wo = new WorldObject(14);
		obj.add(wo);
		assertEquals(1, obj.size());
	}

	@Test
	public void testAddThreeElements() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		assertEquals(3, obj.size());
	}

	@Test
	public void testAddOneElementFromList() {
		// Drops the list made in setUp, so the size checked below counts only what the constructor
		// took from woList.
		obj = null;
		List<WorldObject> woList = new ArrayList<WorldObject>();
		woList.add(new WorldObject(14));
		obj = new WorldObjectList(woList);
		assertEquals(1, obj.size());
	}

	@Test
	public void testAddThreeElementsFromList() {
		obj = null;
		List<WorldObject> woList = new ArrayList<WorldObject>();
		woList.add(new WorldObject(14));
		woList.add(new WorldObject(14));
		woList.add(new WorldObject(14));
		// Three source elements give size 3, so every element of the passed list is counted.
		obj = new WorldObjectList(woList);
		assertEquals(3, obj.size());
	}

	@Test
	public void testIfProperFirstObjectIsReturned() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		// The first next after three adds returns wo1, the first object added, so the cursor
		// starts at the head.
		WorldObject ret = obj.next();
		assertEquals(wo1, ret);
	}

	@Test
	public void testIfProperSecondObjectIsReturned() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		// Advances past wo1; that return value is not checked.
		obj.next();
		WorldObject ret = obj.next();
		assertEquals(wo2, ret);
	}

	@Test
	public void testIfProperThirdObjectIsReturned() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		obj.next();
		obj.next();
		WorldObject ret = obj.next();
		assertEquals(wo3, ret);
	}

	@Test
	public void testTrueIfThereIsFirst() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		// With three objects and no next call yet, there is a first element to return.
		boolean result = obj.hasNext();
		assertTrue(result);
	}

	@Test
	public void testTrueIfThereIsSecond() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		obj.next();
		boolean result = obj.hasNext();
		assertTrue(result);
	}

	@Test
	public void testTrueIfThereIsThird() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		obj.next();
		obj.next();
		// After two of the three next calls, wo3 is still ahead.
		boolean result = obj.hasNext();
		assertTrue(result);
	}

	@Test
	public void testFalseIfThereIsFourth() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		obj.next();
		obj.next();
		obj.next();
		// Three next calls over three objects reach the end, so hasNext turns false.
		boolean result = obj.hasNext();
		assertFalse(result);
	}

	/**
	 * remove takes out the object that next returned last, and the cursor goes on with the one
	 * after it.
	 */
	@Test
	public void testRemoveTakesTheObjectLastReturned() {
		WorldObject wo1 = new WorldObject(14);
		WorldObject wo2 = new WorldObject(14);
		WorldObject wo3 = new WorldObject(14);
		obj.add(wo1);
		obj.add(wo2);
		obj.add(wo3);
		obj.next();
		// Size goes from 3 to 2, and the following next must yield wo2 rather than skip over it.
		obj.remove();
		assertEquals(2, obj.size());
		assertEquals(wo2, obj.next());
		assertEquals(wo3, obj.next());
		// Removing wo3, the last element, leaves only wo2, with the cursor already at the end.
		obj.remove();
		assertEquals(1, obj.size());
		assertFalse(obj.hasNext());
	}

}
