/*
 * Checks that PathNodeSorter, passed as a Comparator to Collections.sort, orders PathNode objects
 * by ascending F value. When F values tie, a node that is not an exit gate is expected before one
 * that is. The dangerous-area flag outranks F entirely. Each test builds nodes through setters,
 * sorts a small list and calls fail when the resulting order differs from the expected one.
 */
package com.ralterio.prisonofcarbon.logic.facilities;

import static org.junit.Assert.fail;

import com.wellavel.prisonofcarbon.logic.facilities.PathNode;
import com.wellavel.prisonofcarbon.logic.facilities.PathNodeSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class PathNodeSorterTest {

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
	public void sortTest1() {
		PathNode pn1=new PathNode();
		pn1.setFValue(4);
		PathNode pn2=new PathNode();
		pn2.setFValue(3);
		List<PathNode> nodes=new ArrayList<PathNode>();
		nodes.add(pn1);
		nodes.add(pn2);
		// The input is out of order (4 then 3), so the sorter must swap the two nodes.
		Collections.sort(nodes, new PathNodeSorter());
		if(nodes.get(0).getFValue()!=3 || nodes.get(1).getFValue()!=4)
		{
			fail();
		}
	}

	@Test
	public void sortTest2() {
		PathNode pn1=new PathNode();
		pn1.setFValue(3);
		PathNode pn2=new PathNode();
		pn2.setFValue(4);
		List<PathNode> nodes=new ArrayList<PathNode>();
		nodes.add(pn1);
		nodes.add(pn2);
		// The input already ascends, so the order must stay 3, 4.
		Collections.sort(nodes, new PathNodeSorter());
		if(nodes.get(0).getFValue()!=3 || nodes.get(1).getFValue()!=4)
		{
			fail();
		}
	}

	@Test
	public void sortTest3() {
		PathNode pn1=new PathNode();
		pn1.setFValue(3);
		PathNode pn2=new PathNode();
		pn2.setFValue(3);
		List<PathNode> nodes=new ArrayList<PathNode>();
		nodes.add(pn1);
		nodes.add(pn2);
		// F is equal and no flag is set, so only the values are checked, not which node comes
		// first.
		Collections.sort(nodes, new PathNodeSorter());
		if(nodes.get(0).getFValue()!=3 || nodes.get(1).getFValue()!=3)
		{
			fail();
		}
	}

	@Test
	public void sortTest4() {
		PathNode pn1=new PathNode();
		pn1.setFValue(3);
		PathNode pn2=new PathNode();
		pn2.setFValue(3);
		pn2.setExitGate(true);
		List<PathNode> nodes=new ArrayList<PathNode>();
		nodes.add(pn1);
		nodes.add(pn2);
		Collections.sort(nodes, new PathNodeSorter());
		// With F tied at 3, the exit-gate node must be the second one.
		if(nodes.get(0).getFValue()!=3 || nodes.get(1).getFValue()!=3 || nodes.get(0).isExitGate() || !nodes.get(1).isExitGate())
		{
			fail();
		}
	}

	@Test
	public void sortTest5() {
		PathNode pn1=new PathNode();
		pn1.setFValue(3);
		PathNode pn2=new PathNode();
		pn2.setFValue(4);
		PathNode pn3=new PathNode();
		pn3.setFValue(3);
		pn3.setExitGate(true);
		List<PathNode> nodes=new ArrayList<PathNode>();
		nodes.add(pn1);
		nodes.add(pn2);
		nodes.add(pn3);
		Collections.sort(nodes, new PathNodeSorter());
		// Expected order is pn1 (F 3), pn3 (F 3, exit gate), pn2 (F 4). F ranks first and the exit
		// flag only breaks the tie, so pn3 must not move past pn2.
		if(nodes.get(0).getFValue()!=3 || nodes.get(1).getFValue()!=3 || nodes.get(2).getFValue()!=4 || nodes.get(0).isExitGate() || !nodes.get(1).isExitGate() || nodes.get(2).isExitGate())
		{
			fail();
		}
	}

	@Test
	public void sortTest6() {
		PathNode pn1=new PathNode();
		pn1.setFValue(5);
		// pn1 and pn2 are flagged dangerous; pn3 is not, and it has the largest F (9).
		pn1.setDangerousArea(true);
		PathNode pn2=new PathNode();
		pn2.setFValue(2);
		pn2.setDangerousArea(true);
		PathNode pn3=new PathNode();
		pn3.setFValue(9);
		List<PathNode> nodes=new ArrayList<PathNode>();
		nodes.add(pn1);
		nodes.add(pn2);
		nodes.add(pn3);
		Collections.sort(nodes, new PathNodeSorter());
		// The safe node comes first whatever its F; the two dangerous ones follow by ascending F.
		if(nodes.get(0)!=pn3 || nodes.get(1)!=pn2 || nodes.get(2)!=pn1)
		{
			fail();
		}
	}
}
