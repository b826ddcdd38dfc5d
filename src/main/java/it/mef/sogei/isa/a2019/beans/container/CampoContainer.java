/*
 * Holds a field's code, its output flag and the model that describes it. The converter fills
 * modelContainer by looking up the same code, so it stays null when no model has that code.
 */
package it.mef.sogei.isa.a2019.beans.container;

/**
 * Un campo legato a vm.dich.<codice>, descritto dal model con lo stesso codice.
 */
public abstract class CampoContainer extends CellElementContainer {

	private String codice;
	private Boolean output;
	private ModelContainer modelContainer;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Boolean getOutput() {
		return output;
	}

	public void setOutput(Boolean output) {
		this.output = output;
	}

	public ModelContainer getModelContainer() {
		return modelContainer;
	}

	public void setModelContainer(ModelContainer modelContainer) {
		this.modelContainer = modelContainer;
	}
}
