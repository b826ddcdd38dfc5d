package it.mef.sogei.isa.a2019.beans.container;

/**
 * Un valore ammesso di un model.
 */
public abstract class ElementoContainer {
}
