/*
 * Maps each modificabile value to its attribute text; the tests use true and notNull.
 */
package it.mef.sogei.isa.a2019.lib.isa.modello;

/**
 * Valori dell'attributo modificabile di un model.
 */
public enum Modificabilita {
	TRUE("true"),
	FALSE("false"),
	NOT_NULL("notNull");

	private final String modificabilita;

	Modificabilita(String modificabilita) {
		this.modificabilita = modificabilita;
	}

	public String getModificabilita() {
		return modificabilita;
	}
}
