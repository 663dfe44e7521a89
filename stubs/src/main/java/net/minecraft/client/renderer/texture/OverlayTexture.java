// Stand-in for Minecraft's OverlayTexture: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.renderer.texture;

// Packed overlay coordinates: u = white flash 0..15, v = 3 when hurt (red) else 10.
public class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10);

    public static int m_118088_(float whiteOverlay) {
        return (int) (whiteOverlay * 15F);
    }

    public static int m_118096_(boolean hurt) {
        return hurt ? 3 : 10;
    }

    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
