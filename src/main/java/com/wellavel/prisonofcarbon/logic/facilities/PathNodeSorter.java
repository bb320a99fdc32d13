/*
 * Orders open nodes so that non-dangerous nodes come before dangerous ones, then lower F first,
 * then, on equal F, a node that is not the exit gate before one that is.
 */
package com.wellavel.prisonofcarbon.logic.facilities;

import java.util.Comparator;

public class PathNodeSorter implements Comparator<PathNode>{

	@Override
	public int compare(PathNode o1, PathNode o2) {
		int result = 1;
		// When o1 is dangerous and o2 is not, this block is skipped and the result stays 1, so o1
		// sorts after o2. When both are dangerous, the comparison falls through to F and the
		// exit-gate flag.
		if(!o1.isDangerousArea() || o2.isDangerousArea()){
			if (!o1.isDangerousArea() && o2.isDangerousArea()){
				result = -1;
			} else if (o1.getFValue() < o2.getFValue() ){
				result = -1;
			} else if (o1.getFValue() > o2.getFValue() ){
				result = 1;
			} else if (o1.isExitGate() && !o2.isExitGate()){
				result = 1;
			} else if(o2.isExitGate() && !o1.isExitGate()){
				result = -1;
			} else {
				result = 0;
			}
		}
		return result;
	}

}
