package it.mef.sogei.isa.a2019.lib.gui.engine.postconverter;

import it.mef.sogei.isa.a2019.beans.container.FormContainer;
import it.mef.sogei.isa.a2019.beans.container.GridContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelloContainer;

import java.util.Iterator;

/**
 * Unisce ogni sequenza di griglie multiple consecutive nella prima: le righe delle altre si
 * accodano, ciascuna con le larghezze gia' calcolate sulla propria griglia.
 */
public class RaggruppaGridMultipliConverter {

	public ModelloContainer convert(ModelloContainer modelloContainer) {
		for (FormContainer formContainer : modelloContainer.getFormsContainer().getForm()) {
			GridContainer primaMultipla = null;
			Iterator<GridContainer> iterator = formContainer.getListGridContainer().iterator();
			while (iterator.hasNext()) {
				GridContainer gridContainer = iterator.next();
				if (!Boolean.TRUE.equals(gridContainer.getMultiplo())) {
					primaMultipla = null;
				} else if (primaMultipla == null) {
					primaMultipla = gridContainer;
				} else {
					primaMultipla.getChildrenContainer().getListRighe()
							.addAll(gridContainer.getChildrenContainer().getListRighe());
					iterator.remove();
				}
			}
		}
		return modelloContainer;
	}
}
