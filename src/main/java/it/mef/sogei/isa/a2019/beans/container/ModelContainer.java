/*
 * Field metadata keyed by codice. The converter builds one for each XML model and shares it with
 * every field that has the same code; with precalcolate, it also lists all of them for the
 * PRECALCOLATI pane.
 */
package it.mef.sogei.isa.a2019.beans.container;

/**
 * La descrizione di un campo: formato, lunghezza, segno, modificabilita e valori ammessi.
 */
public class ModelContainer {

	private String codice;
	private String descrizione;
	private String formato;
	/**
	 * Together with decimali this sets the numeric shape; the test expects 13 and 2 to show up as
	 * 13.2 in data-smart-float.
	 */
	private Integer lunghezza;
	private Integer decimali;
	private Boolean segno;
	/**
	 * Raw attribute text; the tests use the Modificabilita strings true and notNull.
	 */
	private String modificabile;
	/**
	 * Stays null when the XML model has no valori.
	 */
	private ValoriContainer valoriContainer;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getFormato() {
		return formato;
	}

	public void setFormato(String formato) {
		this.formato = formato;
	}

	public Integer getLunghezza() {
		return lunghezza;
	}

	public void setLunghezza(Integer lunghezza) {
		this.lunghezza = lunghezza;
	}

	public Integer getDecimali() {
		return decimali;
	}

	public void setDecimali(Integer decimali) {
		this.decimali = decimali;
	}

	public Boolean getSegno() {
		return segno;
	}

	public void setSegno(Boolean segno) {
		this.segno = segno;
	}

	public String getModificabile() {
		return modificabile;
	}

	public void setModificabile(String modificabile) {
		this.modificabile = modificabile;
	}

	public ValoriContainer getValoriContainer() {
		return valoriContainer;
	}

	public void setValoriContainer(ValoriContainer valoriContainer) {
		this.valoriContainer = valoriContainer;
	}
}
