/*
 * One allowed value of a model, copied from an ElementoSingoloType: the stored value and the text
 * shown for it.
 */
package it.mef.sogei.isa.a2019.beans.container;

public class ElementoSingoloContainer extends ElementoContainer {

	private String valore;
	private String testo;

	public String getValore() {
		return valore;
	}

	public void setValore(String valore) {
		this.valore = valore;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}
}
