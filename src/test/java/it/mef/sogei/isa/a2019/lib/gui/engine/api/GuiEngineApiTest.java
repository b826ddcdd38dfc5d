/*
 * End-to-end tests of GuiEngineApi on the sample model loaded from the classpath. They check the
 * tab list for each tipoReddito and the error for a missing model. They also parse the HTML that
 * start produces, with and without precalcolate, back with jsoup and check it through CSS
 * selectors.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.mef.sogei.isa.a2019.beans.QuadroBean;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.jupiter.api.Test;

/** I lavori della libreria sul modello di esempio, example/modelli/2019/ESEMPIO.xml. */
class GuiEngineApiTest {

	private final GuiEngineApi api = new GuiEngineApi();

	private String quadri(int tipoReddito) throws Exception {
		// Joins id=label pairs with commas, so a single string assertion checks both order and
		// content.
		List<QuadroBean> quadri = api.getElencoQuadri("2019", "ESEMPIO", tipoReddito);
		return quadri.stream().map(q -> q.getId() + "=" + q.getLabel()).collect(Collectors.joining(","));
	}

	@Test
	void elencoQuadriPerTipoReddito() throws Exception {
		// Tipo 1 leaves out QUADRO_G and tipo 2 leaves out QUADRO_F, in line with
		// FiltroTipoRedditoPreanalyzer; QUADRO_H appears only for tipo 2.
		assertEquals("QUADRO_A=Quadro A,QUADRO_F=Quadro F", quadri(1));
		assertEquals("QUADRO_A=Quadro A,QUADRO_G=Quadro G,QUADRO_H=Quadro H", quadri(2));
	}

	@Test
	void modelloMancante() {
		// The message must contain the classpath path that IsaXmlIO builds.
		Exception e = assertThrows(FileNotFoundException.class, () -> api.getElencoQuadri("2019", "NESSUNO", 1));
		assertTrue(e.getMessage().contains("modelli/2019/NESSUNO.xml"));
	}

	@Test
	void startDisegnaQuadriEPrecalcolate() throws Exception {
		// The arguments are anno, tipoPrecalcolate 1 (CON_PRECALCOLATE), codice and tipoReddito 1.
		String html = api.start("2019", 1, "ESEMPIO", 1);
		Document doc = Jsoup.parse(html);

		// Panes follow the order of the filtered forms, with PRECALCOLATI last.
		assertEquals("QUADRO_A,QUADRO_F,PRECALCOLATI", doc.select(".tab-content > .tab-pane").eachAttr("id").stream()
				.collect(Collectors.joining(",")));
		assertEquals("QUADRO A - Dati generali", doc.select("#QUADRO_A > h1").text());
		assertEquals("", doc.select("#QUADRO_F > h2").text());
		// colSpan 2 su preferred 50 e due colonne senza preferred
		assertEquals("flex: 75%;,flex: 25%;", String.join(",", doc.select("#QUADRO_A .divTableRow").first()
				.select("> .divTableCell").eachAttr("style")));
		// le due griglie multiple diventano una, ogni riga con le larghezze della sua griglia
		assertEquals(3, doc.select("#QUADRO_A > .divTable").size());
		// Four cells from two merged rows, each row keeping the widths of its own grid: 60+40 and
		// 90+10.
		assertEquals("flex: 60%;,flex: 40%;,flex: 90%;,flex: 10%;", String.join(",",
				doc.select("#QUADRO_A > .divTable").get(1).select(".divTableCell").eachAttr("style")));
		assertEquals("-13.2", doc.getElementById("A01001").attr("data-smart-float"));
		assertEquals("Prevalente,Secondaria", String.join(",", doc.select("#A02001 option").eachText()));
		assertEquals("vm.changeProv('A03001', vm.dich.A03002)", doc.getElementById("A03002").attr("data-ng-change"));
		assertEquals("1", doc.getElementById("A04001").attr("data-ng-true-value"));
		assertEquals("vm.dich.A05001", doc.getElementById("A05001").attr("data-ng-model"));

		// Only the IDF001 and IDF002 rows are expected, and IDF00202 must produce no element.
		assertEquals("IDF001,IDF002", String.join(",",
				doc.select("#PRECALCOLATI .divTableRow > .divTableCell:first-child span").eachText()));
		assertNull(doc.getElementById("IDF00202"));
		assertEquals("vm.dich.IDF00101", doc.getElementById("IDF00102").attr("data-ng-if"));
		assertEquals("vm.dich.IDF00101", doc.getElementById("IDF00103").attr("data-ng-if"));
		// The output must end with a closing div, and the idAncora marker must come after the last
		// precalcolate row.
		assertTrue(html.trim().endsWith("</div>") && html.lastIndexOf("idAncora") > html.lastIndexOf("IDF002"));
	}

	@Test
	void startSenzaPrecalcolateEPerTipoReddito2() throws Exception {
		// tipoPrecalcolate 0 maps to SENZA_PRECALCOLATE, so no PRECALCOLATI pane is expected.
		Document doc = Jsoup.parse(api.start("2019", 0, "ESEMPIO", 2));
		assertEquals("QUADRO_A,QUADRO_G,QUADRO_H", String.join(",", doc.select(".tab-content > .tab-pane").eachAttr("id")));
		assertTrue(doc.select("#PRECALCOLATI").isEmpty());
	}
}
