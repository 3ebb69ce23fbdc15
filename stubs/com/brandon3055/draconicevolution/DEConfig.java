// Stand-in for Draconic Evolution, not its code.
package com.brandon3055.draconicevolution;

public class DEConfig {

	/** The most fuel a dislocator holds; set by the host. */
	public static int dislocatorMaxFuel;
}
