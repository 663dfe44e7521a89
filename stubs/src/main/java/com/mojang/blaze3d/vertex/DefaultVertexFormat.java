// Stand-in for Minecraft's DefaultVertexFormat: plain behaviour so the mod's calls run; not the game.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");
    public static final VertexFormat f_85813_ = new VertexFormat("particle");
    public static final VertexFormat f_85815_ = new VertexFormat("position_color");
}
