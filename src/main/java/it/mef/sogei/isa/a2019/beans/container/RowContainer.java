/*
 * A grid row: cells in document order, each one starting at the column after the spans of the
 * cells before it.
 */
package it.mef.sogei.isa.a2019.beans.container;

import java.util.ArrayList;
import java.util.List;

public class RowContainer {

	private List<CellContainer> listCell = new ArrayList<CellContainer>();

	public List<CellContainer> getListCell() {
		return listCell;
	}
}
