// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** A node of the scene graph: children, position, scale, visibility, opacity and scheduled selectors. */
public class Node {
	private final ArrayList<Node> m_children = new ArrayList<Node>();
	private final LinkedHashMap<String, Timer> m_timers = new LinkedHashMap<String, Timer>();
	private boolean m_running;
	private boolean m_visible = true;
	private float m_x, m_y;
	float m_scaleX = 1, m_scaleY = 1;
	private int m_opacity = 255;

	private static class Timer {
		Method m_method;
		float m_interval, m_elapsed;
	}

	public void addChild(Node child) {
		m_children.add(child);
		if (m_running)
			child.onEnter();
	}

	/** z orders drawing, and nothing is drawn here. */
	public void addChild(Node child, int z) {
		addChild(child);
	}

	/** Removing a node that is not a child does nothing. */
	public void removeChild(Node child, boolean cleanup) {
		if (m_children.remove(child) && m_running)
			child.onExit();
	}

	public List<Node> getChildren() {
		return m_children;
	}

	public void onEnter() {
		m_running = true;
		for (Node child : new ArrayList<Node>(m_children))
			child.onEnter();
	}

	public void onExit() {
		m_running = false;
		for (Node child : new ArrayList<Node>(m_children))
			child.onExit();
	}

	/** Calls the public method selector(float dt) about once per interval (seconds) while this node runs. */
	public void schedule(String selector, float interval) {
		Timer timer = new Timer();
		try {
			timer.m_method = getClass().getMethod(selector, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(e);
		}
		timer.m_interval = interval;
		m_timers.put(selector, timer);
	}

	public void unschedule(String selector) {
		m_timers.remove(selector);
	}

	/** One tick of the Director's main loop, through the running tree. */
	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(m_timers.values())) {
			if (!m_running || !m_timers.containsValue(timer))
				continue;
			timer.m_elapsed += dt;
			if (timer.m_elapsed >= timer.m_interval) {
				float elapsed = timer.m_elapsed;
				timer.m_elapsed = 0;
				try {
					timer.m_method.invoke(this, elapsed);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		for (Node child : new ArrayList<Node>(m_children))
			if (child.m_running)
				child.tick(dt);
	}

	public void setPosition(float x, float y) {
		m_x = x;
		m_y = y;
	}

	public float getPositionX() {
		return m_x;
	}

	public float getPositionY() {
		return m_y;
	}

	public void setScaleX(float scale) {
		m_scaleX = scale;
	}

	public void setScaleY(float scale) {
		m_scaleY = scale;
	}

	public void setScale(float scale) {
		m_scaleX = m_scaleY = scale;
	}

	public void scale(float scale) {
		setScale(scale);
	}

	public float scale() {
		return m_scaleX;
	}

	public void setVisible(boolean visible) {
		m_visible = visible;
	}

	public boolean isVisible() {
		return m_visible;
	}

	public void setOpacity(int opacity) {
		m_opacity = opacity;
	}

	public int getOpacity() {
		return m_opacity;
	}
}
