package it.mef.sogei.isa.a2019.lib.gui.engine.preanalyzer;

import it.mef.sogei.isa.a2019.beans.container.FormContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelloContainer;

/**
 * Tiene solo i quadri del tipo di reddito, con la regola dei tab di GuiEngineApi.getElencoQuadri,
 * cosi' ogni quadro disegnato ha il suo tab.
 */
public class FiltroTipoRedditoPreanalyzer {

	public ModelloContainer filtra(ModelloContainer modelloContainer, Integer tipoReddito) {
		modelloContainer.getFormsContainer().getForm().removeIf(form -> !isQuadroDelTipo(form, tipoReddito));
		return modelloContainer;
	}

	private boolean isQuadroDelTipo(FormContainer form, Integer tipoReddito) {
		return (form.getTipoReddito() == null || form.getTipoReddito().equals(tipoReddito))
				&& ((tipoReddito.intValue() == 1 && !form.getId().equals("QUADRO_G"))
						|| (tipoReddito.intValue() == 2 && !form.getId().equals("QUADRO_F")));
	}
}
