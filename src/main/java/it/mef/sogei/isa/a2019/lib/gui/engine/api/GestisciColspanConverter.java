/*
 * Sets, in place, the width of every cell in every grid of a model. For each row of a grid it
 * first completes the grid's column constraints. Columns with no positive percent or preferred
 * value get an equal share of what remains of 100. It then walks the cells left to right, summing
 * the preferred value of each column a cell spans, or the percent when preferred is absent. A
 * running column index advances by each cell's colspan, or by one when the cell has none.
 */
package it.mef.sogei.isa.a2019.lib.gui.engine.api;

import it.mef.sogei.isa.a2019.beans.container.CellContainer;
import it.mef.sogei.isa.a2019.beans.container.ColumnConstraintContainer;
import it.mef.sogei.isa.a2019.beans.container.FormContainer;
import it.mef.sogei.isa.a2019.beans.container.GridColumnConstraintsContainer;
import it.mef.sogei.isa.a2019.beans.container.GridContainer;
import it.mef.sogei.isa.a2019.beans.container.ModelloContainer;
import it.mef.sogei.isa.a2019.beans.container.RowContainer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Calcola la larghezza delle celle delle griglie in base ai vincoli di colonna e ai colspan.
 */
public class GestisciColspanConverter {

	private static Logger logger = Logger.getLogger(GestisciColspanConverter.class.getName());

	/**
	 * Returns, in list order, the null entries and the constraints whose percent is null, zero or
	 * negative; the caller overwrites their percent.
	 */
	private List<GridColumnConstraintsContainer> getColumnConstraintMancantiPerc(ColumnConstraintContainer ccInput){
		List<GridColumnConstraintsContainer> listMancanti = new ArrayList<GridColumnConstraintsContainer>();
		for (GridColumnConstraintsContainer cc : ccInput.getGridColumnConstraintsContainer()) {
			if (cc == null || cc.getPercent()==null || cc.getPercent().intValue()<=0)
				listMancanti.add(cc);
		}
		return listMancanti;
	}

	/**
	 * Same selection as above, applied to the preferred value.
	 */
	private List<GridColumnConstraintsContainer> getColumnConstraintMancantiPref(ColumnConstraintContainer ccInput){
		List<GridColumnConstraintsContainer> listMancanti = new ArrayList<GridColumnConstraintsContainer>();
		for (GridColumnConstraintsContainer cc : ccInput.getGridColumnConstraintsContainer()) {
			if (cc == null || cc.getPreferred()==null || cc.getPreferred().intValue()<=0)
				listMancanti.add(cc);
		}
		return listMancanti;
	}

	/**
	 * Sums every non-null percent; entries counted as missing because they are zero add nothing to
	 * the sum.
	 */
	private BigDecimal calcolaPercentualeUtilizzataPerc(ColumnConstraintContainer ccInput){
		BigDecimal percentualeUtilizzata = BigDecimal.ZERO;
		for (GridColumnConstraintsContainer cc : ccInput.getGridColumnConstraintsContainer()) {
			if (cc.getPercent() != null){
				percentualeUtilizzata = percentualeUtilizzata.add(cc.getPercent());
			}
		}
		return percentualeUtilizzata;
	}

	private BigDecimal calcolaPercentualeUtilizzataPref(ColumnConstraintContainer ccInput){
		BigDecimal percentualeUtilizzata = BigDecimal.ZERO;
		for (GridColumnConstraintsContainer cc : ccInput.getGridColumnConstraintsContainer()) {
			if (cc.getPreferred() != null){
				percentualeUtilizzata = percentualeUtilizzata.add(cc.getPreferred());
			}
		}
		return percentualeUtilizzata;
	}

	/**cerca la percentuale non coperta dai constraint e la divide equamente*/
	private void completaConstraint(ColumnConstraintContainer ccInput){


		// Example: percents 30, 20, null, null leave 100 - 50 = 50. Divided by 2 at scale 2 with
		// HALF_UP, each missing column gets 25.00; 100 over 3 missing columns gives 33.33 each.
		List<GridColumnConstraintsContainer> listMancanti = getColumnConstraintMancantiPerc(ccInput);
		if ( listMancanti != null && listMancanti.size()> 0){

			int numeroElementiSenzaPercentuale = listMancanti.size();
			BigDecimal percentualeUtilizzata = calcolaPercentualeUtilizzataPerc(ccInput);
			BigDecimal percentualeNonUtilizzata = new BigDecimal(100).subtract(percentualeUtilizzata);
			BigDecimal percentualeDivisaEquamente = percentualeNonUtilizzata.divide(new BigDecimal(numeroElementiSenzaPercentuale),2 , RoundingMode.HALF_UP);


			for (GridColumnConstraintsContainer gridColumnConstraintsContainer : listMancanti)
				gridColumnConstraintsContainer.setPercent(percentualeDivisaEquamente);

		}

		listMancanti = getColumnConstraintMancantiPref(ccInput);
		if (listMancanti != null && listMancanti.size()> 0){
			int numeroElementiSenzaPercentuale = listMancanti.size();
			BigDecimal percentualeUtilizzata = calcolaPercentualeUtilizzataPref(ccInput);
			BigDecimal percentualeNonUtilizzata = new BigDecimal(100).subtract(percentualeUtilizzata);
			// Example: preferred 60 and 40 plus one missing column leave 0, so the share is 0.00
			// and nothing is set. A sum above 100 gives a negative share, which is skipped the
			// same way.
			BigDecimal percentualeDivisaEquamente = percentualeNonUtilizzata.divide(new BigDecimal(numeroElementiSenzaPercentuale),2 , RoundingMode.HALF_UP);


			// Nothing left to share: the missing columns keep no preferred and fall back to percent.
			if (percentualeDivisaEquamente.signum() > 0)
				for (GridColumnConstraintsContainer gridColumnConstraintsContainer : listMancanti)
					gridColumnConstraintsContainer.setPreferred(percentualeDivisaEquamente);

		}
	}


	/**
	 * Assegna ad ogni cella il width, somma dei preferred (o delle percent) delle colonne
	 * coperte in base all'eventuale colspan.
	 */
	public void convert(ModelloContainer modelloContainerIN){

		for (FormContainer formContainerIN : modelloContainerIN.getFormsContainer().getForm()) {
			for (GridContainer gridContainerIN : formContainerIN.getListGridContainer()) {
				for (RowContainer rowIN : gridContainerIN.getChildrenContainer().getListRighe()) {
					// Index of the first column not yet covered in this row; each cell starts
					// reading constraints there.
					int colSpanCumulativo = 0;
					ColumnConstraintContainer cc = gridContainerIN.getColumnConstraintContainer();

					// This runs once per row. After the first pass nothing is missing unless no
					// share was left, so later calls leave the values unchanged.
					completaConstraint(cc);

					for ( int i = 0 ; i < rowIN.getListCell().size() ; i++){
						CellContainer cellIN = rowIN.getListCell().get(i);
						int width = 0;
						if (cellIN.getColSpan() != null) {
							int colSpan = cellIN.getColSpan();
							// Example: at index 2, a cell with colspan 2 reads columns 2 and 3.
							// Preferred values 25.50 and 24.50 truncate via intValue to 25 + 24 =
							// 49, and the next cell starts at 4.
							for (int y = colSpanCumulativo ; y < colSpanCumulativo+colSpan ; y++){
								// A column with a preferred value uses it. Otherwise it uses its
								// percent, which completaConstraint has already filled if it was
								// missing.
								if ( cc.get(y).getPreferred() != null)
									width += cc.get(y).getPreferred().intValue();
								else
									width += cc.get(y).getPercent().intValue();
							}

							cellIN.setWidth(width);
							colSpanCumulativo += colSpan;
						}else{
							// Without a colspan the cell covers one column: its preferred value,
							// or its percent when preferred is null, truncated to an int.
							if ( cc.get(colSpanCumulativo).getPreferred() != null)
								width = cc.get(colSpanCumulativo).getPreferred().intValue();
							else
								width = cc.get(colSpanCumulativo).getPercent().intValue();
							cellIN.setWidth(width);
							colSpanCumulativo += 1;
						}
					}
				}
			}
		}
	}
}
