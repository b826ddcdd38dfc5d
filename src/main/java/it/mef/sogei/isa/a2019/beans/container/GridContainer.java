/*
 * A grid: its rows, one width constraint per column, and whether it is multiple. Consecutive grids
 * whose multiplo is TRUE are merged into the first of them, and null counts as not multiple.
 */
package it.mef.sogei.isa.a2019.beans.container;

public class GridContainer {

	private ChildrenContainer childrenContainer = new ChildrenContainer();
	private ColumnConstraintContainer columnConstraintContainer = new ColumnConstraintContainer();
	private Boolean multiplo;

	public ChildrenContainer getChildrenContainer() {
		return childrenContainer;
	}

	public ColumnConstraintContainer getColumnConstraintContainer() {
		return columnConstraintContainer;
	}

	public Boolean getMultiplo() {
		return multiplo;
	}

	public void setMultiplo(Boolean multiplo) {
		this.multiplo = multiplo;
	}
}
