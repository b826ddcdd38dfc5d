import it.mef.sogei.isa.a2019.beans.QuadroBean;
import it.mef.sogei.isa.a2019.lib.gui.engine.api.GuiEngineApi;

/**
 * Stampa i quadri di un modello (id e label) e poi l'HTML che ne disegna la pagina.
 * Uso: EsempioGuiEngine &lt;anno&gt; &lt;codiceIsa&gt; &lt;tipoReddito&gt; &lt;tipoPrecalcolate&gt;
 */
public class EsempioGuiEngine {

	public static void main(String[] args) throws Exception {
		String anno = args[0];
		String codiceIsa = args[1];
		Integer tipoReddito = Integer.valueOf(args[2]);
		int tipoPrecalcolate = Integer.parseInt(args[3]);

		GuiEngineApi api = new GuiEngineApi();
		for (QuadroBean quadro : api.getElencoQuadri(anno, codiceIsa, tipoReddito))
			System.out.println(quadro.getId() + "\t" + quadro.getLabel());
		System.out.println(api.start(anno, tipoPrecalcolate, codiceIsa, tipoReddito));
	}
}
