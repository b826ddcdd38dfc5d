/*
 * Allowed values of one model in document order, mixing single values and file-sourced entries.
 */
package it.mef.sogei.isa.a2019.beans.container;

import java.util.ArrayList;
import java.util.List;

public class ValoriContainer {

	private List<ElementoContainer> listaElementi = new ArrayList<ElementoContainer>();

	public List<ElementoContainer> getListaElementi() {
		return listaElementi;
	}
}
