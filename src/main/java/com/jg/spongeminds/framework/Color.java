/*
 * Packs four color channels into one int, ordered alpha, red, green, blue from the highest byte
 * down.
 */
package com.jg.spongeminds.framework;

public class Color {

    public static int convert(int red, int green, int blue, int alpha) {
        // Each channel is masked to its low eight bits first, so an out-of-range value such as 256
        // contributes 0 and cannot spill into a neighboring channel.
        return ( (0xff & alpha) << 24 | (0xff & red) << 16) | ( (0xff & green) << 8) | (0xff & blue);
    }
}
