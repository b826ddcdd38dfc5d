package it.mef.sogei.isa.a2019.beans.container;

import java.util.ArrayList;
import java.util.List;

/**
 * I vincoli delle colonne di una griglia, uno per colonna.
 */
public class ColumnConstraintContainer {

	private List<GridColumnConstraintsContainer> gridColumnConstraintsContainer = new ArrayList<GridColumnConstraintsContainer>();

	public List<GridColumnConstraintsContainer> getGridColumnConstraintsContainer() {
		return gridColumnConstraintsContainer;
	}

	/** Il vincolo della colonna, null se la griglia non ne ha per quella colonna. */
	public GridColumnConstraintsContainer get(int colonna) {
		return colonna < gridColumnConstraintsContainer.size() ? gridColumnConstraintsContainer.get(colonna) : null;
	}
}
