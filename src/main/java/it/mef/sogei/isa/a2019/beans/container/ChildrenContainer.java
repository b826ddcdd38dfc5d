/*
 * Ordered rows of one grid; RaggruppaGridMultipliConverter appends other grids' rows to this list.
 */
package it.mef.sogei.isa.a2019.beans.container;

import java.util.ArrayList;
import java.util.List;

public class ChildrenContainer {

	private List<RowContainer> listRighe = new ArrayList<RowContainer>();

	public List<RowContainer> getListRighe() {
		return listRighe;
	}
}
