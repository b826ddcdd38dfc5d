package it.mef.sogei.isa.a2019.beans.container;

import java.util.List;

/**
 * Il modello convertito: i quadri da disegnare e, se richiesti, i model dei dati precalcolati.
 */
public class ModelloContainer {

	private FormsContainer formsContainer = new FormsContainer();
	private List<ModelContainer> precalcolate;

	public FormsContainer getFormsContainer() {
		return formsContainer;
	}

	public List<ModelContainer> getPrecalcolate() {
		return precalcolate;
	}

	public void setPrecalcolate(List<ModelContainer> precalcolate) {
		this.precalcolate = precalcolate;
	}
}
