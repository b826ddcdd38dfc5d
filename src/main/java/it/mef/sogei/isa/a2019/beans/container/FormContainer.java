/*
 * One converted form. ModelloAnalyzer uses the id, with spaces replaced by underscores, as the tab
 * pane id, writes the optional titles into h1 and h2, and renders the grids in list order.
 */
package it.mef.sogei.isa.a2019.beans.container;

import java.util.ArrayList;
import java.util.List;

/**
 * Un quadro del modello.
 */
public class FormContainer {

	private String id;
	/**
	 * When this is null, FiltroTipoRedditoPreanalyzer keeps the form for either tipoReddito and
	 * applies only the QUADRO_F and QUADRO_G exclusions.
	 */
	private Integer tipoReddito;
	private String titolo;
	private String sottotitolo;
	private List<GridContainer> listGridContainer = new ArrayList<GridContainer>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getTipoReddito() {
		return tipoReddito;
	}

	public void setTipoReddito(Integer tipoReddito) {
		this.tipoReddito = tipoReddito;
	}

	public String getTitolo() {
		return titolo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public String getSottotitolo() {
		return sottotitolo;
	}

	public void setSottotitolo(String sottotitolo) {
		this.sottotitolo = sottotitolo;
	}

	public List<GridContainer> getListGridContainer() {
		return listGridContainer;
	}
}
