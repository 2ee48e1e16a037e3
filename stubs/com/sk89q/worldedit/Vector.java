// WorldEdit stand-in.
package com.sk89q.worldedit;

public class Vector {

    /**
     * Int fields here; WorldEdit's Vector holds doubles.
     */
    public final int x, y, z;

    public Vector(int x, int y, int z) {
	this.x = x;
	this.y = y;
	this.z = z;
    }
}
