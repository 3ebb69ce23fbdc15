// Stand-in for Draconic Evolution, not its code.
package com.brandon3055.draconicevolution.client.gui;

/** The dislocator screen; a mixin target, whose handlers the host calls. */
public class DislocatorGui {
}
