/*
 * Checkbox field; it adds nothing to CampoContainer, only its type differs.
 */
package it.mef.sogei.isa.a2019.beans.container;

public class CheckboxContainer extends CampoContainer {
}
