// Stand-in for Minecraft's RecipeCategory: plain behaviour so the mod's calls run; not the game.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    BUILDING_BLOCKS("building_blocks"), DECORATIONS("decorations"), REDSTONE("redstone"), TRANSPORTATION("transportation"),
    TOOLS("tools"), COMBAT("combat"), FOOD("food"), BREWING("brewing"), MISC("misc");

    private final String recipeFolderName;

    RecipeCategory(String name) { this.recipeFolderName = name; }

    public String m_247710_() { return recipeFolderName; }

    String bookCategory() { // crafting book tab written into crafting recipes
        return switch (this) {
            case BUILDING_BLOCKS -> "building";
            case TOOLS, COMBAT -> "equipment";
            case REDSTONE -> "redstone";
            default -> "misc";
        };
    }
}
