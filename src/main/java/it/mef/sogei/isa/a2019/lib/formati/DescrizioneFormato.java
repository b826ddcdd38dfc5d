package it.mef.sogei.isa.a2019.lib.formati;

/**
 * Formati di un model, con il nome che hanno nell'attributo formato del modello XML.
 */
public enum DescrizioneFormato {
	CASELLA("Casella"),
	NUMERICO("Numerico"),
	NUMERICO_VIRGOLA_MOBILE("NumericoVirgolaMobile"),
	IMPORTO_VIRGOLA_MOBILE("ImportoVirgolaMobile");

	private final String descrizione;

	DescrizioneFormato(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getDescrizione() {
		return descrizione;
	}
}
