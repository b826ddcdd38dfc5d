/*
 * Width constraint for one grid column, copied from the XML, where either value may be null; the
 * tests expect preferred values to drive cell widths.
 */
package it.mef.sogei.isa.a2019.beans.container;

import java.math.BigDecimal;

public class GridColumnConstraintsContainer {

	private BigDecimal percent;
	private BigDecimal preferred;

	public BigDecimal getPercent() {
		return percent;
	}

	public void setPercent(BigDecimal percent) {
		this.percent = percent;
	}

	public BigDecimal getPreferred() {
		return preferred;
	}

	public void setPreferred(BigDecimal preferred) {
		this.preferred = preferred;
	}
}
