package it.mef.sogei.isa.a2019.beans.container;

/**
 * Valori ammessi letti a runtime dalla pagina (vm.valammiss).
 */
public class ElementoFileContainer extends ElementoContainer {
}
