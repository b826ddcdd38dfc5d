package it.mef.sogei.isa.a2019.lib.isa.modello;

/**
 * Dice se la pagina mostra il tab dei dati precalcolati forniti dall'agenzia.
 */
public enum TipologiaPrecalcolo {
	SENZA_PRECALCOLATE(0),
	CON_PRECALCOLATE(1);

	private final int valore;

	TipologiaPrecalcolo(int valore) {
		this.valore = valore;
	}

	/** Restituisce la tipologia con quel valore, null per ogni altro valore. */
	public static TipologiaPrecalcolo getTipologiaPrecalcolo(int valore) {
		for (TipologiaPrecalcolo tipologia : values()) {
			if (tipologia.valore == valore)
				return tipologia;
		}
		return null;
	}
}
