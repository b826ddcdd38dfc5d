/*
 * Turns a JAXB ModelloType into the container tree in two passes. First it converts every model
 * and indexes it by codice. Then it builds forms, grids, rows, cells and their elements in
 * document order, and each field gets the indexed model with its code. As a result the fields and
 * the precalcolate list share the same ModelContainer objects, and a change to one is seen through
 * the other. The tipo argument only decides whether the full model list is attached as
 * precalcolate.
 */
package it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.converter;

import it.mef.sogei.isa.a2019.beans.container.CampoContainer;
import it.mef.sogei.isa.a2019.beans.container.CellContainer;
import it.mef.sogei.isa.a2019.beans.container.CellElementContainer;
import it.mef.sogei.isa.a2019.beans.container.CheckboxContainer;
import it.mef.sogei.isa.a2019.beans.container.ComboboxContainer;
import it.mef.sogei.isa.a2019.beans.container.ElementoFileContainer;
import it.mef.sogei.isa.a2019.beans.container.ElementoSingoloContainer;
import it.mef.sogei.isa.a2019.beans.container.FormContainer;
import it.mef.sogei.isa.a2019.beans.container.GridColumnConstraintsContainer;
import it.mef.sogei.isa.a2019.beans.container.GridContainer;
import it.mef.sogei.isa.a2019.beans.container.LabelContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelloContainer;
import it.mef.sogei.isa.a2019.beans.container.RowContainer;
import it.mef.sogei.isa.a2019.beans.container.TextareaContainer;
import it.mef.sogei.isa.a2019.beans.container.TextfieldContainer;
import it.mef.sogei.isa.a2019.beans.container.ValoriContainer;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaPrecalcolo;
import it.mef.sogei.isa.lib.xml.modello.v1.CampoType;
import it.mef.sogei.isa.lib.xml.modello.v1.CellType;
import it.mef.sogei.isa.lib.xml.modello.v1.CheckboxType;
import it.mef.sogei.isa.lib.xml.modello.v1.ComboboxType;
import it.mef.sogei.isa.lib.xml.modello.v1.ElementoSingoloType;
import it.mef.sogei.isa.lib.xml.modello.v1.FormType;
import it.mef.sogei.isa.lib.xml.modello.v1.GridColumnConstraintsType;
import it.mef.sogei.isa.lib.xml.modello.v1.GridType;
import it.mef.sogei.isa.lib.xml.modello.v1.LabelType;
import it.mef.sogei.isa.lib.xml.modello.v1.ModelType;
import it.mef.sogei.isa.lib.xml.modello.v1.ModelloType;
import it.mef.sogei.isa.lib.xml.modello.v1.RowType;
import it.mef.sogei.isa.lib.xml.modello.v1.TextfieldType;
import it.mef.sogei.isa.lib.xml.modello.v1.TitoloType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converte il modello letto dall'XML nei container, uno a uno e nell'ordine del documento.
 */
public class ConverterModelloTypeToModelloContainer {

	public ModelloContainer convert(String anno, TipologiaPrecalcolo tipo, ModelloType modelloType) {
		List<ModelContainer> listaModel = new ArrayList<ModelContainer>();
		// Keyed by codice: a later model with the same code replaces the earlier one in the map,
		// while listaModel keeps both.
		Map<String, ModelContainer> modelPerCodice = new HashMap<String, ModelContainer>();
		// Models are converted before forms so that convertiElemento can find each field's model
		// in the map.
		for (ModelType modelType : modelloType.getModels().getModel()) {
			ModelContainer modelContainer = convertiModel(modelType);
			listaModel.add(modelContainer);
			modelPerCodice.put(modelContainer.getCodice(), modelContainer);
		}

		ModelloContainer modelloContainer = new ModelloContainer();
		for (FormType formType : modelloType.getForms().getForm())
			modelloContainer.getFormsContainer().getForm().add(convertiForm(formType, modelPerCodice));

		// Any tipo other than CON_PRECALCOLATE, including null, leaves precalcolate null, and
		// ModelloAnalyzer then skips the PRECALCOLATI pane.
		if (tipo == TipologiaPrecalcolo.CON_PRECALCOLATE)
			modelloContainer.setPrecalcolate(listaModel);
		return modelloContainer;
	}

	private ModelContainer convertiModel(ModelType modelType) {
		ModelContainer modelContainer = new ModelContainer();
		// Attributes are copied one to one with no checks, so values stay exactly as the XML gives
		// them.
		modelContainer.setCodice(modelType.getCodice());
		modelContainer.setDescrizione(modelType.getDescrizione());
		modelContainer.setFormato(modelType.getFormato());
		modelContainer.setLunghezza(modelType.getLunghezza());
		modelContainer.setDecimali(modelType.getDecimali());
		modelContainer.setSegno(modelType.isSegno());
		modelContainer.setModificabile(modelType.getModificabile());
		// Without valori the container stays null rather than empty.
		if (modelType.getValori() != null) {
			ValoriContainer valoriContainer = new ValoriContainer();
			// Each entry that is not an ElementoSingoloType becomes an empty
			// ElementoFileContainer, which keeps its position in the list.
			for (Object elemento : modelType.getValori().getElementoSingoloOrElementoFile()) {
				if (elemento instanceof ElementoSingoloType) {
					ElementoSingoloContainer elementoSingolo = new ElementoSingoloContainer();
					elementoSingolo.setValore(((ElementoSingoloType) elemento).getValore());
					elementoSingolo.setTesto(((ElementoSingoloType) elemento).getTesto());
					valoriContainer.getListaElementi().add(elementoSingolo);
				} else {
					valoriContainer.getListaElementi().add(new ElementoFileContainer());
				}
			}
			modelContainer.setValoriContainer(valoriContainer);
		}
		return modelContainer;
	}

	private FormContainer convertiForm(FormType formType, Map<String, ModelContainer> modelPerCodice) {
		FormContainer formContainer = new FormContainer();
		formContainer.setId(formType.getId());
		// A missing attribute leaves tipoReddito null, which the filter treats as valid for every
		// tipoReddito.
		if (formType.getTipoReddito() != null)
			formContainer.setTipoReddito(formType.getTipoReddito().intValue());
		// Only titles with style class titoloQuadro or sottotitoloQuadro are kept and others are
		// dropped; a later match overwrites an earlier one.
		for (TitoloType titoloType : formType.getTitolo()) {
			if ("titoloQuadro".equals(titoloType.getStyleClass()))
				formContainer.setTitolo(titoloType.getTesto());
			else if ("sottotitoloQuadro".equals(titoloType.getStyleClass()))
				formContainer.setSottotitolo(titoloType.getTesto());
		}

		for (GridType gridType : formType.getGrid()) {
			GridContainer gridContainer = new GridContainer();
			// Copied as is; RaggruppaGridMultipliConverter treats any value other than TRUE as not
			// multiple.
			gridContainer.setMultiplo(gridType.isMultiplo());
			// One constraint per declared column, in order, so index n of the list belongs to
			// column n when ModelloAnalyzer looks it up.
			for (GridColumnConstraintsType gccType : gridType.getColumnConstraints().getGridColumnConstraints()) {
				GridColumnConstraintsContainer gccContainer = new GridColumnConstraintsContainer();
				gccContainer.setPercent(gccType.getPercent());
				gccContainer.setPreferred(gccType.getPreferred());
				gridContainer.getColumnConstraintContainer().getGridColumnConstraintsContainer().add(gccContainer);
			}
			for (RowType rowType : gridType.getRow()) {
				RowContainer rowContainer = new RowContainer();
				for (CellType cellType : rowType.getCell()) {
					CellContainer cellContainer = new CellContainer();
					// Width is not set here; only the span is copied.
					cellContainer.setColSpan(cellType.getColSpan());
					// Elements keep their document order inside the cell.
					for (Object elemento : cellType.getLabelOrTextfieldOrCombobox())
						cellContainer.getListCellElement().add(convertiElemento(elemento, modelPerCodice));
					rowContainer.getListCell().add(cellContainer);
				}
				gridContainer.getChildrenContainer().getListRighe().add(rowContainer);
			}
			formContainer.getListGridContainer().add(gridContainer);
		}
		return formContainer;
	}

	private CellElementContainer convertiElemento(Object elemento, Map<String, ModelContainer> modelPerCodice) {
		// Labels carry only style and text, and they never get a model.
		if (elemento instanceof LabelType) {
			LabelContainer labelContainer = new LabelContainer();
			labelContainer.setStyleClass(((LabelType) elemento).getStyleClass());
			labelContainer.setTesto(((LabelType) elemento).getTesto());
			return labelContainer;
		}

		CampoContainer campoContainer;
		// The type checks run in this order, and anything that is not a label, textfield, combobox
		// or checkbox becomes a textarea.
		if (elemento instanceof TextfieldType)
			campoContainer = new TextfieldContainer();
		else if (elemento instanceof ComboboxType)
			campoContainer = new ComboboxContainer();
		else if (elemento instanceof CheckboxType)
			campoContainer = new CheckboxContainer();
		else
			campoContainer = new TextareaContainer();
		// The cast expects every non-label element to be a CampoType; any other type throws
		// ClassCastException.
		CampoType campoType = (CampoType) elemento;
		campoContainer.setStyleClass(campoType.getStyleClass());
		campoContainer.setCodice(campoType.getCodice());
		campoContainer.setOutput(campoType.isOutput());
		// Returns null when no model has this code, and the field then has no model.
		campoContainer.setModelContainer(modelPerCodice.get(campoType.getCodice()));
		return campoContainer;
	}
}
