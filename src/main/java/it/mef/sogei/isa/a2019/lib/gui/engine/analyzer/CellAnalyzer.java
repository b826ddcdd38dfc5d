/*
 * Renders one grid cell as a jsoup div with class divTableCell, appended to the row div, and sizes
 * it with a CSS flex percentage. It then passes each of the cell's elements, in list order, to a
 * CellElementAnalyzer, which appends that element's controls into the same div. The caller's
 * previousId and isNumComplessivo values go unchanged to every element analyzer.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.analyzer;

import java.util.Iterator;

import it.mef.sogei.isa.a2019.beans.container.CellContainer;
import it.mef.sogei.isa.a2019.beans.container.CellElementContainer;
import it.mef.sogei.isa.a2019.beans.container.GridColumnConstraintsContainer;
import it.mef.sogei.isa.a2019.lib.gui.engine.constants.HtmlConstants;
import it.mef.sogei.isa.a2019.lib.gui.engine.exceptions.AnalyzerException;

import org.jsoup.nodes.Element;

public class CellAnalyzer implements HtmlConstants {
	CellContainer cellContainer;
	Element divRiga;
	GridColumnConstraintsContainer gridColumnConstraintsContainer;
	String previousId;
	boolean isNumComplessivo = false;

	public CellAnalyzer(CellContainer cellContainer, Element divRiga,
			GridColumnConstraintsContainer gridColumnConstraintsContainer, String previousId,
			boolean isNumComplessivo) {
		this.cellContainer = cellContainer;
		this.divRiga = divRiga;
		this.gridColumnConstraintsContainer = gridColumnConstraintsContainer;
		this.previousId = previousId;
		this.isNumComplessivo = isNumComplessivo;
	}

	public void analyze() throws AnalyzerException {
		// creo il div della cella corrente
		Element divCell = divRiga.appendElement("div");
		divCell.addClass("divTableCell");

		// The cell's own width wins. Otherwise the column constraints' preferred value is used,
		// and failing that their percent. For example, width null, preferred null and percent 25
		// give "flex: 25%;".
		int width = 0;
		if (cellContainer.getWidth() != null) {
			width = cellContainer.getWidth().intValue();
		} else {
			// se presente in input, recupero un suggerimento di "width" dalle
			// GridColumnConstraints...
			if (gridColumnConstraintsContainer != null && gridColumnConstraintsContainer.getPreferred() != null) {
				width = gridColumnConstraintsContainer.getPreferred().intValue();
			} else if (gridColumnConstraintsContainer != null && gridColumnConstraintsContainer.getPercent() != null) {
				width = gridColumnConstraintsContainer.getPercent().intValue();
			}
		}
		// ...ed applico tale suggerimento al div della cella
		if (width != 0) {
			divCell.attr("style", "flex: " + width + "%;");
		}

		// iteriamo sugli elementi di questa cella
		Iterator<CellElementContainer> iterator = cellContainer.getListCellElement().iterator();
		// An AnalyzerException from any element stops this loop and propagates. The cell div and
		// any controls already appended stay in the row.
		while (iterator.hasNext()) {
			CellElementContainer cellElementContainer = iterator.next();
			// richiamo l'analyzer degli elementi di cella
			CellElementAnalyzer cellElementAnalyzer = new CellElementAnalyzer(cellElementContainer, divCell, previousId,
					isNumComplessivo);
			cellElementAnalyzer.analyze();
		}
	}
}
