// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.nodes;

/** A line of text; its font and size only matter for drawing, which this stand-in does not do. */
public class Label extends Node {
	private String m_string;

	public static Label label(String string, String fontName, float fontSize) {
		Label label = new Label();
		label.m_string = string;
		return label;
	}

	public void setString(String string) {
		m_string = string;
	}

	public String getString() {
		return m_string;
	}
}
