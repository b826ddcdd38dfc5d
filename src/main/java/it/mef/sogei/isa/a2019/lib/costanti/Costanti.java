package it.mef.sogei.isa.a2019.lib.costanti;

import java.math.BigDecimal;

public class Costanti {

	/** Valori che una casella scrive nel modello al posto di true e false. */
	public static final BigDecimal VALORE_BOOLEAN_1 = BigDecimal.ONE;
	public static final BigDecimal VALORE_BOOLEAN_0 = BigDecimal.ZERO;
}
