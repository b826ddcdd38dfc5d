/*
 * Turns one cell element into HTML inside the given cell div, choosing the markup by the element's
 * runtime type. Labels become a span, text fields an input, comboboxes a select, checkboxes a
 * checkbox input, and textareas a textarea with validation alerts. Text fields, comboboxes and
 * textareas also branch on the model's format string, and an unknown format raises
 * AnalyzerException. Each control gets an id equal to the element's codice and an AngularJS
 * data-ng-model of vm.dich.<codice>. The valutaReadOnly overloads then lock the control when its
 * output flag is TRUE.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.analyzer;

import it.mef.sogei.isa.a2019.beans.container.CellElementContainer;
import it.mef.sogei.isa.a2019.beans.container.CheckboxContainer;
import it.mef.sogei.isa.a2019.beans.container.ComboboxContainer;
import it.mef.sogei.isa.a2019.beans.container.ElementoContainer;
import it.mef.sogei.isa.a2019.beans.container.ElementoFileContainer;
import it.mef.sogei.isa.a2019.beans.container.ElementoSingoloContainer;
import it.mef.sogei.isa.a2019.beans.container.LabelContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelContainer;
import it.mef.sogei.isa.a2019.beans.container.TextareaContainer;
import it.mef.sogei.isa.a2019.beans.container.TextfieldContainer;
import it.mef.sogei.isa.a2019.lib.costanti.Costanti;
import it.mef.sogei.isa.a2019.lib.gui.engine.constants.HtmlConstants;
import it.mef.sogei.isa.a2019.lib.gui.engine.constants.HtmlValuesConstants;
import it.mef.sogei.isa.a2019.lib.gui.engine.constants.TipiCampoConstans;
import it.mef.sogei.isa.a2019.lib.gui.engine.exceptions.AnalyzerException;

import org.jsoup.nodes.Element;

/**
 * One instance handles exactly one element. The caller creates a new analyzer per element and
 * calls analyze once.
 */
public class CellElementAnalyzer implements HtmlConstants, TipiCampoConstans, HtmlValuesConstants {
	CellElementContainer cellElementContainer;
	/**
	 * Every analyzer of the same cell appends into this div, so the elements of a cell end up as
	 * siblings in list order.
	 */
	Element divCella;
	/**
	 * Read only by the Provincia combobox, to build its change handler. A null value means no
	 * handler is attached.
	 */
	String previousId;
	boolean isNumComplessivo;

	public CellElementAnalyzer(CellElementContainer cellElementContainer, Element divCella, String previousId,
			boolean isNumComplessivo) {
		this.cellElementContainer = cellElementContainer;
		this.divCella = divCella;
		this.previousId = previousId;
		this.isNumComplessivo = isNumComplessivo;
	}

	/**
	 * The instanceof checks run in order: label, text field, combobox, checkbox, textarea. An
	 * element that matches none of them appends nothing and raises no exception.
	 */
	public void analyze() throws AnalyzerException {
		// gestiamo il controllo in base al tipo di elemento della cella
		if (cellElementContainer instanceof LabelContainer) {
			// container
			LabelContainer labelContainer = (LabelContainer) cellElementContainer;
			// html
			Element divSpan = divCella.appendElement("span");

			// gestisco i possibili tipi di span con styleClass
			if (cellElementContainer.getStyleClass() != null)
				applicaStyleClass(cellElementContainer.getStyleClass(), divSpan, labelContainer);
			else
				// ... altrimenti metto solo il testo
				divSpan.appendText(labelContainer.getTesto() != null ? labelContainer.getTesto() : "");
		} else if (cellElementContainer instanceof TextfieldContainer) {
			// container
			TextfieldContainer textfieldContainer = (TextfieldContainer) cellElementContainer;
			// The switch below calls getFormato on this model, so a null model or a null format
			// throws NullPointerException before any input is appended.
			ModelContainer modelContainer = textfieldContainer.getModelContainer();

			// html
			switch (modelContainer.getFormato()) {
			// The five plain text formats share one shape and differ only in maxlength: 5 for
			// CodiceModello and CodiceStudio, 24 for Alfanumerico, 16 for CodiceFiscale, 6 for
			// CodiceAttivita.
			case "CodiceModello":
				Element inputCodiceModello = divCella.appendElement("input");
				inputCodiceModello.attr("type", "text");
				inputCodiceModello.attr("maxlength", "5");
				inputCodiceModello.addClass("form-control alfanumerico");
				inputCodiceModello.attr("id", textfieldContainer.getCodice());
				inputCodiceModello.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				valutaReadOnly(textfieldContainer, inputCodiceModello);
				break;
			case "Alfanumerico":
				Element inputAlfanumerico = divCella.appendElement("input");
				inputAlfanumerico.attr("type", "text");
				inputAlfanumerico.attr("maxlength", "24");
				inputAlfanumerico.addClass("form-control alfanumerico");
				inputAlfanumerico.attr("id", textfieldContainer.getCodice());
				inputAlfanumerico.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				valutaReadOnly(textfieldContainer, inputAlfanumerico);
				break;
			case "CodiceFiscale":
				Element inputCodiceFiscale = divCella.appendElement("input");
				inputCodiceFiscale.attr("type", "text");
				inputCodiceFiscale.attr("maxlength", "16");
				inputCodiceFiscale.addClass("form-control alfanumerico");
				inputCodiceFiscale.attr("id", textfieldContainer.getCodice());
				inputCodiceFiscale.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				valutaReadOnly(textfieldContainer, inputCodiceFiscale);
				break;
			case "CodiceStudio":
				Element inputCodiceStudio = divCella.appendElement("input");
				inputCodiceStudio.attr("type", "text");
				inputCodiceStudio.attr("maxlength", "5");
				inputCodiceStudio.addClass("form-control alfanumerico");
				inputCodiceStudio.attr("id", textfieldContainer.getCodice());
				inputCodiceStudio.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				valutaReadOnly(textfieldContainer, inputCodiceStudio);
				break;
			case "CodiceAttivita":
				Element inputCodiceAttivita = divCella.appendElement("input");
				inputCodiceAttivita.attr("type", "text");
				inputCodiceAttivita.attr("maxlength", "6");
				inputCodiceAttivita.addClass("form-control alfanumerico");
				inputCodiceAttivita.attr("id", textfieldContainer.getCodice());
				inputCodiceAttivita.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				valutaReadOnly(textfieldContainer, inputCodiceAttivita);
				break;
			// Decimale always gets data-smart-float 11.2, whatever the model's length, decimals or
			// sign say.
			case "Decimale":
				Element inputDecimale = divCella.appendElement("input");
				inputDecimale.attr("type", "text");
				inputDecimale.attr("maxlength", "16");
				inputDecimale.addClass("form-control");
				inputDecimale.attr("data-smart-float", "11.2");
				inputDecimale.attr("id", textfieldContainer.getCodice());
				inputDecimale.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				valutaReadOnly(textfieldContainer, inputDecimale);
				break;
			case "Numerico":
				Element inputNumerico = divCella.appendElement("input");
				inputNumerico.attr("type", "text");
				inputNumerico.attr("maxlength", "16");

				// The CSS class comes from two null checks. For example, decimals set and sign
				// null gives numericovirgolamobile, and both set gives numericovirgolamobilesegno.
				// A sign of FALSE still counts as present here.
				if (modelContainer.getDecimali() != null) {
					if (modelContainer.getSegno() != null)
						inputNumerico.addClass("form-control numericovirgolamobilesegno");
					else
						inputNumerico.addClass("form-control numericovirgolamobile");
				} else {
					if (modelContainer.getSegno() != null)
						inputNumerico.addClass("form-control numericosegno");
					else
						inputNumerico.addClass("form-control numerico");
				}
				inputNumerico.attr("id", textfieldContainer.getCodice());
				inputNumerico.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				valutaReadOnly(textfieldContainer, inputNumerico);
				break;
			case "Importo":
				Element importo = divCella.appendElement("input");
				importo.attr("type", "text");
				importo.attr("maxlength", "16");
				importo.addClass("form-control adestra");
				// A non-null sign, even FALSE, adds a leading "-". With length 13, decimals 2 and
				// any sign the attribute is "-13.2". With decimals null and sign null it is
				// "13.0".
				String segno = (modelContainer.getSegno() != null) ? "-" : "";
				if (modelContainer.getDecimali() != null) {
					importo.attr("data-smart-float",
							segno + modelContainer.getLunghezza() + "." + modelContainer.getDecimali());
				} else {
					importo.attr("data-smart-float", segno + modelContainer.getLunghezza() + ".0");
				}
				importo.attr("id", textfieldContainer.getCodice());
				importo.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				// When output is explicitly FALSE, the attribute set above is overwritten by
				// calcolaSmartFloatVal, which adds "-" only for a sign of TRUE and adds no ".0"
				// default. Example: sign FALSE, length 13, decimals 2 first gives "-13.2", then
				// "13.2". With output null or TRUE the first value stays.
				if (textfieldContainer.getOutput() != null && !textfieldContainer.getOutput().booleanValue()) {
					importo.attr("data-smart-float", calcolaSmartFloatVal(textfieldContainer.getModelContainer()));
				}
				valutaReadOnly(textfieldContainer, importo);
				break;
			// Same steps as Importo, including the overwrite when output is FALSE. Only the format
			// name differs.
			case "ImportoSegno":
				Element importoSegno = divCella.appendElement("input");
				importoSegno.attr("type", "text");
				importoSegno.attr("maxlength", "16");
				importoSegno.addClass("form-control adestra");
				String segno2 = (modelContainer.getSegno() != null) ? "-" : "";
				if (modelContainer.getDecimali() != null) {
					importoSegno.attr("data-smart-float",
							segno2 + modelContainer.getLunghezza() + "." + modelContainer.getDecimali());
				} else {
					importoSegno.attr("data-smart-float", segno2 + modelContainer.getLunghezza() + ".0");
				}
				importoSegno.attr("id", textfieldContainer.getCodice());
				importoSegno.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				if (textfieldContainer.getOutput() != null && !textfieldContainer.getOutput().booleanValue()) {
					importoSegno.attr("data-smart-float", calcolaSmartFloatVal(textfieldContainer.getModelContainer()));
				}
				valutaReadOnly(textfieldContainer, importoSegno);
				break;
			case "Percentuale":
				Element percentuale = divCella.appendElement("input");
				percentuale.attr("type", "text");
				percentuale.attr("maxlength", "6");
				percentuale.addClass("form-control adestra");
				percentuale.attr("id", textfieldContainer.getCodice());
				percentuale.attr("data-ng-model", "vm.dich." + textfieldContainer.getCodice());
				// Percentuale takes its data-smart-float from calcolaSmartFloatVal
				// unconditionally, unlike Importo, which does so only when output is FALSE.
				percentuale.attr("data-smart-float", calcolaSmartFloatVal(textfieldContainer.getModelContainer()));
				valutaReadOnly(textfieldContainer, percentuale);
				break;
			// CAP and Casella are accepted formats but append nothing, so the cell gets no control
			// for them.
			case "CAP":
			case "Casella":
				break;
			default:
				// The message names the rejected format. Nothing has been appended for this
				// element yet when it is thrown.
				throw new AnalyzerException("Formato: " + modelContainer.getFormato() + " non implementato");
			}
		} else if (cellElementContainer instanceof ComboboxContainer) {
			// container
			ComboboxContainer comboboxContainer = (ComboboxContainer) cellElementContainer;
			ModelContainer modelContainer = comboboxContainer.getModelContainer();

			// html
			switch (modelContainer.getFormato()) {
			case "CodiceCatastale":
				Element comboComune = divCella.appendElement("select");
				comboComune.addClass("form-control codice_catastale");
				comboComune.attr("id", comboboxContainer.getCodice());
				comboComune.attr("data-ng-model", "vm.dich." + comboboxContainer.getCodice());
				// Options come from the client-side map vm.comuni, keyed by this element's codice.
				// For example, codice X reads vm.comuni['X'], with codiceCatastale as value and
				// nome as label.
				comboComune.attr("data-ng-options",
						"item.codiceCatastale as item.nome for item in vm.comuni['" + comboboxContainer.getCodice()
								+ "']");
				valutaReadOnly(comboboxContainer, comboComune);
				break;
			case "Provincia":
				Element comboProvincia = divCella.appendElement("select");
				comboProvincia.addClass("form-control provincia");
				comboProvincia.attr("id", comboboxContainer.getCodice());
				comboProvincia.attr("data-ng-model", "vm.dich." + comboboxContainer.getCodice());
				// The blank option is appended before the ng-options binding, which gives the
				// select an entry with an empty value and empty text next to the bound provinces.
				Element optionBlank = new Element("option");
				comboProvincia.appendChild(optionBlank);
				optionBlank.val("");
				optionBlank.text("");
				// With a previousId, any change calls vm.changeProv with that id and the newly
				// selected province. For example, previousId C1 and codice P1 give
				// "vm.changeProv('C1', vm.dich.P1)".
				if (this.previousId != null) {
					comboProvincia.attr("data-ng-change", "vm.changeProv('" + this.previousId + "', vm.dich."
							+ comboboxContainer.getCodice() + ")");
				}
				comboProvincia.attr("data-ng-options", "item.codice as item.nome for item in vm.province");
				valutaReadOnly(comboboxContainer, comboProvincia);
				break;
			case "Regione":
				Element comboRegione = divCella.appendElement("select");
				comboRegione.addClass("form-control regione");
				comboRegione.attr("id", comboboxContainer.getCodice());
				comboRegione.attr("data-ng-model", "vm.dich." + comboboxContainer.getCodice());
				Element optionBlank2 = new Element("option");
				comboRegione.appendChild(optionBlank2);
				optionBlank2.val("");
				optionBlank2.text("");
				comboRegione.attr("data-ng-options", "item.codice as item.nome for item in vm.regioni");
				valutaReadOnly(comboboxContainer, comboRegione);
				break;
			case "Lista":
				Element comboLista = divCella.appendElement("select");
				comboLista.addClass("form-control lista");
				comboLista.attr("id", comboboxContainer.getCodice());
				comboLista.attr("data-ng-model", "vm.dich." + comboboxContainer.getCodice());
				// Each single element adds a static option built from its valore and testo. Each
				// file element sets data-ng-options to vm.valammiss, and repeated file elements
				// just rewrite that same attribute. Both kinds can be mixed in one select. An
				// empty list gives a select with no options.
				for (ElementoContainer elemento : modelContainer.getValoriContainer().getListaElementi()) {
					if (elemento instanceof ElementoSingoloContainer) {
						Element option = new Element("option");
						comboLista.appendChild(option);
						ElementoSingoloContainer elementoSingolo = (ElementoSingoloContainer) elemento;
						option.val(elementoSingolo.getValore());
						option.text(elementoSingolo.getTesto());
					}
					if (elemento instanceof ElementoFileContainer) {
						comboLista.attr("data-ng-options", "item.codice as item.descrizione for item in vm.valammiss");
					}
				}
				valutaReadOnly(comboboxContainer, comboLista);
				break;
			default:
				throw new AnalyzerException("Formato non implementato");
			}
		} else if (cellElementContainer instanceof CheckboxContainer) {
			// container
			CheckboxContainer checkboxContainer = (CheckboxContainer) cellElementContainer;
			// html
			Element input = divCella.appendElement("input");
			input.attr("type", "checkbox");
			input.addClass("form-control");
			input.attr("id", checkboxContainer.getCodice());
			input.attr("data-ng-model", "vm.dich." + checkboxContainer.getCodice());
			// The true and false values are written with toPlainString, so the model receives
			// those constants as plain decimal text, never in exponent form.
			input.attr("data-ng-true-value", Costanti.VALORE_BOOLEAN_1.toPlainString());
			input.attr("data-ng-false-value", Costanti.VALORE_BOOLEAN_0.toPlainString());
			valutaReadOnly(checkboxContainer, input);
		} else if (cellElementContainer instanceof TextareaContainer) {
			// html
			divCella.attr("data-ng-form", "noteForm");
			// container
			TextareaContainer textareaContainer = (TextareaContainer) cellElementContainer;
			// The cell div already carries data-ng-form="noteForm" at this point, even when the
			// format below is rejected. The alert paragraphs look up their errors under that form
			// name.
			ModelContainer modelContainer = textareaContainer.getModelContainer();
			// html
			switch (modelContainer.getFormato()) {
			case "Alfanumerico":
				Element inputAlfanumerico = divCella.appendElement("textarea");
				inputAlfanumerico.attr("rows", "10");
				inputAlfanumerico.addClass("form-control testonote");
				inputAlfanumerico.attr("name", textareaContainer.getCodice());
				inputAlfanumerico.attr("id", textareaContainer.getCodice());
				inputAlfanumerico.attr("data-ng-model", "vm.dich." + textareaContainer.getCodice());
				// maxlength stops typing in the browser, while data-ng-maxlength makes Angular set
				// $error.maxlength, which drives the third alert below.
				inputAlfanumerico.attr("maxlength", "1768");
				inputAlfanumerico.attr("data-ng-maxlength", "1768");
				valutaReadOnly(textareaContainer, inputAlfanumerico);

				// Each alert paragraph is shown by data-ng-if on noteForm.<codice>.$error.<key>,
				// for the keys pattern, nl and maxlength. The lookup works through the name
				// attribute set on the textarea, which is why name equals the codice.
				Element divPatternControl = divCella.appendElement("div");
				Element paragrafo1 = divPatternControl.appendElement("p");
				paragrafo1.addClass("alert alert-danger");
				paragrafo1.attr("style", "text-align:left !important;");
				paragrafo1.attr("role", "alert");
				paragrafo1.attr("data-ng-if", "noteForm." + textareaContainer.getCodice() + ".$error.pattern");
				paragrafo1.appendText("Sono ammessi i seguenti caratteri: A-Z, 0-9, spazio, ' (apostrofo), \" (doppie virgolette), : (due punti), ; (punto e virgola), , (virgola), . (punto), # (cancelletto), % (percento), @ (chiocciola), ? (punto interrogativo), ! (punto esclamativo), + - * / (operatori algebrici), < = > (operatori logici), parentesi tonde, quadre e graffe");
				Element paragrafo2 = divPatternControl.appendElement("p");
				paragrafo2.addClass("alert alert-danger");
				paragrafo2.attr("style", "text-align:left !important;");
				paragrafo2.attr("role", "alert");
				paragrafo2.attr("data-ng-if", "noteForm." + textareaContainer.getCodice() + ".$error.nl");
				paragrafo2.appendText("Non sono ammessi caratteri di \"a capo\"");
				Element paragrafo3 = divPatternControl.appendElement("p");
				paragrafo3.addClass("alert alert-danger");
				paragrafo3.attr("style", "text-align:left !important;");
				paragrafo3.attr("role", "alert");
				paragrafo3.attr("data-ng-if", "noteForm." + textareaContainer.getCodice() + ".$error.maxlength");
				paragrafo3.appendText("Il contenuto della nota eccede la lunghezza consentita");
				break;
			default:
				throw new AnalyzerException("Formato non implementato");
			}

		}
	}

	/**
	 * Three known style names map to CSS classes: titoloSezione to title-sezione, titoloColonna to
	 * title-colonna-sezioni, unitaDiMisura to unitaDiMisura. Any other name adds no class. In
	 * every case the label text is appended, with a null text written as an empty string.
	 */
	private void applicaStyleClass(String stileCss, Element divSpan, LabelContainer labelContainer) {
		switch (stileCss) {
		case "titoloSezione":
			divSpan.addClass("title-sezione");
			divSpan.appendText(labelContainer.getTesto() != null ? labelContainer.getTesto() : "");
			break;
		case "titoloColonna":
			divSpan.addClass("title-colonna-sezioni");
			divSpan.appendText(labelContainer.getTesto() != null ? labelContainer.getTesto() : "");
			break;
		case "unitaDiMisura":
			divSpan.addClass("unitaDiMisura");
			divSpan.appendText(labelContainer.getTesto() != null ? labelContainer.getTesto() : "");
			break;
		default:
			divSpan.appendText(labelContainer.getTesto() != null ? labelContainer.getTesto() : "");
			break;
		}
	}

	/**
	 * Only an explicit TRUE output makes the control readonly. A null or FALSE output leaves it
	 * editable. The overloads below follow the same rule; selects and checkboxes ignore readonly,
	 * so they are disabled.
	 */
	private void valutaReadOnly(TextfieldContainer container, Element input) {
		Boolean output = container.getOutput();
		if (output != null && output) {
			input.attr("readonly", "readonly");
		}
	}

	private void valutaReadOnly(ComboboxContainer container, Element input) {
		Boolean output = container.getOutput();
		if (output != null && output) {
			input.attr("disabled", "disabled");
		}
	}

	private void valutaReadOnly(CheckboxContainer container, Element input) {
		Boolean output = container.getOutput();
		if (output != null && output) {
			input.attr("disabled", "disabled");
		}
	}

	private void valutaReadOnly(TextareaContainer container, Element input) {
		Boolean output = container.getOutput();
		if (output != null && output) {
			input.attr("readonly", "readonly");
		}
	}

	/**
	 * Builds "[-]length[.decimals]" and skips each part whose value is null. The "-" appears only
	 * when the sign is TRUE. For example, sign TRUE, length 5 and decimals 2 give "-5.2". Length 3
	 * alone gives "3". A null model gives an empty string.
	 */
	private String calcolaSmartFloatVal(ModelContainer modelContainer) {
		StringBuffer buff = new StringBuffer();

		if (null != modelContainer) {
			if (null != modelContainer.getSegno() && modelContainer.getSegno().equals(Boolean.TRUE)) {
				buff.append("-");
			}
			if (null != modelContainer.getLunghezza()) {
				buff.append(modelContainer.getLunghezza());
			}
			if (null != modelContainer.getDecimali()) {
				buff.append(".").append(modelContainer.getDecimali());
			}
		}

		return buff.toString();
	}
}
