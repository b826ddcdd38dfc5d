package it.mef.sogei.isa.a2019.lib.gui.engine.exceptions;

/**
 * Un elemento del modello che l'analyzer non sa disegnare.
 */
public class AnalyzerException extends Exception {

	private static final long serialVersionUID = 1L;

	public AnalyzerException(String message) {
		super(message);
	}
}
