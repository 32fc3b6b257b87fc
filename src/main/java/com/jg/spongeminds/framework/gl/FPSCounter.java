package com.jg.spongeminds.framework.gl;

/**
 * Frame counter kept by the game screens; nothing reads it yet.
 */
public class FPSCounter {
}
