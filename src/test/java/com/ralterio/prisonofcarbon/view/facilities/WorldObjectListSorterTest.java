/*
 * JUnit tests for WorldObjectListSorter.sort on lists of zero, one and two objects. They check
 * that sorting keeps the element count, both in the returned list and in the list passed in. With
 * two elements, they check that the object with shouldBeOnTop 0 comes back before the one with 1.
 * The lifecycle hooks are empty, so each test builds its own objects and no state passes between
 * tests.
 */
package com.ralterio.prisonofcarbon.view.facilities;

import com.wellavel.prisonofcarbon.data.entities.WorldObject;
import com.wellavel.prisonofcarbon.data.facilities.WorldObjectList;
import com.wellavel.prisonofcarbon.view.facilities.WorldObjectListSorter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldObjectListSorterTest {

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
	public void testZeroElementList() {
		// Built with the int constructor; the assertion below shows that 0 yields an empty list.
		WorldObjectList woList = new WorldObjectList(0);
		
		Assert.assertEquals(0, woList.size());
		
		WorldObjectList retList = WorldObjectListSorter.sort(woList);
		
		Assert.assertEquals(0, retList.size());
	}
	
	@Test
	public void testOneElementList() {
		WorldObjectList woList = new WorldObjectList(1);
		woList.add(new WorldObject(14));
		
		Assert.assertEquals(1, woList.size());
		
		WorldObjectList retList = WorldObjectListSorter.sort(woList);
		
		Assert.assertEquals(1, retList.size());
	}	
	
	@Test
	public void testOneElementListFromArrayList() {
		List<WorldObject> arrayList = new ArrayList<WorldObject>();
		arrayList.add(new WorldObject(14));
		// The same case as above, built this time by wrapping a java.util.List.
		WorldObjectList woList = new WorldObjectList(arrayList);
		
		Assert.assertEquals(1, woList.size());
		
		WorldObjectList retList = WorldObjectListSorter.sort(woList);
		
		Assert.assertEquals(1, retList.size());
	}
	
	@Test
	public void testTwoElementsListWithDifferentTops() {
		List<WorldObject> arrayList = new ArrayList<WorldObject>();
		WorldObject wo1,wo2;
		wo1 =  new WorldObject(14);
		// Added in the order 1 then 0, so a sort that changes nothing would fail the order check.
		wo1.setShouldBeOnTop(1);
		wo2 = new WorldObject(14);		
		wo2.setShouldBeOnTop(0);
		
		arrayList.add(wo1);
		arrayList.add(wo2);
		WorldObjectList woList = new WorldObjectList(arrayList);
		
		Assert.assertEquals(2, woList.size());
		
		WorldObjectList retList = WorldObjectListSorter.sort(woList);
		
		Assert.assertEquals(2, retList.size());
		
		// next() walks the sorted list from the front, so ret1 is the first element.
		WorldObject ret1 = retList.next();
		WorldObject ret2 = retList.next();
		
		// Passes only for ascending order: 0 first, then 1.
		if( (ret1.isShouldBeOnTop() != 0 || ret2.isShouldBeOnTop() != 1)) { 
			Assert.fail("Not a proper order after sorting");
		}
	}
	
	@Test
	public void testIfTheSameNumberBeforeAndAfter1() {
		List<WorldObject> arrayList = new ArrayList<WorldObject>();
		WorldObject wo1;
		wo1 = new WorldObject(14);
		wo1.setShouldBeOnTop(1);
		
		arrayList.add(wo1);
		WorldObjectList woList = new WorldObjectList(arrayList);
		
		Assert.assertEquals(1, woList.size());
		
		// The return value is ignored; these tests check that the input list keeps its size after
		// sorting.
		WorldObjectListSorter.sort(woList);
		
		Assert.assertEquals(1, woList.size());
	}
		
	@Test
	public void testIfTheSameNumberBeforeAndAfter2() {
		List<WorldObject> arrayList = new ArrayList<WorldObject>();
		WorldObject wo1,wo2;
		wo1 =  new WorldObject(14);
		wo1.setShouldBeOnTop(1);
		wo2 = new WorldObject(14);		
		wo2.setShouldBeOnTop(0);
		
		arrayList.add(wo1);
		arrayList.add(wo2);
		WorldObjectList woList = new WorldObjectList(arrayList);
		
		Assert.assertEquals(2, woList.size());
		
		WorldObjectListSorter.sort(woList);
		
		Assert.assertEquals(2, woList.size());
	}
}
