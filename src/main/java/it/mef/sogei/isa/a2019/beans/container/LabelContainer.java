/*
 * Static text in a cell, with the style class it inherits.
 */
package it.mef.sogei.isa.a2019.beans.container;

public class LabelContainer extends CellElementContainer {

	private String testo;

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}
}
