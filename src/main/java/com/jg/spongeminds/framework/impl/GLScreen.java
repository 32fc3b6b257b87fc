package com.jg.spongeminds.framework.impl;

import com.jg.spongeminds.framework.Game;
import com.jg.spongeminds.framework.Screen;

/**
 * A Screen of a GLGame, with the game's GL graphics at hand.
 */
public abstract class GLScreen extends Screen {
	protected final GLGraphics glGraphics;
	protected final GLGame glGame;

	public GLScreen(Game game) {
		super(game);
		// Only a GLGame may be passed; another Game type throws ClassCastException here.
		glGame = (GLGame) game;
		glGraphics = glGame.getGLGraphics();
	}
}
