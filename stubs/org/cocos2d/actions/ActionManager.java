// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.actions;

/** Runs the engine's actions. CalvaLix starts none, so there are none to hold or drop. */
public class ActionManager {
	private static final ActionManager s_manager = new ActionManager();

	public static ActionManager sharedManager() {
		return s_manager;
	}

	public void removeAllActions() {
	}
}
