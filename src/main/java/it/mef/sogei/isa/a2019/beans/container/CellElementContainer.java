package it.mef.sogei.isa.a2019.beans.container;

/**
 * Un elemento di una cella: una label o un campo.
 */
public abstract class CellElementContainer {

	private String styleClass;

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}
}
