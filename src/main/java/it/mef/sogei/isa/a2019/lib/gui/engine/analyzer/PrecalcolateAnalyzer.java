/*
 * Builds the read-only tab pane that shows the values supplied by the agency. It appends the pane
 * under divQuadri as a div with id PRECALCOLATI. write() first emits a five-column header row,
 * then walks precalcolate in order and emits one table row for each code that starts with IDF and
 * ends in 01. Each such row shows the supplied value, bound to vm.dich.<row>01. For modifiable
 * rows it adds a select bound to <row>02 and an editable field bound to <row>03. Rows whose flag
 * is null or FALSE get two empty cells instead, so every row has five cells.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.analyzer;

import it.mef.sogei.isa.a2019.beans.container.ModelContainer;
import it.mef.sogei.isa.a2019.lib.costanti.Costanti;
import it.mef.sogei.isa.a2019.lib.formati.DescrizioneFormato;
import it.mef.sogei.isa.a2019.lib.gui.engine.constants.HtmlConstants;
import it.mef.sogei.isa.a2019.lib.gui.engine.constants.HtmlValuesConstants;
import it.mef.sogei.isa.a2019.lib.gui.engine.exceptions.AnalyzerException;
import it.mef.sogei.isa.a2019.lib.isa.modello.Modificabilita;

import java.util.List;

import org.jsoup.nodes.Element;

public class PrecalcolateAnalyzer implements HtmlConstants, HtmlValuesConstants {

	/**
	 * Flex widths for the five columns. Each value carries its trailing semicolon, so "flex: " +
	 * value is a complete declaration. The values 10 + 35 + 20 + 15 + 20 add up to 100%.
	 */
	private final static String LARGHEZZA_MODIFICA = "15%;";
	private final static String LARGHEZZA_CODICE = "10%;";
	private final static String LARGHEZZA_DESCRIZIONE = "35%;";
	private final static String LARGHEZZA_FORNITO = "20%;";
	private final static String LARGHEZZA_MODIFICATO = "20%;";

	/**
	 * Parent element that receives the pane; write() only appends to it.
	 */
	Element divQuadri;
	/**
	 * Model items scanned by write(); items that do not match the IDF...01 pattern are skipped.
	 */
	List<ModelContainer> precalcolate;


	public PrecalcolateAnalyzer(Element divQuadri, List<ModelContainer> precalcolate){
		this.divQuadri=divQuadri;
		this.precalcolate=precalcolate;
	}

	/**
	 * Each call appends a fresh pane, so calling it twice yields two panes with the same id.
	 */
	public void write() throws AnalyzerException {


		Element divQuadro = divQuadri.appendElement("div");
		divQuadro.attr("id", "PRECALCOLATI");
		divQuadro.addClass("tab-pane fade");
		Element h1TitoloQuadro = divQuadro.appendElement("h1");
		h1TitoloQuadro.appendText("DATI FORNITI DALL'AGENZIA");
		Element h2TitoloQuadro = divQuadro.appendElement("h2");
		h2TitoloQuadro.appendText("");

		Element divModel = divQuadro.appendElement("div");
		divModel.addClass("divTable");

		Element divRowIntestazioni = divModel.appendElement("div");
		divRowIntestazioni.addClass("divTableRow");

		// The code and description headers get an empty span with no title, so only the last three
		// columns are labelled. The header widths still match the body cells.
		Element divCellIntestazioni = divRowIntestazioni.appendElement("div");
		divCellIntestazioni.addClass("divTableCell");
		divCellIntestazioni.attr("style", "flex: " + LARGHEZZA_CODICE);
		Element divSpanIntestazioni = divCellIntestazioni.appendElement("span");

		divCellIntestazioni = divRowIntestazioni.appendElement("div");
		divCellIntestazioni.addClass("divTableCell");
		divCellIntestazioni.attr("style", "flex: " + LARGHEZZA_DESCRIZIONE);
		divSpanIntestazioni = divCellIntestazioni.appendElement("span");

		divCellIntestazioni = divRowIntestazioni.appendElement("div");
		divCellIntestazioni.addClass("divTableCell");
		divCellIntestazioni.attr("style", "flex: " + LARGHEZZA_FORNITO);
		divSpanIntestazioni = divCellIntestazioni.appendElement("span");
		divSpanIntestazioni.addClass("title-intestazione-colonna");
		divSpanIntestazioni.appendText("Dato fornito");

		divCellIntestazioni = divRowIntestazioni.appendElement("div");
		divCellIntestazioni.addClass("divTableCell");
		divCellIntestazioni.attr("style", "flex: " + LARGHEZZA_MODIFICA);
		divSpanIntestazioni = divCellIntestazioni.appendElement("span");
		divSpanIntestazioni.addClass("title-intestazione-colonna");
		divSpanIntestazioni.appendText("Modifica");

		divCellIntestazioni = divRowIntestazioni.appendElement("div");
		divCellIntestazioni.addClass("divTableCell");
		divCellIntestazioni.attr("style", "flex: " + LARGHEZZA_MODIFICATO);
		divSpanIntestazioni = divCellIntestazioni.appendElement("span");
		divSpanIntestazioni.addClass("title-intestazione-colonna");
		divSpanIntestazioni.appendText("Dato modificato");

		for (ModelContainer modelContainer : precalcolate){

			String codice = modelContainer.getCodice();

			// Only IDF codes are rendered. This check runs before the substring below, so any code
			// that reaches it has at least three characters.
			if(!codice.startsWith("IDF"))
				continue;

			// Keeps the last two characters as the column suffix. Only the 01 item of each row
			// produces a table row; its 02 and 03 companions are reached through the codes derived
			// below.
			String colonna = codice.substring(codice.length()-2);

			if(!"01".equals(colonna))
				continue;

			String codiceIDFrrr01 = codice;
			// Example: IDF00501 yields the row code IDF005, so the select binds IDF00502 and the
			// edit field binds IDF00503.
			String codiceRigoIDF = codiceIDFrrr01.substring(0, codice.length()-2);
			String codiceIDFrrr02 = codiceRigoIDF + "02"; //modificato
			String codiceIDFrrr03 = codiceRigoIDF + "03"; // da modificare

			String descrizioneRigoIDF = modelContainer.getDescrizione();
			String modificabile = modelContainer.getModificabile();

			Element divRow = divModel.appendElement("div");
			divRow.addClass("divTableRow");

			Element divCell = divRow.appendElement("div");
			divCell.addClass("divTableCell");
			divCell.attr("style", "flex: " + LARGHEZZA_CODICE);
			Element divSpan = divCell.appendElement("span");
			divSpan.appendText(codiceRigoIDF);

			divCell = divRow.appendElement("div");
			divCell.addClass("divTableCell");
			divCell.attr("style", "flex: " + LARGHEZZA_DESCRIZIONE);
			divSpan = divCell.appendElement("span");
			divSpan.appendText(descrizioneRigoIDF);

			// CASELLA items, matched ignoring case, show the supplied value as a disabled
			// checkbox. Any other format, including a null one, gets a read-only text field
			// limited to getLunghezza() characters.
			if(modelContainer.getFormato()!=null && modelContainer.getFormato().equalsIgnoreCase(DescrizioneFormato.CASELLA.getDescrizione())){

				divCell = divRow.appendElement("div");
				divCell.addClass("divTableCell");
				divCell.attr("style", "flex: " + LARGHEZZA_FORNITO);

				Element inputCasella = divCell.appendElement("input");
				inputCasella.attr("type", "checkbox");
				inputCasella.attr("disabled", "disabled");
				inputCasella.addClass("form-control");
				inputCasella.attr("id", codiceIDFrrr01);
				// The value is bound with ng-checked rather than ng-model, so the checkbox only
				// displays vm.dich.<row>01 and never writes it back.
				inputCasella.attr("data-ng-checked" , "vm.dich." + codiceIDFrrr01);
				inputCasella.attr("data-ng-true-value",Costanti.VALORE_BOOLEAN_1.toPlainString());
				inputCasella.attr("data-ng-false-value",Costanti.VALORE_BOOLEAN_0.toPlainString());

			}else{

				divCell = divRow.appendElement("div");
				divCell.addClass("divTableCell");
				divCell.attr("style", "flex: " + LARGHEZZA_FORNITO);
				Element inputDecimale = divCell.appendElement("input");
				inputDecimale.attr("type", "text");
				inputDecimale.attr("readonly", "readonly");
				inputDecimale.attr("maxlength", String.valueOf(modelContainer.getLunghezza()));
				inputDecimale.addClass("form-control numerico");
				inputDecimale.attr("id", codiceIDFrrr01);
				inputDecimale.attr("data-ng-model" ,"vm.dich." + codiceIDFrrr01);
			}

			// A null or FALSE modifiability means the row cannot be edited. Two empty cells keep
			// its five-cell layout aligned with the header.
			if(modificabile==null || Modificabilita.FALSE.getModificabilita().equals(modificabile)){

				divCell = divRow.appendElement("div");
				divCell.addClass("divTableCell");
				divCell.attr("style", "flex: " + LARGHEZZA_MODIFICA);
				divSpan = divCell.appendElement("span");

				divCell = divRow.appendElement("div");
				divCell.addClass("divTableCell");
				divCell.attr("style", "flex: " + LARGHEZZA_MODIFICATO);
				divSpan = divCell.appendElement("span");

			}else{

				// inizializza la select in base alla presenza del dato modificato
				divCell = divRow.appendElement("div");
				// Trace: if vm.dich.<row>03 already holds a value, the select starts on '1'
				// (Modificato). If it is empty or falsy, the select starts on '0'.
				divCell.attr("data-ng-init", "vm.dich." + codiceIDFrrr02 + "=vm.dich." + codiceIDFrrr03 + "? '1' : '0'");


				divCell.addClass("divTableCell");
				divCell.attr("style", "flex: " + LARGHEZZA_MODIFICA);

				Element inputSelect = divCell.appendElement("select");
				inputSelect.attr("id",codiceIDFrrr02);
				inputSelect.attr("data-ng-model", "vm.dich." + codiceIDFrrr02);

				// For NOT_NULL items the select is rendered only while the supplied value
				// vm.dich.<row>01 is truthy. The same condition is set on the edit field below.
				if (Modificabilita.NOT_NULL.getModificabilita().equals(modificabile)) {
					inputSelect.attr("data-ng-if", "vm.dich." + codiceIDFrrr01);
				}

				inputSelect.addClass("form-control");

				Element inputOption = null;

				// The option values are the strings "0" and "1". They must match the '0' and '1'
				// used in ng-init, ng-readonly, ng-disabled and data-empty-if.
				inputOption = inputSelect.appendElement("option");
				inputOption.attr("value","0");
				inputOption.appendText("Non modificato");
				inputOption = inputSelect.appendElement("option");
				inputOption.attr("value","1");

				inputOption.appendText("Modificato");

				// Same CASELLA test as for the supplied value, so the edited value uses the same
				// kind of widget as the supplied one.
				if(modelContainer.getFormato()!=null && modelContainer.getFormato().equalsIgnoreCase(DescrizioneFormato.CASELLA.getDescrizione())){
					divCell = divRow.appendElement("div");
					divCell.addClass("divTableCell");
					divCell.attr("style", "flex: " + LARGHEZZA_MODIFICATO);

					Element inputCasella = divCell.appendElement("input");
					inputCasella.attr("type", "checkbox");
					// The checkbox is disabled while the select says "Non modificato".
					inputCasella.attr("data-ng-disabled", "vm.dich." + codiceIDFrrr02 + "=='0'");

					inputCasella.addClass("form-control");
					inputCasella.attr("id", codiceIDFrrr03);
					inputCasella.attr("data-ng-model", "vm.dich." + codiceIDFrrr03 );
					// The true and false values are the same as on the read-only checkbox above,
					// so both checkboxes in the row use the same representation.
					inputCasella.attr("data-ng-true-value", Costanti.VALORE_BOOLEAN_1.toPlainString());
					inputCasella.attr("data-ng-false-value",Costanti.VALORE_BOOLEAN_0.toPlainString());

					if(Modificabilita.NOT_NULL.getModificabilita().equals(modificabile)){
						inputCasella.attr("data-ng-if", "vm.dich." + codiceIDFrrr01);
					}

				}else{
					divCell = divRow.appendElement("div");
					divCell.addClass("divTableCell");
					divCell.attr("style", "flex: " + LARGHEZZA_MODIFICATO);

					Element inputDecimale = divCell.appendElement("input");
					inputDecimale.attr("id", codiceIDFrrr03);
					inputDecimale.attr("type", "text");
					inputDecimale.attr("maxlength", String.valueOf(modelContainer.getLunghezza()));

					// A null format falls back to the numerico class, and NUMERICO uses it too.
					// Any other format gets plain form-control plus a data-smart-float value:
					// -14.2 for IMPORTO_VIRGOLA_MOBILE, and -11.5 for NUMERICO_VIRGOLA_MOBILE and
					// every remaining format.
					if(modelContainer.getFormato()!=null){

						if(modelContainer.getFormato().equalsIgnoreCase(DescrizioneFormato.NUMERICO.getDescrizione())){
							inputDecimale.addClass("form-control numerico");
						}else{
							inputDecimale.addClass("form-control");
							if(modelContainer.getFormato().equalsIgnoreCase(DescrizioneFormato.NUMERICO_VIRGOLA_MOBILE.getDescrizione())){
								inputDecimale.attr("data-smart-float", "-11.5");
							}else if(modelContainer.getFormato().equalsIgnoreCase(DescrizioneFormato.IMPORTO_VIRGOLA_MOBILE.getDescrizione())){
								inputDecimale.attr("data-smart-float",  "-14.2");
							}else{
								inputDecimale.attr("data-smart-float", "-11.5");
							}
						}

					}else{
						inputDecimale.addClass("form-control numerico");
					}

					inputDecimale.attr("data-ng-model", "vm.dich." + codiceIDFrrr03 );
					// While the select reads '0' the field is read-only. data-empty-if receives
					// the same test wrapped in {{ }}, so it gets the interpolated result rather
					// than an expression.
					inputDecimale.attr("data-ng-readonly", "vm.dich." + codiceIDFrrr02 + "=='0'");
					inputDecimale.attr("data-empty-if", "{{vm.dich." + codiceIDFrrr02 + "=='0'}}");

					if(Modificabilita.NOT_NULL.getModificabilita().equals(modificabile)){
						inputDecimale.attr("data-ng-if", "vm.dich." + codiceIDFrrr01);
					}
				}
			}

		}

	}

}
