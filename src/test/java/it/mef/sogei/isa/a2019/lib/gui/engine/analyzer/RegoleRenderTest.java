/*
 * Unit tests that build containers by hand and check each rendering rule on its own: widths from
 * GestisciColspanConverter, textfield attributes from CellElementAnalyzer, rows from
 * PrecalcolateAnalyzer, and the grouping of multiple grids. The helpers build a model, a textfield
 * rendered into a detached div, a one-row grid from a list of spans, and a one-form model.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.analyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import it.mef.sogei.isa.a2019.beans.container.CellContainer;
import it.mef.sogei.isa.a2019.beans.container.FormContainer;
import it.mef.sogei.isa.a2019.beans.container.GridColumnConstraintsContainer;
import it.mef.sogei.isa.a2019.beans.container.GridContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelloContainer;
import it.mef.sogei.isa.a2019.beans.container.RowContainer;
import it.mef.sogei.isa.a2019.beans.container.TextfieldContainer;
import it.mef.sogei.isa.a2019.lib.gui.engine.api.GestisciColspanConverter;
import it.mef.sogei.isa.a2019.lib.gui.engine.exceptions.AnalyzerException;
import it.mef.sogei.isa.a2019.lib.gui.engine.postconverter.RaggruppaGridMultipliConverter;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jsoup.nodes.Element;
import org.junit.jupiter.api.Test;

/** Le regole su cui poggia il disegno, sui container. */
class RegoleRenderTest {

	/**
	 * The description is Rigo plus the code; lunghezza, decimali and segno stay null unless the
	 * test sets them.
	 */
	private static ModelContainer model(String codice, String formato, String modificabile) {
		ModelContainer model = new ModelContainer();
		model.setCodice(codice);
		model.setDescrizione("Rigo " + codice);
		model.setFormato(formato);
		model.setModificabile(modificabile);
		return model;
	}

	private static Element textfield(ModelContainer model, Boolean output) throws AnalyzerException {
		TextfieldContainer textfield = new TextfieldContainer();
		textfield.setCodice(model.getCodice());
		textfield.setOutput(output);
		textfield.setModelContainer(model);
		Element div = new Element("div");
		// Renders with no previous id; the input is the div's first child, which the asserts read
		// through child(0).
		new CellElementAnalyzer(textfield, div, null, false).analyze();
		return div;
	}

	/**
	 * Each vararg becomes one cell of a single row; a null span is allowed and kept.
	 */
	private static GridContainer grid(Boolean multiplo, Integer... colSpanRiga) {
		GridContainer grid = new GridContainer();
		grid.setMultiplo(multiplo);
		RowContainer row = new RowContainer();
		for (Integer colSpan : colSpanRiga) {
			CellContainer cell = new CellContainer();
			cell.setColSpan(colSpan);
			row.getListCell().add(cell);
		}
		grid.getChildrenContainer().getListRighe().add(row);
		return grid;
	}

	private static ModelloContainer modello(GridContainer... grids) {
		ModelloContainer modello = new ModelloContainer();
		FormContainer form = new FormContainer();
		form.getListGridContainer().addAll(Arrays.asList(grids));
		modello.getFormsContainer().getForm().add(form);
		return modello;
	}

	@Test
	void larghezzeDaiPreferredEDaiColspan() {
		// Row one has spans null and 3, and row two has spans 2 and 2, over four columns where
		// only the first has preferred 10.
		GridContainer grid = grid(null, null, 3);
		grid.getChildrenContainer().getListRighe().addAll(grid(null, 2, 2).getChildrenContainer().getListRighe());
		for (String preferred : new String[] { "10", null, null, null }) {
			GridColumnConstraintsContainer gcc = new GridColumnConstraintsContainer();
			gcc.setPreferred(preferred == null ? null : new BigDecimal(preferred));
			grid.getColumnConstraintContainer().getGridColumnConstraintsContainer().add(gcc);
		}
		// The expected widths fit 10 for the preferred column and 30 for each of the other three:
		// row one gets 10 and 30+30+30=90, row two gets 10+30=40 and 30+30=60.
		new GestisciColspanConverter().convert(modello(grid));

		List<RowContainer> righe = grid.getChildrenContainer().getListRighe();
		assertEquals("10,90", righe.get(0).getListCell().stream().map(c -> "" + c.getWidth()).collect(Collectors.joining(",")));
		assertEquals("40,60", righe.get(1).getListCell().stream().map(c -> "" + c.getWidth()).collect(Collectors.joining(",")));
	}

	@Test
	void campiDelCellElementAnalyzer() throws AnalyzerException {
		ModelContainer importo = model("A01", "Importo", null);
		importo.setSegno(Boolean.FALSE);
		importo.setLunghezza(13);
		importo.setDecimali(2);
		// output false: il segno solo se true
		assertEquals("13.2", textfield(importo, false).child(0).attr("data-smart-float"));
		// With output null, the expected value gains a leading minus even though segno is FALSE.
		assertEquals("-13.2", textfield(importo, null).child(0).attr("data-smart-float"));
		// Output true expects a readonly attribute; output false expects none, which jsoup reports
		// as an empty string.
		assertEquals("readonly", textfield(importo, true).child(0).attr("readonly"));
		assertEquals("", textfield(importo, false).child(0).attr("readonly"));

		// A formato the analyzer does not recognize must raise AnalyzerException.
		assertThrows(AnalyzerException.class, () -> textfield(model("A02", "Sconosciuto", null), null));
	}

	@Test
	void righePrecalcolate() throws AnalyzerException {
		Element divQuadri = new Element("div");
		new PrecalcolateAnalyzer(divQuadri, Arrays.asList(model("IDF00101", "Numerico", "true"),
				model("IDF00102", "Numerico", "true"), model("A01001", "Numerico", "true"),
				model("IDF00201", "Casella", "notNull"))).write();

		// IDF00103 is expected to have no data-ng-if, while IDF00203 depends on vm.dich.IDF00201
		// and is disabled when IDF00202 is '0'.
		assertEquals(3, divQuadri.select(".divTableRow").size());
		assertEquals("", divQuadri.getElementById("IDF00103").attr("data-ng-if"));
		assertEquals("vm.dich.IDF00201", divQuadri.getElementById("IDF00203").attr("data-ng-if"));
		assertEquals("checkbox", divQuadri.getElementById("IDF00203").attr("type"));
		assertEquals("vm.dich.IDF00202=='0'", divQuadri.getElementById("IDF00203").attr("data-ng-disabled"));
	}

	@Test
	void raggruppaSoloGridMultipliConsecutive() {
		// Spans per grid are [1], [1,1], [1] not multiple, [1] and [2], so the first two and the
		// last two grids are consecutive multiples.
		ModelloContainer modello = modello(grid(true, 1), grid(true, 1, 1), grid(false, 1), grid(true, 1), grid(true, 2));
		List<GridContainer> grids = new RaggruppaGridMultipliConverter().convert(modello).getFormsContainer().getForm()
				.get(0).getListGridContainer();

		// Grids one and two merge into two rows, the non-multiple grid stays as it is, and grids
		// four and five merge into two rows: 2,1,2.
		assertEquals("2,1,2", grids.stream().map(g -> "" + g.getChildrenContainer().getListRighe().size())
				.collect(Collectors.joining(",")));
		// Appended rows keep their own cells: the second row of the first group still has two
		// cells, and the second row of the last group keeps span 2.
		assertEquals(2, grids.get(0).getChildrenContainer().getListRighe().get(1).getListCell().size());
		assertEquals(2, grids.get(2).getChildrenContainer().getListRighe().get(1).getListCell().get(0).getColSpan());
	}
}
