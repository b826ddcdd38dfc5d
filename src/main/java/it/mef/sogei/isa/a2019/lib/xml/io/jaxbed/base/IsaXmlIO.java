/*
 * Resolves the model path through this class's class loader and unmarshals the file with JAXB into
 * a ModelloType. A missing resource fails with FileNotFoundException before any parsing starts.
 */
package it.mef.sogei.isa.a2019.lib.xml.io.jaxbed.base;

import it.mef.sogei.isa.lib.xml.modello.v1.ModelloType;

import java.io.FileNotFoundException;
import java.net.URL;

import javax.xml.transform.stream.StreamSource;

import jakarta.xml.bind.JAXBContext;

/**
 * Legge i modelli XML dal classpath, in modelli/&lt;anno&gt;/&lt;codiceIsa&gt;.xml.
 */
public class IsaXmlIO {

	public ModelloType leggiModello(String anno, String codiceIsa) throws Exception {
		String percorso = "modelli/" + anno + "/" + codiceIsa + ".xml";
		URL url = IsaXmlIO.class.getClassLoader().getResource(percorso);
		if (url == null)
			throw new FileNotFoundException("Modello non trovato: " + percorso);
		// A new JAXBContext is built on every call, and the source reads from the external form of
		// the resource URL.
		return JAXBContext.newInstance(ModelloType.class).createUnmarshaller()
				.unmarshal(new StreamSource(url.toExternalForm()), ModelloType.class).getValue();
	}
}
