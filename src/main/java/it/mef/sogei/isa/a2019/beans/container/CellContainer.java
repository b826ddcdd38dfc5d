/*
 * One grid cell: its column span, a width that the tests read after GestisciColspanConverter runs,
 * and its labels and fields in document order.
 */
package it.mef.sogei.isa.a2019.beans.container;

import java.util.ArrayList;
import java.util.List;

public class CellContainer {

	/**
	 * A null span counts as one column when ModelloAnalyzer advances its column index.
	 */
	private Integer colSpan;
	private Integer width;
	private List<CellElementContainer> listCellElement = new ArrayList<CellElementContainer>();

	public Integer getColSpan() {
		return colSpan;
	}

	public void setColSpan(Integer colSpan) {
		this.colSpan = colSpan;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public List<CellElementContainer> getListCellElement() {
		return listCellElement;
	}
}
