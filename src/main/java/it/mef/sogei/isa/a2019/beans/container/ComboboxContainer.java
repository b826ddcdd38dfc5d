/*
 * Combobox field; only its class, chosen by the converter, sets it apart.
 */
package it.mef.sogei.isa.a2019.beans.container;

public class ComboboxContainer extends CampoContainer {
}
