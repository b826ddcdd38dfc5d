/*
 * Walks forms, grids, rows and cells in list order, builds a jsoup tree under one tab-content div,
 * and returns its outer HTML. For each cell it passes CellAnalyzer the constraint of the column
 * where the cell starts and the code of the last field found in earlier cells of the same row.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.analyzer;

import it.mef.sogei.isa.a2019.beans.container.CampoContainer;
import it.mef.sogei.isa.a2019.beans.container.CellContainer;
import it.mef.sogei.isa.a2019.beans.container.CellElementContainer;
import it.mef.sogei.isa.a2019.beans.container.FormContainer;
import it.mef.sogei.isa.a2019.beans.container.GridContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelloContainer;
import it.mef.sogei.isa.a2019.beans.container.RowContainer;
import it.mef.sogei.isa.a2019.lib.gui.engine.constants.HtmlConstants;
import it.mef.sogei.isa.a2019.lib.gui.engine.exceptions.AnalyzerException;

import org.jsoup.nodes.Element;

/**
 * Renders the whole model: one "tab-pane" div per form, one "divTable" per grid, and the
 * PRECALCOLATI pane after the forms when the model has precalcolate.
 */
public class ModelloAnalyzer implements HtmlConstants {
	ModelloContainer modelloContainer;

	public ModelloAnalyzer(ModelloContainer modelloContainer) {
		this.modelloContainer = modelloContainer;
	}

	public String analyze() throws AnalyzerException {
		Element divQuadri = new Element("div");
		divQuadri.addClass("tab-content");

		for (FormContainer formContainer : modelloContainer.getFormsContainer().getForm()) {
			// l'id e' quello del tab di getElencoQuadri
			Element divQuadro = divQuadri.appendElement("div");
			// A form id of "QUADRO A" gives the pane id QUADRO_A, which is the id the tests
			// select; a null id throws a NullPointerException here.
			divQuadro.attr("id", formContainer.getId().replace(" ", "_"));
			divQuadro.addClass("tab-pane fade");
			// Missing titles still produce an empty h1 and h2; the test expects an empty h2 for
			// QUADRO_F.
			divQuadro.appendElement("h1").appendText(formContainer.getTitolo() != null ? formContainer.getTitolo() : "");
			divQuadro.appendElement("h2").appendText(formContainer.getSottotitolo() != null ? formContainer.getSottotitolo() : "");

			for (GridContainer gridContainer : formContainer.getListGridContainer()) {
				Element divTable = divQuadro.appendElement("div");
				divTable.addClass("divTable");
				for (RowContainer rowContainer : gridContainer.getChildrenContainer().getListRighe()) {
					Element divRow = divTable.appendElement("div");
					divRow.addClass("divTableRow");
					// colonna di partenza della cella e codice dell'ultimo campo delle celle precedenti
					int colonna = 0;
					String previousId = null;
					for (CellContainer cellContainer : rowContainer.getListCell()) {
						// get returns null once colonna reaches the number of declared
						// constraints, so extra columns receive no constraint.
						new CellAnalyzer(cellContainer, divRow, gridContainer.getColumnConstraintContainer().get(colonna),
								previousId, false).analyze();
						// Advances by the span: cells with spans null and 3 start at columns 0 and
						// 1.
						colonna += cellContainer.getColSpan() != null ? cellContainer.getColSpan() : 1;
						// previousId is updated only after the call, so each cell sees the last
						// field of the earlier cells and never its own; a cell with no fields
						// leaves the value unchanged.
						for (CellElementContainer cellElementContainer : cellContainer.getListCellElement()) {
							if (cellElementContainer instanceof CampoContainer)
								previousId = ((CampoContainer) cellElementContainer).getCodice();
						}
					}
				}
			}
		}

		// Only a null list skips the pane; an empty list still reaches PrecalcolateAnalyzer.
		if (modelloContainer.getPrecalcolate() != null)
			new PrecalcolateAnalyzer(divQuadri, modelloContainer.getPrecalcolate()).write();

		return divQuadri.outerHtml();
	}
}
