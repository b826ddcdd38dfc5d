/*
 * Forms in document order; the tipoReddito filter removes entries from this same list in place.
 */
package it.mef.sogei.isa.a2019.beans.container;

import java.util.ArrayList;
import java.util.List;

public class FormsContainer {

	private List<FormContainer> form = new ArrayList<FormContainer>();

	public List<FormContainer> getForm() {
		return form;
	}
}
