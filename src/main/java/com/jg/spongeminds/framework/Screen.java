/*
 * Base for game screens, each bound to its Game; subclasses supply per-frame update and present
 * plus lifecycle handling.
 */
package com.jg.spongeminds.framework;

/**
 * A 'screen' as a generalized concept.
 */
public abstract class Screen
{
    protected final Game game;

    public Screen(Game game)
    {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
