package it.mef.sogei.isa.a2019.beans;

/**
 * Un quadro del modello, per i tab della pagina.
 */
public class QuadroBean {

	private String id;
	private String label;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
