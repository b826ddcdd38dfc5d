/*
 * Empty interface that declares no constants or methods.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.constants;

public interface HtmlValuesConstants {
}
