// Stand-in for Forge's Dist: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

}
