// Stand-in for Minecraft's MapColor: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283808_ = new MapColor(0, 0); // NONE
    public static final MapColor f_283947_ = new MapColor(11, 0x707070); // STONE
    public static final MapColor f_283825_ = new MapColor(13, 0x8F7748); // WOOD
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);

    public final int f_283805_; // id
    public final int f_283871_; // col

    public MapColor(int id, int col) {
        this.f_283805_ = id;
        this.f_283871_ = col;
    }
}
