/*
 * Turns a stored model, read by year and code, into either an HTML page or a list of its tabs. The
 * HTML path runs a fixed chain: XML model to container, cell widths computed in place, multiple
 * grids grouped, and forms filtered by income type. ModelloAnalyzer then renders the markup, and
 * the public start appends two scroll buttons. getElencoQuadri reads the same model but skips that
 * chain, filtering forms directly to build tab ids and labels.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.api;

import it.mef.sogei.isa.a2019.beans.QuadroBean;
import it.mef.sogei.isa.a2019.beans.container.ModelloContainer;
import it.mef.sogei.isa.a2019.lib.gui.engine.analyzer.ModelloAnalyzer;
import it.mef.sogei.isa.a2019.lib.gui.engine.postconverter.RaggruppaGridMultipliConverter;
import it.mef.sogei.isa.a2019.lib.gui.engine.preanalyzer.FiltroTipoRedditoPreanalyzer;
import it.mef.sogei.isa.a2019.lib.isa.modello.TipologiaPrecalcolo;
import it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.IsaXmlIO;
import it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base.converter.ConverterModelloTypeToModelloContainer;
import it.mef.sogei.isa.lib.xml.modello.v1.FormType;
import it.mef.sogei.isa.lib.xml.modello.v1.ModelloType;
import it.mef.sogei.isa.lib.xml.modello.v1.TitoloType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class GuiEngineApi {

	public String start(String anno, int valoreTipoPrecalcolate, String codiceIsa
			, Integer tipoReddito)
					throws Exception {

		ModelloType modelloTag = getModelloTag(anno, codiceIsa);

		// Converts the integer code into the TipologiaPrecalcolo that the converter expects.
		TipologiaPrecalcolo tipoPrecalcolate = TipologiaPrecalcolo.getTipologiaPrecalcolo(valoreTipoPrecalcolate);

		// The rendered model comes first. The block appended after it holds two buttons that
		// scroll to the top and to the bottom of the page (document.body.scrollHeight).
		String testo = start(anno, tipoPrecalcolate, modelloTag, tipoReddito);

		//ANCORA
		testo += "\r\n<div id=\"idAncora\">\r\n"+

				" <button class=\"btn btn-primary gotop\" onClick=\"window.scrollTo(0, 0);\"><i class=\"fa fa-chevron-up\" aria-hidden=\"true\"></i></button>\r\n"+
				" <button class=\"btn btn-primary gotop\" onClick=\"window.scrollTo(0,document.body.scrollHeight);\"><i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></button>\r\n"+

				"</div>";

		return testo;
	}

	private String start(String anno, TipologiaPrecalcolo tipoPrecalcolate, ModelloType modelloType
			, Integer tipoReddito)
					throws Exception{

		ConverterModelloTypeToModelloContainer converter = new ConverterModelloTypeToModelloContainer();
		ModelloContainer modelloContainer = converter.convert(anno,tipoPrecalcolate, modelloType);

		// Widths are set on the container as converted, before grouping and the income-type
		// filter, so they are computed over every grid of every form.
		GestisciColspanConverter gestisciColspanConverter = new GestisciColspanConverter();
		gestisciColspanConverter.convert(modelloContainer);

		RaggruppaGridMultipliConverter raggruppa = new RaggruppaGridMultipliConverter(); 
		// Grouping and filtering each return a container that replaces the current one.
		modelloContainer = raggruppa.convert(modelloContainer);

		FiltroTipoRedditoPreanalyzer filtroTipoRedditoPreanalyzer = new FiltroTipoRedditoPreanalyzer();
		modelloContainer = filtroTipoRedditoPreanalyzer.filtra(modelloContainer
				, tipoReddito);

		ModelloAnalyzer modelloAnalyzer = new ModelloAnalyzer(modelloContainer);
		return modelloAnalyzer.analyze();
	}


	public List<QuadroBean> getElencoQuadri(String anno, String codiceIsa, Integer tipoReddito) throws Exception{
		ModelloType modelloType = getModelloTag(anno, codiceIsa);
		return estraiQuadri(modelloType, tipoReddito);
	}	

	/**
	 * Creates a new IsaXmlIO on each call; both public methods read the model this way.
	 */
	private ModelloType getModelloTag(String anno, String codiceIsa) throws Exception{
		IsaXmlIO isaXmlIO = new IsaXmlIO();
		return isaXmlIO.leggiModello(anno, codiceIsa);
	}

	/**
	 * Estrae la lista dei quadri presenti nel modello, in base al tipo di reddito
	 */
	private List<QuadroBean> estraiQuadri(ModelloType modelloType, Integer tipoReddito){

		List<QuadroBean> elencoQuadri = new ArrayList<QuadroBean>();

		for (FormType formType : modelloType.getForms().getForm()) {

			// A form is kept when its income type is absent or equals tipoReddito, and also either
			// tipoReddito is 1 and the id is not QUADRO_G, or tipoReddito is 2 and the id is not
			// QUADRO_F. Example: tipoReddito 1 keeps QUADRO_F but drops QUADRO_G; any value other
			// than 1 or 2 keeps no form.
			if ( ( formType.getTipoReddito() == null || formType.getTipoReddito().compareTo(new BigInteger(String.valueOf(tipoReddito))) == 0 ) 
					&&( ( ( tipoReddito.compareTo(Integer.valueOf(1)) == 0) && !( formType.getId().equals("QUADRO_G") ) ) 
					|| ( ( tipoReddito.compareTo(Integer.valueOf(2)) == 0) && !( formType.getId().equals("QUADRO_F") ) ) ) 
				) 
			{ 
				QuadroBean quadroBean = new QuadroBean();
				// Spaces in the id become underscores, so QUADRO A becomes QUADRO_A.
				quadroBean.setId(formType.getId().replace(" ", "_"));
				quadroBean.setLabel(getTitoloTab(formType));
				elencoQuadri.add(quadroBean);
			}	
		}

		return elencoQuadri;
	}

	/**
	 * The label is the text of the first title whose style class is titoloTab; when there is none,
	 * the label is an empty string.
	 */
	private String getTitoloTab(FormType formType){
		List<TitoloType> listaTab = formType.getTitolo();
		for (TitoloType titoloType : listaTab) {
			if (titoloType.getStyleClass() !=null && titoloType.getStyleClass().equals("titoloTab"))
				return titoloType.getTesto();
		}
		return "";
	}


}
