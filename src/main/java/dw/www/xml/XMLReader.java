package dw.www.xml;

import dw.www.settings.SettingException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads a settings file: each child element of the root element is a setting,
 * its name the key and its text the value.
 */
public class XMLReader {

	private String filePath;

	public XMLReader(String filePath) {
		this.filePath = filePath;
	}

	public Map<String, String> loadSettings()
			throws ParserConfigurationException, SAXException, IOException,
			SettingException {
		Map<String, String> settings = new HashMap<String, String>();
		Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(filePath)).getDocumentElement();
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				settings.put(node.getNodeName(), node.getTextContent().trim());
			}
		}
		if (settings.isEmpty()) {
			throw new SettingException(new StringBuilder("No settings in ").append(filePath).toString());
		}
		return settings;
	}
}
