// Stand-in for Draconic Evolution, not its code.
package com.brandon3055.draconicevolution.network;

/** The mod's network channel; a mixin target, whose handlers the host calls. */
public class DraconicNetwork {
}
