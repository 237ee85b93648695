// Stand-in for the old cocos2d for Android, which no registry serves: written from CalvaLix's calls, no renderer.
package org.cocos2d.nodes;

public class Scene extends Node {
	public static Scene node_2() {
		return new Scene();
	}
}
